/*
 * Tests the Ohm's-law calculator, which fills in the other two of voltage, resistance, current and
 * wattage from any two of them. A field counts as given once it is added to the view model's
 * selection list; the give helper does this before setting a value, as focusing a field does on
 * screen. One test uses the screen; the others call OhmViewModel directly. Those compare its
 * uiState with the circuit of 12 V, 6 ohm, 2 A and 24 W, with results formatted to two decimals.
 */
package com.daldatec.vapetools.ui.screen.ohm_calculator

import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.daldatec.vapetools.MainActivity
import com.daldatec.vapetools.field
import com.daldatec.vapetools.openScreen
import com.daldatec.vapetools.ui.screen.ohm_calculator.state.OhmUiState
import com.daldatec.vapetools.ui.screen.ohm_calculator.state.OhmUiState.FieldIDs
import com.daldatec.vapetools.ui.screen.ohm_calculator.viewmodel.OhmViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OhmTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Maps each field id to its part of the state, so the tests can loop over FieldIDs.
     */
    private fun OhmUiState.field(id: FieldIDs) = when (id) {
        FieldIDs.VOLTAGE -> content.currentVoltage
        FieldIDs.RESISTANCE -> content.currentResistance
        FieldIDs.CURRENT -> content.currentCurrent
        FieldIDs.WATTAGE -> content.currentWattage
    }

    // 12 V across 6 ohm: 2 A and 24 W.
    private val circuit = mapOf(FieldIDs.VOLTAGE to "12", FieldIDs.RESISTANCE to "6", FieldIDs.CURRENT to "2", FieldIDs.WATTAGE to "24")

    /**
     * Selects the field first and then sets its text, so the value belongs to a field counted as
     * given.
     */
    private fun OhmViewModel.give(id: FieldIDs, value: String) {
        addToSelectionList(id)
        when (id) {
            FieldIDs.VOLTAGE -> updateVoltage(value)
            FieldIDs.RESISTANCE -> updateResistance(value)
            FieldIDs.CURRENT -> updateCurrent(value)
            FieldIDs.WATTAGE -> updateWattage(value)
        }
    }

    @Test
    fun twoFocusedFieldsGiveTheOtherTwo() {
        rule.openScreen("Ohm calculator")
        rule.field("Voltage").performTextInput("12")
        rule.field("Resistance").performTextInput("6")
        // Voltage and resistance are the two given values, and the results show two decimals.
        rule.onNodeWithText("Calculate").performClick()
        rule.field("Current").assertTextContains("2.00")
        rule.field("Wattage").assertTextContains("24.00")
    }

    @Test
    fun eachPairGivesTheOtherTwo() {
        val ids = FieldIDs.entries
        // Visits each of the six unordered pairs once, because second takes only entries after
        // first in enum order.
        for (first in ids) for (second in ids.filter { it > first }) {
            val viewModel = OhmViewModel()
            viewModel.give(first, circuit.getValue(first))
            viewModel.give(second, circuit.getValue(second))
            viewModel.calculateOhm()
            for (id in ids - first - second) {
                // Expected values go through "%.2f", so "2" is compared as "2.00". The message
                // names the pair that failed.
                assertEquals("$first and $second give $id", "%.2f".format(circuit.getValue(id).toDouble()), viewModel.uiState.value.field(id).textField.value)
            }
        }
    }

    @Test
    fun theLastTwoFocusedFieldsAreTheGivenOnes() {
        val viewModel = OhmViewModel()
        viewModel.give(FieldIDs.VOLTAGE, "99")
        viewModel.give(FieldIDs.RESISTANCE, "6")
        viewModel.give(FieldIDs.CURRENT, "2")
        // Selecting resistance again makes resistance and current the last two given values.
        // Voltage is then recomputed from 6 ohm and 2 A as 12.00, the 99 is overwritten, and only
        // the given fields are locked.
        viewModel.addToSelectionList(FieldIDs.RESISTANCE)
        viewModel.calculateOhm()
        val state = viewModel.uiState.value
        assertEquals(listOf(false, true, true, false), FieldIDs.entries.map { state.field(it).locked })
        assertEquals("12.00", state.field(FieldIDs.VOLTAGE).textField.value)
    }

    @Test
    fun tooFewOrUnusableValuesAreErrors() {
        val viewModel = OhmViewModel()
        viewModel.give(FieldIDs.VOLTAGE, "12")
        // With only voltage given, each of the other three fields is an error.
        viewModel.calculateOhm()
        assertTrue(FieldIDs.entries.all { viewModel.uiState.value.field(it).textField.isError == (it != FieldIDs.VOLTAGE) })

        viewModel.give(FieldIDs.RESISTANCE, "x")
        // An unparsable resistance marks only that field.
        viewModel.calculateOhm()
        assertEquals(listOf(false, true, false, false), FieldIDs.entries.map { viewModel.uiState.value.field(it).textField.isError })

        // 12 V across 0 ohm divides by zero.
        viewModel.updateResistance("0")
        viewModel.calculateOhm()
        val state = viewModel.uiState.value
        // Both given fields are errors, and current stays empty.
        assertEquals(listOf(true, true, false, false), FieldIDs.entries.map { state.field(it).textField.isError })
        assertEquals("", state.field(FieldIDs.CURRENT).textField.value)
    }
}
