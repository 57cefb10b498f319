package com.callafen.wear.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun DetailScreen(app: AppState, site: String, bookId: String) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    var detail by remember { mutableStateOf<BookDetail?>(null) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf("") }
    var chapterPage by remember { mutableStateOf(1) }
    var toast by remember { mutableStateOf("") }

    // Loads chapter page p; with append the new chapters follow the ones already shown
    fun load(p: Int, append: Boolean) {
        scope.launch {
            try {
                var d = withContext(Dispatchers.IO) { fetchDetail(site, bookId, p) }
                if (append) {
                    // Reads detail when the fetch completes, not when it was launched.
                    val current = detail
                    if (current != null) {
                        // Only the chapter list is merged: earlier chapters come first, then this
                        // page's chapters. Every other book field comes from the latest fetch. If
                        // nothing was loaded yet, append acts as a plain replace.
                        d = d.copy(book = d.book.copy(chapters = current.book.chapters + d.book.chapters))
                    }
                }
                detail = d
                // The page number advances only on success, so a failed "load more" retries the
                // same page next time.
                chapterPage = p
                error = ""
            } catch (e: Exception) {
                // Exceptions with a null message get a fixed fallback text.
                error = e.message ?: "加载失败"
            } finally {
                // Cleared on failure too. The spinner only shows while nothing is loaded, so an
                // error with no detail shows just the message.
                loading = false
            }
        }
    }

    fun showToast(msg: String) { toast = msg }

    // Reloads from page 1 whenever site or bookId changes.
    LaunchedEffect(site, bookId) {
        load(1, false)
    }

    // Local copy so the null checks below smart-cast within this composition.
    val d = detail
    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item { Text(d?.book?.title ?: "", fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            if (toast.isNotEmpty()) { item { Text(toast, fontSize = 11.sp) } }
            if (error.isNotEmpty()) { item { Text(error, fontSize = 11.sp) } }
            if (d == null && loading) { item { LoadingIndicator() } }
            if (d != null) {
                val book = d.book
                item { Text(book.title, fontSize = 13.sp) }
                if (book.description.isNotEmpty()) { item { Text(book.description, color = secondaryText, fontSize = 11.sp) } }
                item {
                    // The toast is set only after addToShelf returns without throwing.
                    Card(onClick = { scope.launch { app.addToShelf(site, bookId); showToast("已加入书架") } }, modifier = Modifier.fillMaxWidth()) {
                        Text("加入书架", fontSize = 13.sp)
                    }
                }
                item {
                    Card(onClick = { scope.launch { app.startReading(book, site, bookId); showToast("开始阅读") } }, modifier = Modifier.fillMaxWidth()) {
                        Text("开始阅读", fontSize = 13.sp)
                    }
                }
                item { Text("#${d.chapterPage.hasNext}", color = secondaryText, fontSize = 10.sp) }

                val chapters = book.chapters
                // The index counts across all appended pages, so openReader gets the position in
                // the merged list.
                items(chapters.size) { i ->
                    ChapterRow(chapters[i], i) { app.openReader(book, site, bookId, i) }
                }
                if (d.chapterPage.hasNext) {
                    item {
                        Card(onClick = { loading = true; load(chapterPage + 1, true) }, modifier = Modifier.fillMaxWidth()) {
                            Text("加载更多", fontSize = 13.sp)
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun ChapterRow(chapter: Chapter, index: Int, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // An empty title is shown as a placeholder label.
            Text(if (chapter.title.isNotEmpty()) chapter.title else "VIP/需要登录", color = Color(0xFFE6E0E9), fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
            Spacer(Modifier.width(6.dp))
            // The order number is shown only when it is positive.
            if (chapter.order > 0) Text("#${chapter.order}", color = secondaryText, fontSize = 10.sp)
        }
    }
}
