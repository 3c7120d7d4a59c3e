/*
 * Single-line outlined text field driven wholly by VapeTextFieldState. The caller owns the value
 * and receives every edit through onValueChange. The unit suffix and the supporting text appear
 * only when their UiText is set.
 */
package com.daldatec.vapetools.ui.common.composable

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import com.daldatec.vapetools.helper.UiText

/**
 * A field is shown as an error while isError is set; supportingText, when given, says why.
 */
data class VapeTextFieldState(
    val label: UiText,
    val value: String = "",
    val unit: UiText? = null,
    val isError: Boolean = false,
    val supportingText: UiText? = null,
    val keyboardType: KeyboardType = KeyboardType.Decimal,
)

@Composable
fun VapeTextField(
    modifier: Modifier,
    uiState: VapeTextFieldState,
    onValueChange: (String) -> Unit,
    onImeAction: KeyboardActionScope.() -> Unit,
) {
    /**
     * The keyboard's action key is Next, and pressing it runs onImeAction, which callers use to
     * move focus. keyboardType defaults to Decimal for the numeric inputs.
     */
    OutlinedTextField(
        value = uiState.value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = { Text(uiState.label.asString()) },
        suffix = uiState.unit?.let { { Text(it.asString()) } },
        supportingText = uiState.supportingText?.let { { Text(it.asString()) } },
        isError = uiState.isError,
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = uiState.keyboardType, imeAction = ImeAction.Next),
        keyboardActions = KeyboardActions(onNext = onImeAction),
    )
}
