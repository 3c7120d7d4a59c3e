/*
 * Maps a list position to the key of the card there; items must be the same list the lazy list
 * indexes into.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState

class KeyedItemIndex(
  private val key: Function1<SavedLiquidsState.Content.LiquidList.LiquidCardState, Any>,
  private val items: List<SavedLiquidsState.Content.LiquidList.LiquidCardState>,
) : Function1<Int, Any> {
  public override fun invoke(index: Int): Any {
    return key(items[index])
  }
}
