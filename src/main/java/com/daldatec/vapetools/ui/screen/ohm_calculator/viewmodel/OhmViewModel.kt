/*
 * Runs the Ohm's-law calculator: the user fills any two of voltage, resistance, current and
 * wattage, and the other two are computed. A private list remembers the two fields focused most
 * recently; addToSelectionList mirrors it into the fields' locked flags, and calculateOhm treats
 * exactly those fields as the inputs. The field and with extensions map a FieldIDs to its Content
 * property and back, so each operation is written once for all four fields.
 */
package com.daldatec.vapetools.ui.screen.ohm_calculator.viewmodel

import androidx.lifecycle.ViewModel
import com.daldatec.vapetools.ui.screen.ohm_calculator.state.OhmUiState
import com.daldatec.vapetools.ui.screen.ohm_calculator.state.OhmUiState.FieldIDs
import java.util.Locale
import kotlin.math.sqrt
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class OhmViewModel : ViewModel() {

    private val _uiState = MutableStateFlow(OhmUiState())
    val uiState: StateFlow<OhmUiState> = _uiState.asStateFlow()

    // The fields focused last, oldest first; the two in it are the given ones.
    private val selectionList = mutableListOf<FieldIDs>()

    private fun OhmUiState.Content.field(id: FieldIDs) = when (id) {
        FieldIDs.VOLTAGE -> currentVoltage
        FieldIDs.RESISTANCE -> currentResistance
        FieldIDs.CURRENT -> currentCurrent
        FieldIDs.WATTAGE -> currentWattage
    }

    private fun OhmUiState.Content.with(id: FieldIDs, field: OhmUiState.Content.Field) = when (id) {
        FieldIDs.VOLTAGE -> copy(currentVoltage = field)
        FieldIDs.RESISTANCE -> copy(currentResistance = field)
        FieldIDs.CURRENT -> copy(currentCurrent = field)
        FieldIDs.WATTAGE -> copy(currentWattage = field)
    }

    /**
     * Only the text changes; locked and isError stay as they are until the next selection or
     * calculation.
     */
    private fun update(id: FieldIDs, value: String) = _uiState.update {
        val field = it.content.field(id)
        it.copy(content = it.content.with(id, field.copy(textField = field.textField.copy(value = value))))
    }

    fun updateVoltage(value: String) = update(FieldIDs.VOLTAGE, value)
    fun updateResistance(value: String) = update(FieldIDs.RESISTANCE, value)
    fun updateCurrent(value: String) = update(FieldIDs.CURRENT, value)
    fun updateWattage(value: String) = update(FieldIDs.WATTAGE, value)

    fun addToSelectionList(fieldId: FieldIDs) {
        selectionList.remove(fieldId)
        selectionList.add(fieldId)
        if (selectionList.size > 2) selectionList.removeAt(0)
        // Every field's locked flag is recomputed, so a field that dropped out is unlocked in the
        // same update.
        _uiState.update { state ->
            state.copy(content = FieldIDs.entries.fold(state.content) { content, id ->
                content.with(id, content.field(id).copy(locked = id in selectionList))
            })
        }
    }

    /**
     * Works out voltage and current from the two given fields, then the other two with
     * R = V / I and P = V × I. Too few given fields, a given field that is not a number, or a
     * division by zero marks the fields concerned as errors and fills nothing.
     */
    fun calculateOhm() = _uiState.update { state ->
        val given = selectionList.associateWith { state.content.field(it).textField.value.toDoubleOrNull() }
        val v = given[FieldIDs.VOLTAGE]
        val r = given[FieldIDs.RESISTANCE]
        val i = given[FieldIDs.CURRENT]
        val p = given[FieldIDs.WATTAGE]
        // Exactly two selected fields, both holding numbers, are needed; otherwise nothing is
        // computed.
        val inputsOk = given.size == 2 && given.values.all { it != null }
        // Each branch reduces the given pair to voltage and current. The six branches cover the
        // six pairs of four fields, so the last one is reached only with wattage and resistance,
        // where V = √(P·R) and I = √(P/R). Example: P = 32 and R = 0.5 give V = 4 and I = 8.
        val vi: Pair<Double, Double>? = when {
            !inputsOk -> null
            v != null && i != null -> v to i
            v != null && r != null -> v to v / r
            v != null && p != null -> v to p / v
            r != null && i != null -> i * r to i
            i != null && p != null -> p / i to i
            else -> sqrt(p!! * r!!) to sqrt(p / r)
        }
        // Example: V = 4 and R = 0.5 give I = 8, R = 0.5 and P = 32. A zero divisor yields an
        // infinite or NaN value, and takeIf then discards the whole result.
        val results = vi?.let { (volts, amps) ->
            mapOf(
                FieldIDs.VOLTAGE to volts, FieldIDs.CURRENT to amps,
                FieldIDs.RESISTANCE to volts / amps, FieldIDs.WATTAGE to volts * amps,
            )
        }?.takeIf { it.values.all(Double::isFinite) }
        state.copy(content = FieldIDs.entries.fold(state.content) { content, id ->
            val field = content.field(id)
            val textField = when {
                // Given fields keep their text and are flagged when unparseable, or when a valid
                // pair still produced no finite result.
                id in given -> field.textField.copy(isError = given[id] == null || (inputsOk && results == null))
                // With fewer than two given fields, every other field is flagged to show that more
                // input is needed. Otherwise a failed calculation leaves those fields unflagged
                // and unchanged, and a successful one fills them with two decimals.
                results == null -> field.textField.copy(isError = given.size < 2)
                else -> field.textField.copy(value = String.format(Locale.US, "%.2f", results.getValue(id)), isError = false)
            }
            content.with(id, field.copy(textField = textField))
        })
    }
}
