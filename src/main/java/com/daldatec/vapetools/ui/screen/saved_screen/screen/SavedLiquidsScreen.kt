/*
 * Draws the saved-liquids screen from a SavedLiquidsState and sends every user action to
 * SavedLiquidsViewModel. The Scaffold holds the top bar with the drawer opener, a button that
 * opens the new-liquid dialog and a lazy list of liquid cards. The liquid dialog and the delete
 * confirmation sit after the Scaffold and appear only while their state field is non-null. Buttons
 * call view model methods, and those methods change the state that the caller passes back in, so
 * no state is kept here.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.daldatec.vapetools.R
import com.daldatec.vapetools.data.db.LiquidEvent
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBar
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState
import com.daldatec.vapetools.ui.screen.saved_screen.viewmodel.SavedLiquidsViewModel

@Suppress("UNCHECKED_CAST")
@Composable
fun SavedLiquidsScreen(viewModel: SavedLiquidsViewModel, state: SavedLiquidsState, openDrawer: () -> Unit) {
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            VapeTopAppBar(Modifier, state.topAppBar, openDrawer, ComposableSingletonsSavedLiquidsScreenKt.emptyActions)
        },
        floatingActionButton = {
            FloatingActionButton(onClick = ShowNewLiquidDialog(viewModel), content = ComposableSingletonsSavedLiquidsScreenKt.newLiquidIcon)
        },
    ) { paddingValues ->
        val liquids = state.content.liquidList.liquids
        // Keyed by the liquid's id, so a card keeps its state when the sorted list shifts.
        LazyColumn(modifier = Modifier.padding(paddingValues).fillMaxSize()) {
            // count, key and content type all read the same liquids snapshot, so each index the
            // item content receives points into that list.
            items(
                count = liquids.size,
                key = KeyedItemIndex({ it.liquid.id }, liquids),
                contentType = ContentTypeIndex(DefaultContentType, liquids),
                itemContent = SavedLiquidItemContent(liquids, viewModel) as @Composable LazyItemScope.(Int) -> Unit,
            )
        }
    }
    // Shown whenever the view model has put a LiquidDialog in the state, for both a new and an
    // edited liquid. dismissDialog or a successful save sets it back to null, which removes the
    // dialog.
    state.content.liquidDialog?.let { LiquidDialog(viewModel, it) }
    // OK sends DeleteLiquid, whose handler closes this dialog before the delete runs. Cancel or
    // tapping outside only clears the dialog fields and leaves the database as it is. The body
    // shows the name of the liquid about to be removed.
    state.content.liquidToDelete?.let { item ->
        AlertDialog(
            onDismissRequest = viewModel::dismissDialog,
            confirmButton = {
                TextButton(onClick = { viewModel.onEvent(LiquidEvent.DeleteLiquid(item.liquid)) }, content = ComposableSingletonsSavedLiquidsScreenKt.okayText)
            },
            dismissButton = {
                TextButton(onClick = viewModel::dismissDialog, content = ComposableSingletonsSavedLiquidsScreenKt.cancelText)
            },
            title = { Text(stringResource(R.string.label_delete)) },
            text = { Text(item.liquid.name) },
        )
    }
}
