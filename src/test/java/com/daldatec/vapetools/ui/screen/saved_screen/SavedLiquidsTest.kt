/*
 * Checks the saved-liquids list and its DAO against the app's database under Robolectric. A UI
 * test seeds two rows and checks their order on screen, the PG/VG line on each card and that
 * delete asks first. A DAO test checks that an upsert with an existing id replaces the row, then
 * looks it up and deletes it. A migration test builds a version 1 database file by hand before the
 * DAO is first used and checks that the row survives with every value.
 */
package com.daldatec.vapetools.ui.screen.saved_screen

import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.daldatec.vapetools.MainActivity
import com.daldatec.vapetools.liquid
import com.daldatec.vapetools.liquidDao
import com.daldatec.vapetools.openScreen
import com.daldatec.vapetools.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SavedLiquidsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun storedLiquidsShowInNameOrderAndDeleteAsksFirst() {
        // Berry is inserted before Apple, so any Apple-first order on screen has to come from
        // sorting by name.
        runBlocking {
            liquidDao().upsertLiquid(liquid("Berry"))
            liquidDao().upsertLiquid(liquid("Apple"))
        }
        rule.openScreen("Saved liquids")
        rule.waitForText("Berry")
        // A smaller top in root coordinates means the text sits higher on screen.
        val top = { name: String -> rule.onNodeWithText(name).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("Apple") < top("Berry"))
        // A count of 2 means each of the two seeded cards shows this ratio line.
        rule.onAllNodesWithText("PG/VG: 50/50").assertCountEquals(2)

        val deleteIcons = rule.onAllNodesWithContentDescription("Delete liquid")
        // In name order index 1 is Berry; cancelling its dialog must keep it, as the last line
        // checks.
        deleteIcons[1].performClick()
        rule.onNodeWithText("Cancel").performClick()
        // Index 0 is Apple, and confirming with Okay removes it.
        deleteIcons[0].performClick()
        rule.onNodeWithText("Okay").performClick()
        rule.waitForText("Apple", shown = false)
        rule.onNodeWithText("Berry").assertExists()
    }

    @Test
    fun daoUpsertsDeletesAndLooksUp() = runBlocking {
        val dao = liquidDao()
        dao.upsertLiquid(liquid("Apple"))
        // The generated id is read back so the next upsert targets the same row.
        val id = dao.getLiquidsOrderedByName().first().single().id
        dao.upsertLiquid(liquid("Apricot", id))
        // A single Apricot entry shows the upsert replaced Apple rather than adding a row.
        assertEquals(listOf("Apricot"), dao.getLiquidsOrderedByName().first().map { it.name })
        assertEquals("Apricot", dao.getLiquidById(id)?.name)
        // The liquid passed for deletion shares the stored row's id, so the lookup below must
        // return null.
        dao.deleteLiquid(liquid("Apricot", id))
        assertNull(dao.getLiquidById(id))
    }

    @Test
    fun versionOneFileMigratesWithItsRows() = runBlocking {
        // The file must exist before liquidDao() opens the database, and the test relies on this
        // name being the one it opens.
        val file = ApplicationProvider.getApplicationContext<android.content.Context>().getDatabasePath("liquids.db")
        file.parentFile!!.mkdirs()
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `Liquid` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `pgRatio` INTEGER NOT NULL, `additiveRatio` INTEGER NOT NULL, `aromaRatio` INTEGER NOT NULL, `nicotineStrength` REAL NOT NULL, `steepingDate` TEXT, `note` TEXT NOT NULL, `rating` INTEGER NOT NULL, `imageUri` TEXT)")
            // The values bind in column order: id 7, name Old, quantity 60, pgRatio 30,
            // additiveRatio 0, aromaRatio 15, nicotine 6.0, steeping date, note kept, rating 4 and
            // a null imageUri.
            db.execSQL("INSERT INTO `Liquid` VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", arrayOf(7, "Old", 60, 30, 0, 15, 6.0, "2024-01-01", "kept", 4, null))
            // Setting the version stamps the file as schema 1, which is what makes opening it go
            // through migration.
            db.version = 1
        }
        // Each version 1 value is checked; any field not overridden, including one a later schema
        // adds, must equal what liquid() builds for Old with id 7.
        assertEquals(liquid("Old", 7).copy(quantity = 60, pgRatio = 30, aromaRatio = 15, nicotineStrength = 6.0, steepingDate = "2024-01-01", note = "kept", rating = 4), liquidDao().getLiquidById(7))
    }
}
