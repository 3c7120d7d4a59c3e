/*
 * Edits a liquid in a dialog whose fields all come from the view model's LiquidDialog state. Every
 * edit goes back through updateLiquidDialog as a change to that state, so the composable keeps no
 * copy of the values. The only local state is the pending photo uri and whether the date picker is
 * open, and both are saved across recreation. The date picker and the camera launcher write their
 * results into the same dialog state, and dismissing or cancelling goes to dismissDialog.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import com.daldatec.vapetools.R
import com.daldatec.vapetools.data.db.LiquidEvent
import com.daldatec.vapetools.ui.common.composable.VapeComboBox
import com.daldatec.vapetools.ui.common.composable.VapeTextField
import com.daldatec.vapetools.ui.common.composable.VapeTextFieldState
import com.daldatec.vapetools.ui.screen.saved_screen.composable.FiveStarRatingSelector
import com.daldatec.vapetools.ui.screen.saved_screen.composable.ImageBox
import com.daldatec.vapetools.ui.screen.saved_screen.composable.ImageBoxState
import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState
import com.daldatec.vapetools.ui.screen.saved_screen.viewmodel.SavedLiquidsViewModel
import java.io.File
import java.time.Instant
import java.time.ZoneOffset

/**
 * The new-liquid and edit-liquid dialog. Save sends LiquidEvent.SaveLiquid; the photo box takes a
 * photo with the camera into a file of the app's own, shared through the FileProvider.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LiquidDialog(viewModel: SavedLiquidsViewModel, dialog: SavedLiquidsState.Content.LiquidDialog) {
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Saved because the camera result can arrive after the activity was recreated, and the
    // callback then still needs the uri the photo was written to.
    var photoUri by rememberSaveable { mutableStateOf<Uri?>(null) }
    var pickingDate by rememberSaveable { mutableStateOf(false) }
    // TakePicture writes the full image into the uri given to launch and reports true only when a
    // photo was saved, so a cancel leaves the dialog's image as it was.
    val camera = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
        val uri = photoUri
        // A new photo under the same uri bumps the version, so the box loads it again.
        if (taken && uri != null) viewModel.updateLiquidDialog { it.copy(image = ImageBoxState(uri, it.image.imageUriVersion + 1)) }
    }

    // Binds one text field. Each keystroke hands updateLiquidDialog a change that copies the new
    // text into this field. The keyboard's Next action moves focus on, so the fields are filled in
    // the order they are laid out.
    @Composable
    fun Field(state: VapeTextFieldState, change: SavedLiquidsState.Content.LiquidDialog.(String) -> SavedLiquidsState.Content.LiquidDialog) =
        VapeTextField(Modifier.fillMaxWidth(), state, { value -> viewModel.updateLiquidDialog { it.change(value) } }) {
            focusManager.moveFocus(FocusDirection.Next)
        }

    AlertDialog(
        onDismissRequest = viewModel::dismissDialog,
        title = { Text(stringResource(if (dialog.id == 0) R.string.label_new_liquid else R.string.label_edit_liquid)) },
        text = {
            Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                Field(dialog.name) { copy(name = name.copy(value = it)) }
                Field(dialog.quantity) { copy(quantity = quantity.copy(value = it)) }
                Field(dialog.pgRatio) { copy(pgRatio = pgRatio.copy(value = it)) }
                Field(dialog.additiveRatio) { copy(additiveRatio = additiveRatio.copy(value = it)) }
                // The aroma type is picked from a combo box rather than typed, and the chosen item
                // replaces selectedItem.
                VapeComboBox(state = dialog.aromaType, onItemSelected = { item ->
                    viewModel.updateLiquidDialog { it.copy(aromaType = it.aromaType.copy(selectedItem = item)) }
                })
                Field(dialog.aromaRatio) { copy(aromaRatio = aromaRatio.copy(value = it)) }
                Field(dialog.nicotineStrength) { copy(nicotineStrength = nicotineStrength.copy(value = it)) }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Shows the chosen date as its yyyy-MM-dd text, or the label while none is
                    // set.
                    TextButton(onClick = { pickingDate = true }) {
                        Text(dialog.steepingDate ?: stringResource(R.string.label_steeping_date))
                    }
                    // Clearing sets the date back to null, which also hides this button.
                    if (dialog.steepingDate != null) IconButton(
                        onClick = { viewModel.updateLiquidDialog { it.copy(steepingDate = null) } },
                        content = ComposableSingletonsSavedLiquidsScreenKt.deleteIcon,
                    )
                }
                Field(dialog.note) { copy(note = note.copy(value = it)) }
                // Tapping a star stores that star's number as the rating.
                FiveStarRatingSelector(
                    modifier = Modifier.width(200.dp),
                    starSize = 40.dp,
                    selectedStar = dialog.rating,
                    onStarClick = { star -> viewModel.updateLiquidDialog { it.copy(rating = star) } },
                    clickable = true,
                )
                // A first photo goes to a new file under filesDir/photos, named by the current
                // time in milliseconds, and mkdirs makes sure that folder exists before the camera
                // writes to it. getUriForFile works only for a FileProvider whose authority is the
                // package name plus .fileprovider and whose paths include this folder. photoUri is
                // set before launch so that the result callback knows which uri was used.
                ImageBox(
                    state = dialog.image,
                    onClick = {
                        // Photos are replaced in place: the box's uri is reused once it has one.
                        val uri = dialog.image.imageUri ?: FileProvider.getUriForFile(
                            context, "${context.packageName}.fileprovider",
                            File(context.filesDir, "photos/${System.currentTimeMillis()}.jpg").apply { parentFile?.mkdirs() },
                        )
                        photoUri = uri
                        camera.launch(uri)
                    },
                    onClickDelete = { viewModel.updateLiquidDialog { it.copy(image = ImageBoxState()) } },
                )
            }
        },
        confirmButton = {
            Button(onClick = { viewModel.onEvent(LiquidEvent.SaveLiquid) }, content = ComposableSingletonsSavedLiquidsScreenKt.saveText)
        },
        dismissButton = {
            TextButton(onClick = viewModel::dismissDialog, content = ComposableSingletonsSavedLiquidsScreenKt.cancelText)
        },
    )

    // The picker state is remembered inside this branch, so it is dropped on close and the picker
    // opens each time with no date selected.
    if (pickingDate) {
        val dateState = rememberDatePickerState()
        // selectedDateMillis is UTC midnight of the picked day, so converting at UTC keeps that
        // calendar day whatever the device's zone. LocalDate.toString gives the yyyy-MM-dd form
        // that LiquidDto stores. With no day picked, OK just closes the picker.
        DatePickerDialog(
            onDismissRequest = { pickingDate = false },
            confirmButton = {
                TextButton(onClick = {
                    dateState.selectedDateMillis?.let { millis ->
                        val date = Instant.ofEpochMilli(millis).atZone(ZoneOffset.UTC).toLocalDate().toString()
                        viewModel.updateLiquidDialog { it.copy(steepingDate = date) }
                    }
                    pickingDate = false
                }, content = ComposableSingletonsSavedLiquidsScreenKt.okayText)
            },
            dismissButton = {
                TextButton(onClick = { pickingDate = false }, content = ComposableSingletonsSavedLiquidsScreenKt.cancelText)
            },
        ) {
            DatePicker(dateState)
        }
    }
}
