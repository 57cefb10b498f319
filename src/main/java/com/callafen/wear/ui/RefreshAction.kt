/*
 * Wraps refresh in a no-argument function object. It holds the scope, folder id and state holders,
 * so callers can reload that folder without passing them again.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.model.BookshelfItem

import kotlin.jvm.functions.Function0

import kotlinx.coroutines.CoroutineScope

internal class RefreshAction(
  private val scope: CoroutineScope,
  private val parentId: Long?,
  private val items: MutableState<List<BookshelfItem>>,
  private val breadcrumb: MutableState<List<BookshelfItem>>,
  private val error: MutableState<String>,
  private val loading: MutableState<Boolean>,
) : Function0<Unit> {
  override fun invoke() {
    refresh(scope, parentId, items, breadcrumb, error, loading)
  }
}
