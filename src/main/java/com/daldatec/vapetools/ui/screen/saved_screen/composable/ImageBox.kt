/*
 * Shows a 200dp-tall, full-width picture slot. It displays an image that Coil loads from the
 * state's imageUri, or an add-photo placeholder while no image has loaded. The gray border appears
 * only while the URI is null. The painter restarts whenever imageUriVersion changes, so a version
 * change reloads even when the URI is the same. Passing onClick makes the slot tappable and adds a
 * close button over a loaded image that calls onClickDelete.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.composable

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddAPhoto
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

@Composable
private fun createDeleteIcon(): @Composable () -> Unit {
    // Returns a lambda rather than drawing directly. The errorContainer tint is resolved when the
    // returned lambda runs.
    return {
        Icon(
            imageVector = Icons.Default.Cancel,
            contentDescription = "Delete liquid",
            tint = MaterialTheme.colorScheme.errorContainer,
        )
    }
}

@Composable
fun ImageBox(
    state: ImageBoxState,
    onClick: (() -> Unit)?,
    onClickDelete: () -> Unit = {}
) {
    val paddingModifier = Modifier.padding(top = 5.dp)

    // BORDER
    val borderWidth: Dp
    val borderColor: Color
    // The border follows whether a URI is set, not whether it loaded. A URI that fails to load
    // shows the placeholder without a border.
    if (state.imageUri == null) {
        borderWidth = 3.dp
        borderColor = Color.LightGray
    } else { // Dont show border if an image is set
        borderWidth = 0.dp
        borderColor = Color.Transparent
    }
    val borderModifier = Modifier
        .border(borderWidth, borderColor, RoundedCornerShape(5.dp))

    // A null onClick disables the tap area and also hides the delete button below.
    val isClickable = onClick != null
    val clickModifier = Modifier
        .clickable(enabled = isClickable) {
            onClick?.invoke()
        }

    val modifier = Modifier
        .fillMaxWidth()
        .height(200.dp)
        .clip(RoundedCornerShape(5.dp))

    // Padding sits outside the border. The border comes before the clip, so the clip does not cut
    // it. The click comes after the clip, so its ripple stays inside the rounded shape.
    val boxModifier = paddingModifier
        .then(borderModifier) // Order is important
        .then(modifier)
        .then(clickModifier)

    val painter = rememberAsyncImagePainter(
        state.imageUri
    )

    // Runs on first composition and again each time the version value changes, restarting the load
    // for the current URI.
    LaunchedEffect(state.imageUriVersion) {
        painter.restart()
    }

    Box(
        modifier = boxModifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Shadows the state parameter: from here on, state is the painter's load state. Collecting
        // it recomposes the box when loading finishes.
        val state by painter.state.collectAsState()

        // Only Success shows the image. Loading, empty and error states all fall through to the
        // placeholder.
        if (state is AsyncImagePainter.State.Success) { // Show Image
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(12.dp)),  // rounded corners
                contentScale = ContentScale.Crop
            )
            // The delete button is offered only when the slot is tappable, pinned to the image's
            // top-right corner.
            if (isClickable) {

                val buttonColors = IconButtonDefaults.iconButtonColors()
                IconButton(
                    onClick = onClickDelete,
                    modifier = Modifier.align(Alignment.TopEnd),
                    colors = buttonColors
                ) {
                    Icon(
                        painter = rememberVectorPainter(Icons.Default.Close),
                        contentDescription = null,
                        tint = Color.LightGray
                    )
                }

            }
        } else { // Show Add Button
            // Fit with 50dp padding keeps the icon small and centered inside the bordered slot.
            Image(
                imageVector = Icons.Default.AddAPhoto,
                contentDescription = "Add a photo",
                modifier = Modifier
                    .padding(50.dp)
                    .fillMaxSize(),
                alignment = Alignment.Center,
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(Color.LightGray) // uses alpha = 0xFF
            )
        }
    }
}
