/*
 * Starts a coroutine that fetches a folder's entries and breadcrumb on the IO dispatcher and
 * writes them into the caller's Compose states. On failure, items and breadcrumb keep their
 * previous values and error gets the exception message or a fixed fallback text.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState
import com.callafen.wear.model.BookshelfItem
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// Loads the entries and breadcrumb of the given folder off the main thread.
internal fun refresh(
    scope: CoroutineScope,
    parentId: Long?,
    items: MutableState<List<BookshelfItem>>,
    breadcrumb: MutableState<List<BookshelfItem>>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    scope.launch {
        loading.value = true
        error.value = ""
        runCatching {
            withContext(Dispatchers.IO) {
                ApiClient.bookshelfItems(parentId)
            }
        }.onSuccess { (list, crumbs) ->
            items.value = list
            breadcrumb.value = crumbs
        }.onFailure {
            error.value = it.message ?: "加载失败"
        }
        // This runs after either outcome because runCatching holds the exception, so the loading
        // flag is always cleared.
        loading.value = false
    }
}
