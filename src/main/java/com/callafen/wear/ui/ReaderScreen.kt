/*
 * Shows one book chapter at a time on a Wear screen, with rotary scrolling, chapter stepping, font
 * size and day/night controls. Opening the screen fetches the book's whole chapter list page by
 * page. Once that detail is set, an effect loads the chapter at the starting index. Each chapter
 * load fetches its text off the main thread, shows it, then saves reading progress. The remembered
 * state (detail, chapterIndex, chapter, loading, err) is shared by both loaders and decides
 * whether the loading, error or chapter text view appears.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.rotary.RotaryScrollableDefaults
import androidx.wear.compose.foundation.rotary.rotaryScrollable
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.model.BookDetail
import com.callafen.wear.model.Chapter
import com.callafen.wear.net.ApiClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ReaderScreen(app: AppState, site: String, bookId: String, initialIndex: Int) {
    val scope = rememberCoroutineScope()
    var detail by remember { mutableStateOf<BookDetail?>(null) }
    // Only the lower bound is applied here. The upper bound comes when loadChapter clamps, so an
    // initialIndex of -2 starts at 0, and 40 in a 25-chapter book becomes 24 on the first load.
    var chapterIndex by remember { mutableIntStateOf(initialIndex.coerceAtLeast(0)) }
    var chapter by remember { mutableStateOf<Chapter?>(null) }
    var loading by remember { mutableStateOf(true) }
    var err by remember { mutableStateOf("") }
    var fontSize by remember { mutableIntStateOf(15) }
    var dark by remember { mutableStateOf(true) }
    // This is rebuilt on each recomposition from detail and stays empty until loadDetail finishes.
    // Before then, loadChapter and the next-chapter guard do nothing.
    val chapters = detail?.book?.chapters ?: emptyList()
    val bg = if (dark) background else Color(0xFFF5F0EB)
    val fg = if (dark) Color(0xFFE6E0E9) else Color(0xFF1B1B1B)
    val secondary = if (dark) secondaryText else Color(0xFF6B6467)
    val scroll = rememberScrollState()

    // On success with chapters, loading is left true. The detail effect then calls loadChapter,
    // and that call is what clears it.
    fun loadDetail() {
        scope.launch {
            try {
                // Every chapter page is fetched before detail is set, so any chapter index can be read.
                var d = withContext(Dispatchers.IO) { loadBookDetail(site, bookId, 1) }
                var page = 1
                // Each merged copy keeps the newest page's chapterPage, so the loop ends at the
                // first page that reports no next page. For a book with three pages it fetches
                // pages 1, 2 and 3 and joins their chapters in that order.
                while (d.chapterPage.hasNext) {
                    page++
                    val next = withContext(Dispatchers.IO) { loadBookDetail(site, bookId, page) }
                    d = next.copy(book = next.book.copy(chapters = d.book.chapters + next.book.chapters))
                }
                detail = d
                // A book with no chapters has nothing to load, so say so instead of loading forever.
                if (d.book.chapters.isEmpty()) { err = "暂无章节"; loading = false }
            } catch (e: Exception) {
                err = e.message ?: "加载失败"
                loading = false
            }
        }
    }

    fun loadChapter(target: Int) {
        if (chapters.isEmpty()) return
        // Clamping keeps the list access in range: a target of 12 in a 10-chapter book reads index
        // 9.
        val idx = target.coerceIn(0, chapters.size - 1)
        // chapterIndex is set before the fetch starts, so the staleness check after the fetch
        // compares against the most recent request.
        chapterIndex = idx
        val basic = chapters[idx]
        loading = true
        // Without clearing err here, the when below would keep showing an earlier error instead of
        // the new chapter.
        err = ""
        scope.launch {
            var full: Chapter? = null
            withContext(Dispatchers.IO) {
                // Fall back to the non-preferred source when the first fetch fails or comes back blank
                full = try {
                    val first = ApiClient.chapterContent(site, bookId, basic.id, basic.title, basic.url, true)
                    if (first.content.isBlank()) {
                        ApiClient.chapterContent(site, bookId, basic.id, basic.title, basic.url, false)
                    } else {
                        first
                    }
                } catch (e: Exception) {
                    try {
                        ApiClient.chapterContent(site, bookId, basic.id, basic.title, basic.url, false)
                    } catch (e2: Exception) { null }
                }
            }
            // A later tap has moved on to another chapter, whose own fetch shows it and saves
            // progress.
            if (idx != chapterIndex) return@launch
            // When both fetches fail, the chapter's basic entry is shown with placeholder text
            // rather than as an error, so the navigation buttons keep working.
            chapter = full ?: basic.copy(content = "[未能加载正文]")
            loading = false
            val b = detail?.book
            // Progress is saved only for a chapter whose text was actually fetched. A failed save
            // is swallowed, so it never changes what the reader sees.
            if (b != null && full != null) {
                withContext(Dispatchers.IO) {
                    try {
                        ApiClient.saveReadingProgress(site, bookId, basic.id, idx, basic.title, b.title, b.author, b.coverUrl, b.description, b.sourceUrl)
                    } catch (_: Exception) {}
                }
            }
        }
    }

    LaunchedEffect(site, bookId) {
        loadDetail()
    }
    // Keyed on detail, this fires once the full chapter list has been set and loads the starting
    // chapter.
    LaunchedEffect(detail) {
        if (detail != null && chapters.isNotEmpty()) {
            loadChapter(chapterIndex)
        }
    }

    val requester = remember { FocusRequester() }
    // Focus is requested once so that rotary input routed through requester reaches the scrolling
    // column.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    WearScreen(onBack = { app.nav.pop() }) {
        Column(Modifier.fillMaxSize().background(bg)) {
            Row(Modifier.fillMaxWidth().padding(start = 12.dp, top = 52.dp, end = 10.dp, bottom = 2.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(detail?.book?.title ?: "阅读", color = fg, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                    Text("${chapterIndex + 1} / ${chapters.size}", color = secondary, fontSize = 10.sp)
                }
            }

            Column(
                Modifier.weight(1f).fillMaxWidth()
                    .rotaryScrollable(RotaryScrollableDefaults.behavior(scroll), requester)
                    .verticalScroll(scroll).padding(horizontal = 10.dp, vertical = 4.dp)
            ) {
                val ch = chapter
                // The branch order sets the priority: loading hides both error and text, and a
                // non-empty err hides any chapter already loaded.
                when {
                    loading -> Text("正在加载正文…", color = secondary, fontSize = 12.sp)
                    err.isNotEmpty() -> Text("出错：$err", color = errorColor, fontSize = 12.sp)
                    ch != null -> {
                        // The title size and line height follow the body size; at the default of
                        // 15, the title is 17sp and lines are 21sp apart.
                        Text(ch.title, color = fg, fontSize = (fontSize + 2).sp, fontWeight = FontWeight.Bold)
                        Spacer(Modifier.size(8.dp))
                        Text(ch.content, color = fg, fontSize = fontSize.sp, lineHeight = (fontSize + 6).sp)
                    }
                }
            }

            Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The index guards keep the previous button from going below the first chapter and
                // the next button from going past the last.
                FilledTonalButton({ if (chapterIndex > 0) loadChapter(chapterIndex - 1) }, Modifier.weight(1f), content = ComposableSingletons.ReaderScreenKt.previousChapterContent)
                Spacer(Modifier.width(6.dp))
                FilledTonalButton({ if (chapterIndex < chapters.size - 1) loadChapter(chapterIndex + 1) }, Modifier.weight(1f), content = ComposableSingletons.ReaderScreenKt.nextChapterContent)
                Spacer(Modifier.width(6.dp))
                // The font size moves by 1 per tap and is held between 11 and 24.
                FilledTonalButton({ fontSize = (fontSize - 1).coerceAtLeast(11) }, Modifier.weight(0.55f), content = ComposableSingletons.ReaderScreenKt.decreaseFontContent)
                FilledTonalButton({ fontSize = (fontSize + 1).coerceAtMost(24) }, Modifier.weight(0.55f), content = ComposableSingletons.ReaderScreenKt.increaseFontContent)
                Spacer(Modifier.width(6.dp))
                // Flipping dark switches the bg, fg and secondary colors chosen at the top, and
                // the icon shown here.
                FilledTonalButton({ dark = !dark }, Modifier.weight(0.7f)) {
                    Icon(if (dark) AppIcons.moon else AppIcons.sun, "日/夜", Modifier.size(16.dp))
                }
            }
        }
    }
}
