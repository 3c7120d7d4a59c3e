/*
 * Tests the coil calculator both through the screen and by calling CoilViewModel directly. The
 * screen case types a coil and a wrap count and reads back the resistance. The view model cases
 * drive its update, select and clickButton methods and read uiState. Together they cover
 * resistance to wraps, setup type and material changes, and how bad input is marked.
 */
package com.daldatec.vapetools.ui.screen.coil_calculator

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.daldatec.vapetools.MainActivity
import com.daldatec.vapetools.field
import com.daldatec.vapetools.openScreen
import com.daldatec.vapetools.ui.screen.coil_calculator.viewmodel.CoilViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoilTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    // A 0.4 mm wire on a 3 mm rod with 5 mm legs.
    private fun CoilViewModel.enterCoil(wire: String = "0.4") {
        // Wire diameter, leg length and inner diameter are the inputs every case shares; only the
        // wire text varies.
        updateWireDiameter(wire)
        updateLegLength("5")
        updateInnerDiameter("3")
    }

    @Test
    fun calculateFillsTheResistanceFromTheWraps() {
        rule.openScreen("Coil calculator")
        rule.field("Wire diameter").performTextInput("0.4")
        rule.field("Leg length").performTextInput("5")
        rule.field("Inner diameter").performTextInput("3")
        rule.field("Wraps").performTextInput("6")
        // performScrollTo brings the button on screen before the click. Six wraps of this coil
        // should give 0.85 ohm.
        rule.onNodeWithText("Calculate").performScrollTo().performClick()
        rule.field("Resistance").assertTextContains("0.85")
    }

    @Test
    fun wrapsFromResistanceAndTheCoilTypesAndMaterials() {
        val viewModel = CoilViewModel()
        viewModel.enterCoil()
        // With resistance as the given value, clickButton fills in wraps, and 0.85 ohm should come
        // back as the 6 wraps of the screen test.
        viewModel.selectResistance()
        viewModel.updateResistance("0.85")
        viewModel.clickButton()
        assertEquals("6.0", viewModel.uiState.value.content.wraps.value)

        // A twin coil has two wires in parallel: half the resistance. Ni80 conducts better.
        viewModel.selectWraps()
        // Setup index 1 at 6 wraps: 0.85 halved is about 0.43.
        viewModel.updateSetupType(1)
        viewModel.clickButton()
        assertEquals("0.43", viewModel.uiState.value.content.ohms.value)
        // Material index 1 gives 0.32 for the same twin coil.
        viewModel.updateMaterial(1)
        viewModel.clickButton()
        assertEquals("0.32", viewModel.uiState.value.content.ohms.value)
    }

    @Test
    fun badInputIsAnErrorAndComputesNothingUntilMended() {
        val viewModel = CoilViewModel()
        viewModel.enterCoil(wire = "abc")
        viewModel.updateWraps("6")
        // The unparsable wire diameter is marked as an error, the valid wraps are not, and ohms
        // stays empty.
        viewModel.clickButton()
        var content = viewModel.uiState.value.content
        assertTrue(content.wireDiameter.isError)
        assertFalse(content.wraps.isError)
        assertEquals("", content.ohms.value)

        // Legs longer than the resistance allows leave no positive number of wraps.
        viewModel.updateWireDiameter("0.4")
        viewModel.selectResistance()
        viewModel.updateResistance("0.05")
        // With resistance given, 0.05 ohm is too low for 5 mm legs, so ohms is the error and wraps
        // keeps the typed 6.
        viewModel.clickButton()
        content = viewModel.uiState.value.content
        assertFalse(content.wireDiameter.isError)
        assertTrue(content.ohms.isError)
        assertEquals("6", content.wraps.value)
    }
}
