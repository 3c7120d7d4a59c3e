/*
 * Holds the options and chosen item for VapeComboBox, which compares them by id; a null selection
 * marks nothing.
 */
package com.daldatec.vapetools.ui.common.composable

import com.daldatec.vapetools.helper.UiText

data class VapeComboBoxState(
    val items: List<Item> = emptyList(),
    val selectedItem: Item? = null,
) {
    data class Item(
        val id: String,
        val label: UiText,
    )
}
