package com.callafen.wear.ui

import com.callafen.wear.model.BookshelfItem

import kotlin.jvm.functions.Function1

// Maps a list position to the key of the item at that position.
class ItemKeys(
  private val key: (BookshelfItem) -> Any?,
  private val items: List<BookshelfItem>,
) : Function1<Int, Any?> {
  /**
   * The index must be valid for the items list passed in at construction.
   */
  override fun invoke(index: Int): Any? {
    return key(items[index])
  }
}
