/*
 * Renders the ohm calculator as a scaffold whose top bar opens the drawer, above a scrollable
 * column of four rows for voltage, resistance, current and wattage and a calculate button. Each
 * row shows its Field from the passed-in uiState and sends typed text to the matching update
 * method on the view model. When a field gains focus, its FieldIDs value is reported to the view
 * model's selection list. The keyboard Next action steps focus down the rows in order, and the
 * button asks the view model to calculate.
 */
package com.daldatec.vapetools.ui.screen.ohm_calculator.screen

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.daldatec.vapetools.R
import com.daldatec.vapetools.ui.common.composable.VapeTextField
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBar
import com.daldatec.vapetools.ui.screen.ohm_calculator.state.OhmUiState
import com.daldatec.vapetools.ui.screen.ohm_calculator.viewmodel.OhmViewModel

/**
 * uiState is passed in alongside the view model rather than read here, so the screen only reflects
 * new values when the caller recomposes it with a fresh state.
 */
@Composable
fun OhmScreen(
    viewModel: OhmViewModel, uiState: OhmUiState, openDrawer: () -> Unit
) {
    Scaffold(
        modifier = Modifier.fillMaxSize(), topBar = {
            VapeTopAppBar(
                Modifier, uiState.topAppBar, openDrawer
            ) {
                Text(
                    text = stringResource(id = R.string.ohm_calculator_screen_title)
                )
            }
        }, content = { paddingValues: PaddingValues ->
            val scrollState = rememberScrollState()
            val focusManager = LocalFocusManager.current

            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(paddingValues)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                //  Voltage Field
                OhmRow(
                    uiState.content.currentVoltage, viewModel::updateVoltage, {
                        // Moving focus with Next also fires the next row's focus callback, so
                        // stepping through the fields with the keyboard records each field
                        // visited, not just the ones typed into.
                        focusManager.moveFocus(FocusDirection.Next)
                    }, {
                        // Focus, not an edit, is what reports the voltage field id; what the view
                        // model does with repeated or extra ids is decided there.
                        viewModel.addToSelectionList(fieldId = OhmUiState.FieldIDs.VOLTAGE)
                    }
                )

                //  Resistance Field
                OhmRow(
                    uiState.content.currentResistance, viewModel::updateResistance, {
                        focusManager.moveFocus(FocusDirection.Next)
                    }, {
                        viewModel.addToSelectionList(fieldId = OhmUiState.FieldIDs.RESISTANCE)
                    }
                )

                //  Current Field
                OhmRow(
                    uiState.content.currentCurrent, viewModel::updateCurrent, {
                        focusManager.moveFocus(FocusDirection.Next)
                    }, {
                        viewModel.addToSelectionList(fieldId = OhmUiState.FieldIDs.CURRENT)
                    }
                )

                //Wattage Field
                OhmRow(
                    uiState.content.currentWattage, viewModel::updateWattage, {
                        // On the last row, Next hands focus to whatever focusable element follows
                        // in layout order, rather than wrapping back to voltage.
                        focusManager.moveFocus(FocusDirection.Next)
                    }, {
                        viewModel.addToSelectionList(fieldId = OhmUiState.FieldIDs.WATTAGE)
                    }
                )

                // From this screen, calculation runs only when this button is clicked.
                Button(
                    onClick = viewModel::calculateOhm,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    Text(text = stringResource(id = R.string.label_calculate))
                }
            }
        }
    )

}

/**
 * Lays out one input row with an optional lock icon before the text field; onFocus runs on every
 * focus gain, so focusing the same field twice calls it twice.
 */
@Composable
fun OhmRow(
    fieldState: OhmUiState.Content.Field,
    onValueChange: (newValue: String) -> Unit,
    onNext: KeyboardActionScope.() -> Unit,
    onFocus: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 10.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon animates in and out as locked changes, and the text field shifts sideways by
        // the icon's width plus its end padding.
        AnimatedVisibility(visible = fieldState.locked) {
            Icon(
                Icons.Default.Lock, contentDescription = "", modifier = Modifier.padding(end = 10.dp)
            )
        }
        VapeTextField(
            Modifier.onFocusChanged { focusState ->
                if (focusState.isFocused) {
                    onFocus()
                }
            }, fieldState.textField, onValueChange,
            onNext
        )
    }
}
