package com.daldatec.vapetools

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opens a screen the way a user does: the top bar's menu button, then the drawer's entry. */
fun AndroidComposeTestRule<*, *>.openScreen(title: String) {
    onNodeWithContentDescription("Menu").performClick()
    onNode(hasText(title) and hasClickAction()).performClick()
    waitForIdle()
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun drawerSwitchesBetweenTheThreeScreens() {
        rule.onNodeWithText("Wraps").assertExists()
        rule.openScreen("Ohm calculator")
        rule.onNodeWithText("Voltage").assertExists()
        rule.openScreen("Saved liquids")
        rule.onNodeWithContentDescription("New liquid").assertExists()
        rule.openScreen("Coil calculator")
        rule.onNodeWithText("Wraps").assertExists()
    }
}
