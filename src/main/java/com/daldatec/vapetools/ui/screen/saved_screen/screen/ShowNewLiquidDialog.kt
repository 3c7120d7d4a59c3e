/*
 * No-argument callback that opens the new-liquid dialog through the view model.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import com.daldatec.vapetools.ui.screen.saved_screen.viewmodel.SavedLiquidsViewModel

internal class ShowNewLiquidDialog(private val viewModel: SavedLiquidsViewModel) : Function0<Unit>  {
  override fun invoke() {
    viewModel.showNewLiquidDialog()
  }
}
