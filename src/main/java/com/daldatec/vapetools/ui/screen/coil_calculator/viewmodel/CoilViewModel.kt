/*
 * Holds the coil calculator's state in a StateFlow and solves a coil in either direction: from
 * wraps to resistance, or from resistance to wraps. Each update function replaces one field
 * through updateContent. selectWraps and selectResistance record which of the two values the user
 * entered last, and clickButton reads that flag to decide which one is the input and which one it
 * writes. The flag lives outside the state flow and changes only through the two select functions,
 * so the direction follows the user only if the screen calls them on focus.
 */
package com.daldatec.vapetools.ui.screen.coil_calculator.viewmodel

import androidx.lifecycle.ViewModel
import com.daldatec.vapetools.ui.screen.coil_calculator.state.CoilType
import com.daldatec.vapetools.ui.screen.coil_calculator.state.CoilUiState
import com.daldatec.vapetools.ui.screen.coil_calculator.state.Material
import java.util.Locale
import kotlin.math.PI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class CoilViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(CoilUiState())
    val uiState: StateFlow<CoilUiState> = _uiState.asStateFlow()

    // Whichever of wraps and resistance was focused last is the given value; the other is solved.
    private var wrapsGiven = true

    /**
     * update applies the change to the latest state atomically, so an edit arriving meanwhile is
     * not lost.
     */
    private fun updateContent(change: (CoilUiState.Content) -> CoilUiState.Content) =
        _uiState.update { it.copy(content = change(it.content)) }

    fun updateSetupType(index: Int) = updateContent { it.copy(setupType = it.setupType.copy(selectedIndex = index)) }
    fun updateMaterial(index: Int) = updateContent { it.copy(material = it.material.copy(selectedIndex = index)) }
    fun updateWireDiameter(value: String) = updateContent { it.copy(wireDiameter = it.wireDiameter.copy(value = value)) }
    fun updateLegLength(value: String) = updateContent { it.copy(legLength = it.legLength.copy(value = value)) }
    fun updateInnerDiameter(value: String) = updateContent { it.copy(innerDiameter = it.innerDiameter.copy(value = value)) }
    fun updateWraps(value: String) = updateContent { it.copy(wraps = it.wraps.copy(value = value)) }
    fun updateResistance(value: String) = updateContent { it.copy(ohms = it.ohms.copy(value = value)) }

    fun selectWraps() {
        wrapsGiven = true
    }

    fun selectResistance() {
        wrapsGiven = false
    }

    /**
     * One coil's wire is wraps × π × (inner + wire diameter) + 2 × leg length long (mm); its
     * resistance is resistivity × length (m) / cross-section (mm²), divided by the build's wires.
     * Missing or non-numeric inputs, or a result that is not positive, mark their field as an error.
     */
    fun clickButton() = updateContent { content ->
        val wire = content.wireDiameter.value.toDoubleOrNull()
        val leg = content.legLength.value.toDoubleOrNull()
        val inner = content.innerDiameter.value.toDoubleOrNull()
        val given = (if (wrapsGiven) content.wraps else content.ohms).value.toDoubleOrNull()
        val inputsOk = wire != null && leg != null && inner != null
        val solved = if (!inputsOk || given == null) null else {
            // The dropdown index picks the enum entry directly, which relies on CoilUiState
            // listing the options in entry order.
            val type = CoilType.entries[content.setupType.selectedIndex]
            val material = Material.entries[content.material.selectedIndex]
            // Gives ohms per mm of the whole build. Resistivity in Ω·mm²/m becomes Ω·mm²/mm after
            // dividing by 1000; it is then divided by the wire's cross-section πd²/4 and by the
            // number of wires sharing the current. Example: Kanthal A1 at 0.4 mm, single, gives
            // about 0.01154 Ω/mm.
            val ohmsPerMm = material.resistivity / 1000 / (PI * wire!! * wire / 4) / type.wires
            val wrapLength = PI * (inner!! + wire)
            // Example: 6 wraps on a 3 mm inner diameter with 5 mm legs is 6 × π × 3.4 + 10 ≈ 74.09
            // mm of wire. Times 0.01154 that is about 0.855 Ω, shown as 0.85. Solving back from
            // 0.85 Ω gives about 5.96 wraps, shown as 6.0.
            if (wrapsGiven) (given * wrapLength + 2 * leg!!) * ohmsPerMm
            else (given / ohmsPerMm - 2 * leg!!) / wrapLength
        }?.takeIf { it > 0 && it.isFinite() }
        // takeIf drops zero, negative or infinite results; for instance, a resistance too low to
        // cover the legs gives negative wraps. The given field is flagged when it is not a number,
        // or when the other inputs are fine but no usable result came out. A bad other input alone
        // flags only that input.
        val givenError = given == null || (inputsOk && solved == null)
        val checked = content.copy(
            wireDiameter = content.wireDiameter.copy(isError = wire == null),
            legLength = content.legLength.copy(isError = leg == null),
            innerDiameter = content.innerDiameter.copy(isError = inner == null),
        )
        if (wrapsGiven) checked.copy(
            wraps = content.wraps.copy(isError = givenError),
            ohms = content.ohms.copy(value = solved?.let { String.format(Locale.US, "%.2f", it) } ?: content.ohms.value, isError = false),
        ) else checked.copy(
            ohms = content.ohms.copy(isError = givenError),
            wraps = content.wraps.copy(value = solved?.let { String.format(Locale.US, "%.1f", it) } ?: content.wraps.value, isError = false),
        )
    }
}
