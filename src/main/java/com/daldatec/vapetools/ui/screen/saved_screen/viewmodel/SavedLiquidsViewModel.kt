/*
 * Keeps the saved-liquids screen's state and connects it to the LiquidDao. At construction it
 * follows the query chosen by the current sort type and rebuilds the card list from each list of
 * liquids the query emits. The dialog methods change only the Content part of the state, through
 * updateContent. A save first validates the dialog's text fields; it then either writes the marked
 * fields back, or closes the dialog and upserts the liquid. Database writes run in viewModelScope,
 * and the list on screen changes only when the DAO's flow emits again.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.daldatec.vapetools.R
import com.daldatec.vapetools.data.db.LiquidDao
import com.daldatec.vapetools.data.db.LiquidDto
import com.daldatec.vapetools.data.db.LiquidEvent
import com.daldatec.vapetools.data.db.SortType
import com.daldatec.vapetools.helper.UiText
import com.daldatec.vapetools.ui.common.composable.VapeTextFieldState
import com.daldatec.vapetools.ui.screen.saved_screen.composable.ImageBoxState
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState.Content.LiquidDialog
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState.Content.LiquidList.LiquidCardState
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class SavedLiquidsViewModel(private val dao: LiquidDao) : ViewModel() {

    /**
     * SortLiquids events set this value, and a change switches which query the init block
     * collects.
     */
    private val sortType = MutableStateFlow(SortType.NAME)
    private val _state = MutableStateFlow(SavedLiquidsState())
    val state: StateFlow<SavedLiquidsState> = _state.asStateFlow()

    init {
        viewModelScope.launch {
            // flatMapLatest drops the previous query's flow as soon as sortType changes, so only
            // the newest ordering feeds the list.
            sortType.flatMapLatest {
                when (it) {
                    SortType.NAME -> dao.getLiquidsOrderedByName()
                }
            }.collect { liquids ->
                val cards = liquids.map { liquid ->
                    LiquidCardState(
                        liquid = liquid,
                        steepingDays = liquid.steepingDate?.let { ChronoUnit.DAYS.between(LocalDate.parse(it), LocalDate.now()) },
                        image = ImageBoxState(liquid.imageUri?.let(Uri::parse)),
                    )
                }
                // Only liquidList is replaced, so an open dialog or a pending delete survives a
                // database update. steepingDays parses the stored string as an ISO-8601 date.
                updateContent { it.copy(liquidList = SavedLiquidsState.Content.LiquidList(cards)) }
            }
        }
    }

    /**
     * Every other state change goes through here. MutableStateFlow.update may run the lambda again
     * if another update lands first, so change must depend only on the content it receives.
     */
    private fun updateContent(change: (SavedLiquidsState.Content) -> SavedLiquidsState.Content) =
        _state.update { it.copy(content = change(it.content)) }

    /**
     * A fresh LiquidDialog carries id 0, which marks it as a new liquid when it is saved.
     */
    fun showNewLiquidDialog() = updateContent { it.copy(liquidDialog = LiquidDialog()) }

    /**
     * Builds the dialog from the default fields so labels and units stay, putting in the stored
     * values as text only. For example, nicotineStrength 3.0 becomes the text "3.0".
     */
    fun showEditLiquidDialog(item: LiquidCardState) = updateContent {
        val liquid = item.liquid
        val empty = LiquidDialog()
        fun VapeTextFieldState.with(value: Any) = copy(value = value.toString())
        // The stored aromaType must match one of the combo box ids, or first throws. The card's
        // already parsed image is reused as it is.
        it.copy(liquidDialog = LiquidDialog(
            id = liquid.id,
            name = empty.name.with(liquid.name),
            quantity = empty.quantity.with(liquid.quantity),
            pgRatio = empty.pgRatio.with(liquid.pgRatio),
            additiveRatio = empty.additiveRatio.with(liquid.additiveRatio),
            aromaType = empty.aromaType.copy(selectedItem = empty.aromaType.items.first { type -> type.id == liquid.aromaType }),
            aromaRatio = empty.aromaRatio.with(liquid.aromaRatio),
            nicotineStrength = empty.nicotineStrength.with(liquid.nicotineStrength),
            steepingDate = liquid.steepingDate,
            note = empty.note.with(liquid.note),
            rating = liquid.rating,
            image = item.image,
        ))
    }

    fun showDeleteDialog(item: LiquidCardState) = updateContent { it.copy(liquidToDelete = item) }

    /**
     * Clears both dialog fields, so one call closes whichever dialog is open.
     */
    fun dismissDialog() = updateContent { it.copy(liquidDialog = null, liquidToDelete = null) }

    /**
     * While no dialog is open, let skips the change, so edits are ignored.
     */
    fun updateLiquidDialog(change: (LiquidDialog) -> LiquidDialog) =
        updateContent { it.copy(liquidDialog = it.liquidDialog?.let(change)) }

    fun onEvent(event: LiquidEvent) {
        when (event) {
            is LiquidEvent.SortLiquids -> sortType.value = event.sortType
            is LiquidEvent.DeleteLiquid -> {
                // Closing first removes the confirmation at once. The card disappears only when
                // the DAO flow emits the shorter list.
                dismissDialog()
                viewModelScope.launch { dao.deleteLiquid(event.liquid) }
            }
            LiquidEvent.SaveLiquid -> saveLiquid()
        }
    }

    /**
     * An empty name or number field, or a number field that is not a number, is marked as an error
     * and keeps the dialog open; otherwise the liquid is stored and the dialog closes.
     */
    private fun saveLiquid() {
        // Nothing to save when no dialog is open.
        val dialog = _state.value.content.liquidDialog ?: return
        // Blank wins over unparsable: "" gets the not-enough-input text, "x" gets the
        // invalid-input text, and "30" clears both isError and supportingText. The name's parser
        // returns its input, so a name fails only when it is blank.
        fun VapeTextFieldState.check(parse: (String) -> Any?) = when {
            value.isBlank() -> UiText(R.string.error_liquid_not_enough_input)
            parse(value) == null -> UiText(R.string.error_liquid_invalid_input)
            else -> null
        }.let { copy(isError = it != null, supportingText = it) }
        // Nicotine accepts decimals such as "3.5", while the other numbers must be whole, so a
        // quantity of "30.5" is an error. Note, aroma type, steeping date, rating and image are
        // not checked.
        val checked = dialog.copy(
            name = dialog.name.check { it },
            quantity = dialog.quantity.check(String::toIntOrNull),
            pgRatio = dialog.pgRatio.check(String::toIntOrNull),
            additiveRatio = dialog.additiveRatio.check(String::toIntOrNull),
            aromaRatio = dialog.aromaRatio.check(String::toIntOrNull),
            nicotineStrength = dialog.nicotineStrength.check(String::toDoubleOrNull),
        )
        val fields = listOf(checked.name, checked.quantity, checked.pgRatio, checked.additiveRatio, checked.aromaRatio, checked.nicotineStrength)
        // On any error, all six checked fields are written back, which also clears errors left
        // from an earlier attempt, and the dialog stays open.
        if (fields.any { it.isError }) {
            updateContent { it.copy(liquidDialog = checked) }
            return
        }
        val liquid = LiquidDto(
            id = dialog.id,
            name = dialog.name.value,
            quantity = dialog.quantity.value.toInt(),
            pgRatio = dialog.pgRatio.value.toInt(),
            additiveRatio = dialog.additiveRatio.value.toInt(),
            aromaType = dialog.aromaType.selectedItem?.id ?: "PG",
            aromaRatio = dialog.aromaRatio.value.toInt(),
            nicotineStrength = dialog.nicotineStrength.value.toDouble(),
            steepingDate = dialog.steepingDate,
            note = dialog.note.value,
            rating = dialog.rating,
            imageUri = dialog.image.imageUri?.toString(),
        )
        // The dialog closes before the write finishes; the list updates when the DAO flow emits.
        dismissDialog()
        viewModelScope.launch { dao.upsertLiquid(liquid) }
    }
}
