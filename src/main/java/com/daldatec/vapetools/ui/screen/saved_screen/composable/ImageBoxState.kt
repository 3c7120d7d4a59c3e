/*
 * Immutable state pairing an optional image Uri with an integer version number.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.composable

import android.net.Uri

data class ImageBoxState(
    val imageUri: Uri? = null,
    val imageUriVersion: Int = 0,
)
