/*
 * Draws a VapeComboBoxState as a horizontal row of radio options and marks the item whose id
 * equals the selected item's id. A click only passes the item to onItemSelected. The caller must
 * supply a new state for the mark to move.
 */
package com.daldatec.vapetools.ui.common.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun VapeComboBox(
    modifier: Modifier = Modifier,
    state: VapeComboBoxState,
    onItemSelected: (VapeComboBoxState.Item) -> Unit = {},
) {
    Row(modifier = modifier) {
        // Each item cell has weight 1f, so the cells share the row's width equally. With three
        // items, each cell gets a third.
        state.items.forEach { item ->
            Row(
                modifier = Modifier
                    .selectableGroup()
                    .weight(1f)
                    .clickable { onItemSelected(item) }
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
                ) {
                    // With onClick null the radio button takes no taps itself, and the cell's
                    // clickable handles the whole area.
                    RadioButton(
                        selected = state.selectedItem?.id == item.id,
                        onClick = null
                    )
                    // Weight 1f lets the label fill the width left in the cell after the radio
                    // button.
                    Text(
                        text = item.label.asString(),
                        modifier = Modifier
                            .weight(1f)
                            .padding(start = 10.dp),
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }
    }
}
