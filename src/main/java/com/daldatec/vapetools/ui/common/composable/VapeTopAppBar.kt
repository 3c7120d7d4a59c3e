/*
 * Top app bar with a menu button that calls openDrawer and caller-supplied actions on the trailing
 * side. The title comes from the state and is left out when null.
 */
package com.daldatec.vapetools.ui.common.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.daldatec.vapetools.helper.UiText

/**
 * A null title leaves the title slot empty, for screens that put their own text in the actions.
 */
data class VapeTopAppBarState(
    val title: UiText? = null,
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VapeTopAppBar(
    modifier: Modifier,
    navBar: VapeTopAppBarState,
    openDrawer: () -> Unit,
    actions: @Composable RowScope.() -> Unit,
) {
    TopAppBar(
        modifier = modifier,
        title = { navBar.title?.let { Text(it.asString()) } },
        navigationIcon = {
            IconButton(onClick = openDrawer) {
                // Gives screen readers a label for this icon-only button.
                Icon(Icons.Default.Menu, contentDescription = "Menu")
            }
        },
        actions = actions,
    )
}
