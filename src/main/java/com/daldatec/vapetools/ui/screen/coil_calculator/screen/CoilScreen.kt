/*
 * Renders the coil calculator form as a Compose screen. It reads everything it shows from a
 * CoilUiState and sends every user action to a CoilViewModel. Each control gets its slice of
 * uiState.content plus a method reference on the view model, so an edit goes up to the view model
 * and comes back as a new uiState passed in by the caller. Apart from scroll position, the screen
 * keeps no form state of its own. Focusing the wraps or resistance field notifies the view model,
 * and the button ends the flow by calling clickButton.
 */
package com.daldatec.vapetools.ui.screen.coil_calculator.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp

import com.daldatec.vapetools.ui.common.composable.VapeButton
import com.daldatec.vapetools.ui.common.composable.VapeDropdownMenu
import com.daldatec.vapetools.ui.common.composable.VapeTextField
import com.daldatec.vapetools.ui.common.composable.VapeTopAppBar
import com.daldatec.vapetools.ui.screen.coil_calculator.state.CoilUiState
import com.daldatec.vapetools.ui.screen.coil_calculator.viewmodel.CoilViewModel

/**
 * The function takes its state as a parameter instead of collecting it, so the caller must
 * recompose it with each new uiState. Otherwise the values sent to the view model never reach the
 * controls, because uiState is their only input.
 */
@Composable
fun CoilScreen(coilViewModel: CoilViewModel, uiState: CoilUiState, openDrawer: () -> Unit){
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            VapeTopAppBar(
                modifier = Modifier,
                navBar = uiState.navBar,
                openDrawer = openDrawer,
            ) { }
        }
    ) { paddingValues ->

        val scrollState = rememberScrollState()
        // These are read once inside the Scaffold content and shared by every control below. The
        // keyboard controller goes only to the two dropdowns. The text fields use the focus
        // manager instead.
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current

        // verticalScroll is applied before padding, so the Scaffold insets become part of the
        // scrolling content. The whole form can then scroll when the keyboard or a short screen
        // leaves too little height.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both dropdowns use weight(1f) and so split the row width equally. Their end and
            // start paddings of 8 dp add up to a 16 dp gap between them.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ){
                VapeDropdownMenu(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 8.dp),
                    uiState = uiState.content.setupType,
                    onOptionSelected = coilViewModel::updateSetupType,
                    keyboardController = keyboardController,
                )

                VapeDropdownMenu(
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp),
                    uiState = uiState.content.material,
                    onOptionSelected = coilViewModel::updateMaterial,
                    keyboardController = keyboardController,
                )
            }

            // Every text field's IME action calls moveFocus(Next). Pressing the keyboard action
            // therefore steps through wire diameter, leg length, inner diameter, wraps and
            // resistance in layout order.
            VapeTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                uiState = uiState.content.wireDiameter,
                onValueChange = coilViewModel::updateWireDiameter,
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
            )

            VapeTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                uiState = uiState.content.legLength,
                onValueChange = coilViewModel::updateLegLength,
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
            )

            VapeTextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                uiState = uiState.content.innerDiameter,
                onValueChange = coilViewModel::updateInnerDiameter,
                onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ){
                // onFocusChanged also runs when focus is lost. The isFocused check makes sure
                // selectWraps is called only when this field gains focus, and again on every later
                // return to it.
                VapeTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(end = 8.dp)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                coilViewModel.selectWraps()
                            }
                        },
                    uiState = uiState.content.wraps,
                    onValueChange = coilViewModel::updateWraps,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                )
                // This mirrors the wraps field: selectResistance is called whenever the resistance
                // field gains focus, so the view model sees whichever of the two was focused last.
                VapeTextField(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(end = 8.dp)
                        .onFocusChanged { focusState ->
                            if (focusState.isFocused) {
                                coilViewModel.selectResistance()
                            }
                        },
                    uiState = uiState.content.ohms,
                    onValueChange = coilViewModel::updateResistance,
                    onImeAction = { focusManager.moveFocus(FocusDirection.Next) },
                )
            }
            // clickButton is passed without arguments. Any calculation it starts must work from
            // state the view model already holds from the update and select calls above.
            VapeButton(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(vertical = 5.dp),
                uiState = uiState.content.calculateButton,
                onClick = coilViewModel::clickButton,
            )
        }
    }
}
