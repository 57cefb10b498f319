/*
 * Loads the user's reading history once, off the main thread, and shows it as a scrolling watch
 * list of tappable book cards. Three remembered values (books, loading flag, error text) are
 * written by that single load and decide which status rows appear above the cards. Tapping a card
 * pushes the book's detail screen, and back pops the navigation stack.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.ListHeader
import androidx.wear.compose.material3.Text
import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.model.BookshelfItem
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Composable
fun ReadingHistoryScreen(app: AppState) {
    val scope = rememberCoroutineScope()
    val state = rememberScalingLazyListState()
    // Held in remember, so these values survive recomposition and are rebuilt only when the screen
    // re-enters composition.
    var books by remember { mutableStateOf<List<BookshelfItem>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var error by remember { mutableStateOf("") }

    // With a Unit key the load starts once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        try {
            // Requests at most 50 entries on the IO dispatcher; the result is assigned back on the
            // composition's context, which triggers recomposition.
            books = withContext(Dispatchers.IO) { ApiClient.readingHistory(50) }
        } catch (e: Exception) {
            // Uses a fixed message when the exception carries none, so the error row still
            // appears.
            error = e.message ?: "加载失败"
        } finally {
            // Clears loading on both success and failure, so the loading row cannot stay forever.
            loading = false
        }
    }

    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(state = state, modifier = Modifier.fillMaxSize()) {
            item(content = ComposableSingletons.ReadingHistoryScreenKt.titleContent)
            // The error row can appear alongside any books already set, since books is left
            // untouched on failure.
            if (error.isNotEmpty()) {
                item { CenteredHint("加载失败：$error", errorColor) }
            }
            // The loading row shows only while nothing has arrived; for example, books empty and
            // loading true after the first frame.
            if (books.isEmpty() && loading) {
                item(content = ComposableSingletons.ReadingHistoryScreenKt.loadingContent)
            }
            // The empty message needs all three conditions: a finished load, no error and zero
            // books. A failed load shows only the error row, not this one.
            if (books.isEmpty() && !loading && error.isEmpty()) {
                item(content = ComposableSingletons.ReadingHistoryScreenKt.emptyContent)
            }

            // Entries missing site or bookId still take a list slot but draw nothing, because the
            // detail screen needs both.
            items(books) { book ->
                if (book.site.isNotEmpty() && book.bookId.isNotEmpty()) {
                    Card(
                        onClick = { app.nav.push(Screen.Detail(book.site, book.bookId)) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // A fixed 42×58 dp cover keeps every row the same height.
                            Cover(book.coverUrl, modifier = Modifier.width(42.dp).height(58.dp))
                            // weight(1f) gives the text column whatever width the cover leaves, so
                            // long titles are cut with an ellipsis.
                            Column(
                                modifier = Modifier.weight(1f).padding(start = 8.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                // Shows name when title is empty.
                                Text(
                                    book.title.ifEmpty { book.name },
                                    color = Color(0xFFE6E0E9),
                                    fontSize = 13.sp,
                                    fontWeight = FontWeight.SemiBold,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // Shows a placeholder when author is empty.
                                Text(
                                    book.author.ifEmpty { "未知名" },
                                    color = secondaryText,
                                    fontSize = 10.sp,
                                    maxLines = 1,
                                    overflow = TextOverflow.Ellipsis
                                )
                                // The progress line is left out entirely when no chapter title is
                                // known, so such cards have two text lines instead of three.
                                if (book.lastReadChapterTitle.isNotEmpty()) {
                                    Text(
                                        "读到：${book.lastReadChapterTitle}",
                                        color = primary,
                                        fontSize = 10.sp,
                                        maxLines = 1,
                                        overflow = TextOverflow.Ellipsis
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
