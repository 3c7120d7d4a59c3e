package com.daldatec.vapetools

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.daldatec.vapetools.data.db.LiquidDatabase
import com.daldatec.vapetools.data.db.LiquidDto

/** Opens a screen the way a user does: the top bar's menu button, then the drawer's entry. */
fun AndroidComposeTestRule<*, *>.openScreen(title: String) {
    // The menu button is found by its content description, not by text.
    onNodeWithContentDescription("Menu").performClick()
    // Requiring a click action keeps the match off plain text such as a title showing the same
    // words.
    onNode(hasText(title) and hasClickAction()).performClick()
    waitForIdle()
}

/** The text field with this label. */
fun AndroidComposeTestRule<*, *>.field(label: String) = onNode(hasText(label) and hasSetTextAction())

/** Waits until the app shows (or no longer shows) a node with this text. */
fun AndroidComposeTestRule<*, *>.waitForText(text: String, shown: Boolean = true) =
    waitUntil(5_000) { onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() == shown }

/** The app's database file, opened apart from the app. */
fun liquidDao() = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), LiquidDatabase::class.java, "liquids.db").build().getDao()

/**
 * A liquid whose values would pass the dialog's checks. Id 0 is the new-liquid id.
 */
fun liquid(name: String, id: Int = 0) = LiquidDto(id, name, 30, 50, 0, "PG", 10, 3.0, null, "", 0, null)

/** Clickable nodes with neither text nor a description: the rating stars, then the photo's close button. */
val unlabelledButtons = SemanticsMatcher("clickable without a label") {
    // Nodes with text or a description are excluded, so only the stars and the photo's close
    // button match, in semantics-tree order.
    SemanticsActions.OnClick in it.config && SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config
}

/** Opens the new-liquid dialog and fills in its text fields. */
fun AndroidComposeTestRule<*, *>.enterNewLiquid(name: String) {
    // Text replacement overwrites whatever the field already holds instead of appending to it.
    onNodeWithContentDescription("New liquid").performClick()
    mapOf("Name" to name, "Quantity" to "30", "PG" to "50", "Additive" to "0", "Aroma" to "10", "Nicotine strength" to "3")
        .forEach { (label, text) -> field(label).performTextReplacement(text) }
}
