/*
 * Material button whose label is the state's string resource, resolved during composition; clicks
 * go straight to onClick.
 */
package com.daldatec.vapetools.ui.common.composable

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldatec.vapetools.helper.UiText

data class VapeButtonState(
    val text: UiText,
)

@Composable
fun VapeButton(
    modifier: Modifier,
    uiState: VapeButtonState,
    onClick: () -> Unit,
) {
    Button(onClick = onClick, modifier = modifier) {
        Text(uiState.text.asString())
    }
}
