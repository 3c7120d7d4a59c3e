/*
 * Describes the coil calculator's starting state: a titled bar, two dropdowns built from the
 * CoilType and Material enums, five numeric fields and a calculate button. The dropdown options
 * are mapped from the enum entries in declaration order. A dropdown's selectedIndex is therefore
 * also the index into CoilType.entries or Material.entries, and reordering an enum reorders both
 * together.
 */
package com.daldatec.vapetools.ui.screen.coil_calculator.state

import com.daldatec.vapetools.R
import com.daldatec.vapetools.helper.UiText
import com.daldatec.vapetools.ui.common.composable.VapeButtonState
import com.daldatec.vapetools.ui.common.composable.VapeDropdownMenuState
import com.daldatec.vapetools.ui.common.composable.VapeTextFieldState
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBarState

/**
 * The coil types in the order the dropdown lists them; wires is how many wires of the build share
 * the current in parallel.
 */
enum class CoilType(val label: Int, val wires: Int) {
    SINGLE(R.string.coil_type_single, 1),
    TWIN(R.string.coil_type_twin, 2),
    TRIPLE(R.string.coil_type_triple, 3),
    QUAD(R.string.coil_type_quad, 4),
    /**
     * PARALLEL shares the current over two wires, as TWIN does, so both give the same resistance
     * for the same inputs.
     */
    PARALLEL(R.string.coil_type_parallel, 2),
}

/**
 * The wire materials in dropdown order, with their resistivity at room temperature in ohm·mm²/m.
 */
enum class Material(val label: Int, val resistivity: Double) {
    /**
     * Example: a Kanthal A1 wire of 0.4 mm has a cross-section of about 0.1257 mm², so one metre
     * of it measures about 11.5 ohms.
     */
    KANTHAL_A1(R.string.material_kanthal_a1, 1.45),
    NI80(R.string.material_ni80, 1.09),
    SS316L(R.string.material_ss316l, 0.75),
}

data class CoilUiState(
    val navBar: VapeTopAppBarState = VapeTopAppBarState(UiText(R.string.coil_calculator_screen_title)),
    val content: Content = Content(),
) {
    data class Content(
        val setupType: VapeDropdownMenuState = VapeDropdownMenuState(
            UiText(R.string.coil_calculator_label_coil_type), CoilType.entries.map { UiText(it.label) },
        ),
        val material: VapeDropdownMenuState = VapeDropdownMenuState(
            UiText(R.string.coil_calculator_label_coil_material), Material.entries.map { UiText(it.label) },
        ),
        val wireDiameter: VapeTextFieldState = VapeTextFieldState(UiText(R.string.coil_calculator_label_wire_diameter), unit = UiText(R.string.unit_mm)),
        val legLength: VapeTextFieldState = VapeTextFieldState(UiText(R.string.coil_calculator_label_leg_length), unit = UiText(R.string.unit_mm)),
        val innerDiameter: VapeTextFieldState = VapeTextFieldState(UiText(R.string.coil_calculator_label_coil_inner_diameter), unit = UiText(R.string.unit_mm)),
        val wraps: VapeTextFieldState = VapeTextFieldState(UiText(R.string.coil_calculator_label_wraps)),
        val ohms: VapeTextFieldState = VapeTextFieldState(UiText(R.string.coil_calculator_label_ohms), unit = UiText(R.string.unit_ohm)),
        val calculateButton: VapeButtonState = VapeButtonState(UiText(R.string.label_calculate)),
    )
}
