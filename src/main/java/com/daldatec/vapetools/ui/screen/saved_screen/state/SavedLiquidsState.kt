/*
 * Holds the immutable UI state of the saved-liquids screen: the top bar title, the liquid cards
 * and the two optional dialogs. The view model never mutates it; it replaces it with copies, so
 * each change yields a new value for the screen to draw. The dialog's fields start as empty,
 * labelled text fields with their units. Editing fills copies of these defaults, and saving reads
 * their text back.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.state

import androidx.compose.ui.text.input.KeyboardType
import com.daldatec.vapetools.R
import com.daldatec.vapetools.data.db.LiquidDto
import com.daldatec.vapetools.helper.UiText
import com.daldatec.vapetools.ui.common.composable.VapeComboBoxState
import com.daldatec.vapetools.ui.common.composable.VapeTextFieldState
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBarState
import com.daldatec.vapetools.ui.screen.saved_screen.composable.ImageBoxState

// The ids are what the aromaType column stores.
private val aromaTypes = listOf(
    VapeComboBoxState.Item("PG", UiText(R.string.label_aroma_pg)),
    VapeComboBoxState.Item("VG", UiText(R.string.label_aroma_vg)),
)

/**
 * The defaults describe the screen before any data arrives: a titled top bar, an empty list and no
 * dialog open. A new dialog's aroma type starts on the first entry, PG.
 */
data class SavedLiquidsState(
    val topAppBar: VapeTopAppBarState = VapeTopAppBarState(UiText(R.string.saved_liquids_screen_title)),
    val content: Content = Content(),
) {
    /**
     * A null liquidDialog or liquidToDelete means that dialog is closed.
     */
    data class Content(
        val liquidList: LiquidList = LiquidList(),
        val liquidDialog: LiquidDialog? = null,
        val liquidToDelete: LiquidList.LiquidCardState? = null,
    ) {
        /**
         * Cards keep the order in which the database query returned them. steepingDays is computed
         * in the view model as whole days from the stored date to today: a date five days back
         * gives 5, and a date in the future gives a negative number.
         */
        data class LiquidList(
            val liquids: List<LiquidCardState> = emptyList(),
        ) {
            /**
             * steepingDays is null when the liquid has no steeping date.
             */
            data class LiquidCardState(
                val liquid: LiquidDto,
                val steepingDays: Long?,
                val image: ImageBoxState,
            )
        }

        /**
         * The new or edited liquid; id 0 is a new one.
         */
        data class LiquidDialog(
            val id: Int = 0,
            val name: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_name), keyboardType = KeyboardType.Text),
            val quantity: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_target_total_amount), unit = UiText(R.string.unit_ml)),
            val pgRatio: VapeTextFieldState = VapeTextFieldState(UiText(R.string.unit_pg), unit = UiText(R.string.unit_percentage)),
            val additiveRatio: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_additive), unit = UiText(R.string.unit_percentage)),
            val aromaType: VapeComboBoxState = VapeComboBoxState(aromaTypes, aromaTypes[0]),
            val aromaRatio: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_target_aroma_percentage), unit = UiText(R.string.unit_percentage)),
            val nicotineStrength: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_target_nicotine_strength), unit = UiText(R.string.unit_mg_ml)),
            val steepingDate: String? = null,
            val note: VapeTextFieldState = VapeTextFieldState(UiText(R.string.label_note), keyboardType = KeyboardType.Text),
            val rating: Int = 0,
            val image: ImageBoxState = ImageBoxState(),
        )
    }
}
