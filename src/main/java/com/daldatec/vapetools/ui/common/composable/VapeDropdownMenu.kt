/*
 * Read-only exposed dropdown for choosing one of a list of resource strings. The text field shows
 * the option at selectedIndex, and the menu lists every option. A tap reports the option's index
 * through onOptionSelected and closes the menu, but the shown choice only changes once the caller
 * passes new state with that index. Whether the menu is open is local to the composable, not part
 * of the state.
 */
package com.daldatec.vapetools.ui.common.composable

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.daldatec.vapetools.helper.UiText

/**
 * The option at selectedIndex is shown; a choice is reported by its index into options.
 */
data class VapeDropdownMenuState(
    val label: UiText,
    val options: List<UiText>,
    val selectedIndex: Int = 0,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VapeDropdownMenu(
    modifier: Modifier,
    uiState: VapeDropdownMenuState,
    onOptionSelected: (Int) -> Unit,
    keyboardController: SoftwareKeyboardController?,
) {
    /**
     * remember keeps the open flag across recompositions only; if the composable leaves
     * composition, the menu starts closed again.
     */
    var expanded by remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(
        expanded = expanded,
        onExpandedChange = {
            // The soft keyboard would cover the options, so it goes when the menu opens.
            keyboardController?.hide()
            expanded = it
        },
        modifier = modifier,
    ) {
        // selectedIndex must lie within options, so an empty list or an out-of-range index throws
        // here. readOnly together with the ignored onValueChange blocks typing, so only the menu
        // can change the value.
        OutlinedTextField(
            value = uiState.options[uiState.selectedIndex].asString(),
            onValueChange = {},
            readOnly = true,
            label = { Text(uiState.label.asString()) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable),
        )
        // A tap outside closes the menu without reporting a choice.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            uiState.options.forEachIndexed { index, option ->
                DropdownMenuItem(
                    text = { Text(option.asString()) },
                    onClick = {
                        onOptionSelected(index)
                        expanded = false
                    },
                )
            }
        }
    }
}
