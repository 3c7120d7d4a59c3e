/*
 * Maps a list position to the content type of the card at that position, so a lazy list can ask by
 * index.
 */
package com.daldatec.vapetools.ui.screen.saved_screen.screen

import com.daldatec.vapetools.ui.screen.saved_screen.state.SavedLiquidsState

class ContentTypeIndex(
  private val contentType: Function1<SavedLiquidsState.Content.LiquidList.LiquidCardState, Any?>,
  private val items: List<SavedLiquidsState.Content.LiquidList.LiquidCardState>,
) : Function1<Int, Any?> {
  public override fun invoke(index: Int): Any? {
    return contentType(items[index])
  }
}
