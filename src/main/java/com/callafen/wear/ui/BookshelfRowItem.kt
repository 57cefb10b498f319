/*
 * Adds one lazy-list row per entry and gives each BookshelfRow two callbacks: one reruns refresh
 * with the shared states, and the other shows text by writing it into toast.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListScope
import androidx.wear.compose.foundation.lazy.items
import com.callafen.wear.AppState
import com.callafen.wear.model.BookshelfItem
import kotlinx.coroutines.CoroutineScope

// One row per shelf entry; a row change reloads the current folder.
internal fun ScalingLazyListScope.bookshelfRowItems(
    list: List<BookshelfItem>,
    app: AppState,
    scope: CoroutineScope,
    parentId: Long?,
    items: MutableState<List<BookshelfItem>>,
    breadcrumb: MutableState<List<BookshelfItem>>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
    toast: MutableState<String>,
) {
    items(list) { item ->
        BookshelfRow(item, app, scope, {
            // parentId is captured when the list is built, so a reload from any row targets the
            // folder this list belongs to.
            refresh(scope, parentId, items, breadcrumb, error, loading)
        }, { text: String ->
            toast.value = text
        })
    }
}
