package com.daldatec.vapetools.helper

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Text held by UI state without a Context: a string resource, resolved when composed.
 */
class UiText(@StringRes val resId: Int) {
    /**
     * This must be called during composition, because stringResource reads the current resources.
     */
    @Composable
    fun asString(): String = stringResource(resId)
}
