/*
 * Draws a full-width button that asks loadDetail for the next chapter page of one book. Results go
 * into the caller's detail, chapterPage, error and loading states, which are handed in rather than
 * owned here, so the screen holding them sees every update.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.BookDetail
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun ScalingLazyListItemScope.LoadButtonItem(
    scope: CoroutineScope,
    site: String,
    bookId: String,
    chapterPage: MutableState<Int>,
    detail: MutableState<BookDetail?>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
) {
    // Requests the page after the current chapter page.
    val onClick = remember(scope, site, bookId) {
        {
            // chapterPage.value is read when the click runs, not when the lambda is remembered. So
            // a lambda cached only on scope, site and bookId still asks for page 3 once page 2 is
            // current.
            loadDetail(scope, site, bookId, detail, chapterPage, error, loading, chapterPage.value + 1, reset = false)
        }
    }
    FilledTonalButton(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
    ) { Text(buttonLabel()) }
}

private fun buttonLabel(): String = "加载更多"
