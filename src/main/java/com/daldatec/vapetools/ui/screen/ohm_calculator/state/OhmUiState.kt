/*
 * Starting state of the Ohm's-law calculator: four unit-labelled fields for voltage, resistance,
 * current and wattage, each paired with a locked flag, and a top bar with no title. FieldIDs names
 * the four fields so the view model can address them without writing each operation four times.
 */
package com.daldatec.vapetools.ui.screen.ohm_calculator.state

import com.daldatec.vapetools.R
import com.daldatec.vapetools.helper.UiText
import com.daldatec.vapetools.ui.common.composable.VapeTextFieldState
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBarState

data class OhmUiState(
    // OhmScreen puts the title into the bar itself.
    val topAppBar: VapeTopAppBarState = VapeTopAppBarState(),
    val content: Content = Content(),
) {
    data class Content(
        val currentVoltage: Field = Field(VapeTextFieldState(UiText(R.string.label_voltage), unit = UiText(R.string.unit_v))),
        val currentResistance: Field = Field(VapeTextFieldState(UiText(R.string.label_resistance), unit = UiText(R.string.unit_ohm))),
        val currentCurrent: Field = Field(VapeTextFieldState(UiText(R.string.label_current), unit = UiText(R.string.unit_a))),
        val currentWattage: Field = Field(VapeTextFieldState(UiText(R.string.label_wattage), unit = UiText(R.string.unit_wattage))),
    ) {
        /**
         * locked marks one of the two given fields that the calculation starts from.
         */
        data class Field(
            val textField: VapeTextFieldState,
            val locked: Boolean = false,
        )
    }

    /**
     * The view model folds over these entries in this order, and each entry maps to exactly one
     * Content property.
     */
    enum class FieldIDs {
        VOLTAGE, RESISTANCE, CURRENT, WATTAGE
    }
}
