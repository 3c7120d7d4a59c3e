/*
 * Checks under Robolectric that the navigation drawer switches the app between the coil
 * calculator, the ohm calculator and the saved-liquids screen, recognising each screen by one
 * label it shows.
 */
package com.daldatec.vapetools

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun drawerSwitchesBetweenTheThreeScreens() {
        // The coil calculator is the start screen, so "Wraps" is there before any navigation.
        rule.onNodeWithText("Wraps").assertExists()
        rule.openScreen("Ohm calculator")
        rule.onNodeWithText("Voltage").assertExists()
        rule.openScreen("Saved liquids")
        rule.onNodeWithContentDescription("New liquid").assertExists()
        rule.openScreen("Coil calculator")
        rule.onNodeWithText("Wraps").assertExists()
    }
}
