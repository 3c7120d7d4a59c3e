/*
 * Tests the saved-liquids dialog through the running app, then reads the database with liquidDao
 * to confirm what was stored. One case adds a liquid with a changed aroma type and rating, edits
 * its name and checks the single stored row. The other submits invalid input and checks that the
 * dialog stays open and nothing is stored.
 */
package com.daldatec.vapetools.ui.screen.saved_screen

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.daldatec.vapetools.MainActivity
import com.daldatec.vapetools.enterNewLiquid
import com.daldatec.vapetools.field
import com.daldatec.vapetools.liquidDao
import com.daldatec.vapetools.openScreen
import com.daldatec.vapetools.unlabelledButtons
import com.daldatec.vapetools.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiquidDialogTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Takes the first emission of the name-ordered query, that is, the rows as they are now.
     */
    private fun storedLiquids() = runBlocking { liquidDao().getLiquidsOrderedByName().first() }

    @Test
    fun addsALiquidThenEditsIt() {
        rule.openScreen("Saved liquids")
        rule.enterNewLiquid("Mango")
        rule.onNodeWithText("Aroma in VG").performClick()
        // The third unlabelled clickable is the third rating star, which the final check reads
        // back as rating 3.
        rule.onAllNodes(unlabelledButtons)[2].performScrollTo().performClick()
        rule.onNodeWithText("Save").performClick()
        // Waits for the card's aroma line, because the save is written in a coroutine.
        rule.waitForText("Aroma: 10% in VG")

        rule.onNodeWithContentDescription("Edit liquid").performClick()
        rule.field("Name").assertTextContains("Mango")
        rule.field("Name").performTextReplacement("Mango Ice")
        rule.onNodeWithText("Save").performClick()
        rule.waitForText("Mango Ice")
        // One row rather than two: the edit keeps the id, so it replaces the row, and the aroma
        // type and rating survive the edit.
        assertEquals(listOf(Triple("Mango Ice", "VG", 3)), storedLiquids().map { Triple(it.name, it.aromaType, it.rating) })
    }

    @Test
    fun anEmptyNameOrABadNumberKeepsTheDialogAndSavesNothing() {
        rule.openScreen("Saved liquids")
        rule.enterNewLiquid("")
        rule.field("Quantity").performTextReplacement("x")
        // A blank name and the quantity "x" each show their own error text. The dialog title stays
        // on screen, and the database stays empty.
        rule.onNodeWithText("Save").performClick()
        rule.field("Name").assertTextContains("Please fill in this field")
        rule.field("Quantity").assertTextContains("Please enter a number")
        rule.onNodeWithText("New liquid").assertExists()
        assertEquals(emptyList<Any>(), storedLiquids())
    }
}
