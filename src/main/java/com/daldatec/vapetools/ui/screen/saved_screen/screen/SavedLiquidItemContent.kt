/*
 * Draws the saved-liquid row at a given position by reading the card state from items and showing
 * a LiquidCard whose edit and delete actions open the matching dialog through the view model.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.internal.ComposableLambda

import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState
import com.daldatec.vapetools.ui.screen.saved_screen.viewmodel.SavedLiquidsViewModel

class SavedLiquidItemContent(
  private val items: List<SavedLiquidsState.Content.LiquidList.LiquidCardState>,
  private val viewModel: SavedLiquidsViewModel,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  /**
   * An index past the end of items throws, so it must come from a lazy list built over this same
   * list.
   */
  private val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index]

    LiquidCard(
      liquid = item, onEditLiquidClick = remember(viewModel, item) {
        {
          viewModel.showEditLiquidDialog(item)
        }
      }
    , onDeleteLiquidClick = remember(viewModel, item) {
        {
          viewModel.showDeleteDialog(item)
        }
      }
    )
  }

  // A composable item lambda compiles to a function taking the composer and the changed flags.
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    (content as ComposableLambda).invoke(scope, index, composer, changed)
  }
}
