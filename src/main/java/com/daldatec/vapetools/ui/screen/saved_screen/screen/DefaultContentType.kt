package com.daldatec.vapetools.ui.screen.saved_screen.screen

// Default content type of a lazy list item: none.
object DefaultContentType : Function1<Any?, Nothing?>  {
  /**
   * Returning null puts every item under the same content type.
   */
  override fun invoke(item: Any?): Nothing? = null

}
