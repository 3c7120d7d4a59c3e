package com.daldatec.vapetools.ui.screen.saved_screen.composable

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * Returns the icon as a composable lambda, so the theme's error-container tint is read only when
 * the caller invokes it inside composition.
 */
@Composable
private fun createDeleteIcon(): @Composable () -> Unit {
    return {
        Icon(
            imageVector = Icons.Default.Cancel,
            contentDescription = "Delete liquid",
            tint = MaterialTheme.colorScheme.errorContainer,
        )
    }
}
