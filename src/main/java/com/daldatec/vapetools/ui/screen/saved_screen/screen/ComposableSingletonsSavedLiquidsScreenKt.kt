/*
 * Keeps the saved-liquids screen's fixed composable pieces as fields of one object: icons whose
 * content descriptions come from string resources, and button labels. Each lambda is created once
 * and shared, so passing it as a slot does not make a new instance on every recomposition. Text is
 * looked up with stringResource during composition, so it follows the current locale.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Backspace
import androidx.compose.material.icons.filled.DeleteForever
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.daldatec.vapetools.R

internal object ComposableSingletonsSavedLiquidsScreenKt {
  /**
   * Draws nothing, for a RowScope slot that has to be filled but should stay empty.
   */
  internal val emptyActions: @Composable RowScope.() -> Unit =
      {
      }


  internal val newLiquidIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Add,
          contentDescription = stringResource(R.string.label_new_liquid),
        )
      }


  internal val editLiquidIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Edit,
          contentDescription = stringResource(R.string.label_edit_liquid),
        )
      }


  internal val deleteLiquidIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.DeleteForever,
          contentDescription = stringResource(R.string.saved_liquids_delete_description),
        )
      }


  internal val saveText: @Composable RowScope.() -> Unit =
      {
        Text(stringResource(R.string.label_save))
      }


  /**
   * Backspace glyph with the generic delete label, separate from deleteLiquidIcon, which uses the
   * saved-liquid delete description.
   */
  internal val deleteIcon: @Composable () -> Unit =
      {
        Icon(
          imageVector = Icons.Default.Backspace,
          contentDescription = stringResource(R.string.label_delete),
        )
      }


  internal val okayText: @Composable RowScope.() -> Unit =
      {
        Text(stringResource(R.string.label_okay))
      }


  internal val cancelText: @Composable RowScope.() -> Unit =
      {
        Text(stringResource(R.string.label_cancel))
      }
}
