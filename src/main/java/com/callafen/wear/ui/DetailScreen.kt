/*
 * Shows one book's details on a Wear OS screen and pages through its chapter list. When the screen
 * opens, it loads the first chapter page for the given site and book. A load-more item fetches
 * later pages and adds their chapters to the end of the list. The screen keeps its data in
 * remembered MutableState holders; `loadDetail` writes to them from a coroutine, and changes to
 * them recompose the list. `ChapterRow` draws a single chapter as a tappable card.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.Text
import com.callafen.wear.AppState
import com.callafen.wear.model.BookDetail
import com.callafen.wear.model.Chapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun DetailScreen(app: AppState, site: String, bookId: String) {
    // Work launched in this scope is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    val detail = remember { mutableStateOf<BookDetail?>(null) }
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf("") }
    // Holds the number of the last chapter page that loaded successfully, starting at 1.
    val chapterPage = remember { mutableStateOf(1) }
    val toast = remember { mutableStateOf("") }

    // The effect restarts when site or bookId changes, and reset replaces any shown detail. The
    // load runs in the remembered scope, not in the effect's own coroutine.
    LaunchedEffect(site, bookId) {
        loadDetail(scope, site, bookId, detail, chapterPage, error, loading, 1, reset = true)
    }

    // Reading the state once into a local lets the null checks below smart-cast `d`.
    val d = detail.value
    val actions = DetailActionsItem(scope, site, bookId, app, toast)
    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item { TitleItem(d) }
            if (toast.value.isNotEmpty()) { item { ToastText(toast) } }
            if (error.value.isNotEmpty()) { item { ErrorItem(error) } }
            // The spinner shows only before the first result arrives, so a later page load keeps
            // the existing list on screen.
            if (d == null && loading.value) { item { LoadingBox() } }
            if (d != null) {
                val book = d.book
                item { BookInfoItem(book) }
                if (book.description.isNotEmpty()) { item { DescriptionItem(book) } }
                item(content = actions)
                item { ActionButtons(scope, book, site, bookId, toast) }
                item { ChapterCountHeader(d) }

                val chapters = book.chapters
                // The index counts across all appended pages, so the reader gets the position in
                // the merged list.
                items(chapters.size) { i -> ChapterListItem(i, chapters, book, app, site, bookId) }
                // `hasNext` comes from the most recent response, so the button disappears after
                // the last page.
                if (d.chapterPage.hasNext) {
                    item { LoadButtonItem(scope, site, bookId, chapterPage, detail, error, loading) }
                }
            }
        }
    }
}

// Loads chapter page p; unless reset, the new chapters follow the ones already shown
internal fun loadDetail(
    scope: CoroutineScope,
    site: String,
    bookId: String,
    detail: MutableState<BookDetail?>,
    chapterPage: MutableState<Int>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
    p: Int,
    reset: Boolean,
) {
    scope.launch {
        try {
            // The fetch runs on the IO dispatcher, and the state writes that follow run back in
            // the launching scope's context.
            var d = withContext(Dispatchers.IO) { loadBookDetail(site, bookId, p) }
            if (!reset) {
                val current = detail.value
                if (current != null) {
                    // The old chapters come first. For example, 50 chapters on screen plus a
                    // 50-chapter page 2 gives 100. All other fields come from the newest response.
                    // If nothing has loaded yet, the new page simply replaces the empty state.
                    d = d.copy(book = d.book.copy(chapters = current.book.chapters + d.book.chapters))
                }
            }
            detail.value = d
            // The page number changes only on success, so after a failure the page counter still
            // points at the last good page.
            chapterPage.value = p
            error.value = ""
        } catch (e: Exception) {
            // Detail stays unchanged on failure, so chapters that have already loaded stay visible
            // under the error.
            error.value = e.message ?: "加载失败"
        } finally {
            // The `finally` block clears the flag on both success and failure.
            loading.value = false
        }
    }
}

@Composable
internal fun ChapterRow(chapter: Chapter, index: Int, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A chapter with an empty title shows a fixed placeholder label instead. Long titles
            // are cut to one line with an ellipsis.
            Text(if (chapter.title.isNotEmpty()) chapter.title else "VIP/需要登录", color = Color(0xFFE6E0E9), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.width(6.dp))
            // The number is shown only when the order is positive, so an order of 0 shows no
            // number.
            if (chapter.order > 0) Text("#${chapter.order}", color = secondaryText, fontSize = 10.sp)
        }
    }
}
