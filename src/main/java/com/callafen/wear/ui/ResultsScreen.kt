/*
 * Shows search results for a keyword as a scrolling watch list, fetching pages through
 * ApiClient.search on the IO dispatcher and merging them into remembered Compose state. Every
 * fetch goes through load: the first runs when the keyword is set, and later ones come from the
 * load-more button. A second effect watches results so that, when autodl is set, the first hit is
 * queued for download once. Tapping a card pushes the detail screen for that result's primary site
 * and book id, and ResultCard draws each row.
 */
package com.callafen.wear.ui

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
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text
import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.model.SearchResult
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun ResultsScreen(app: AppState, keyword: String, autodl: Boolean) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    var results by remember { mutableStateOf<List<SearchResult>>(emptyList()) }
    var loading by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    var page by remember { mutableStateOf(1) }
    var hasNext by remember { mutableStateOf(false) }
    var statusText by remember { mutableStateOf("搜索中…") }
    var autodlDone by remember { mutableStateOf(false) }

    // Returns at once while a request is in flight, so a double tap on load-more cannot start two
    // overlapping fetches. Page 1 replaces the list and any other page is appended. page and
    // hasNext come from the response, so the next request asks for data.page + 1. loading is
    // cleared in finally, on success or failure alike.
    fun load(p: Int) {
        if (loading) return
        loading = true; error = ""
        scope.launch {
            try {
                val data = withContext(Dispatchers.IO) {
                    // Asks for 20 items per page, using the selected sources as they are at the
                    // moment of the call.
                    ApiClient.search(keyword, app.selectedSources.value.toList(), p, 20)
                }
                results = if (p == 1) data.results else (results + data.results)
                page = data.page
                hasNext = data.hasNext
                statusText = if (data.results.isEmpty()) "无结果，换个关键词试试" else
                    "共 ${data.total} 条 · 第 ${data.page} 页"
                // Only the first warning is shown, on its own line under the count.
                if (data.warnings.isNotEmpty()) statusText += "\n" + data.warnings.take(1).joinToString()
            } catch (e: Exception) {
                error = e.message ?: "搜索失败"
            } finally { loading = false }
        }
    }

    // Keyed on keyword, so a new keyword restarts from page 1 and replaces the list.
    LaunchedEffect(keyword) { load(1) }

    // Auto-download: queue the first result once, then open the task list in place of the results,
    // so going back does not queue it again
    LaunchedEffect(results) {
        if (autodl && !autodlDone && results.isNotEmpty()) {
            // Set before the task request starts, so a later change to results, such as an
            // appended page, does not queue a second download.
            autodlDone = true
            val first = results.first()
            scope.launch {
                try {
                    withContext(Dispatchers.IO) {
                        // Requests both epub and txt for the first result's primary site and book
                        // id.
                        ApiClient.createTask(first.primary.site, first.primary.bookId,
                            listOf("epub", "txt"), "local")
                    }
                    app.nav.replace(Screen.Tasks)
                } catch (e: Exception) { statusText += "\n自动下载失败：${e.message}" }
            }
        }
    }

    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            item { ScreenTitle("搜索结果", keyword, showBack = true) }
            item {
                Text(statusText,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
                    color = if (error.isNotEmpty()) errorColor else secondaryText,
                    fontSize = 11.sp)
            }
            if (error.isNotEmpty())
                item { CenteredHint("搜索失败：" + error, errorColor) }

            // The loading placeholder appears only while nothing is listed yet. Loading page 2 or
            // later leaves the current cards showing without it.
            if (results.isEmpty() && loading) item(content = ComposableSingletons.ResultsScreenKt.loadingContent)

            items(results) { r ->
                ResultCard(r) {
                    app.nav.push(Screen.Detail(r.primary.site, r.primary.bookId))
                }
            }

            if (hasNext) {
                item {
                    // Uses the page number from the last response, so the label and the request
                    // both name page + 1.
                    FilledTonalButton(onClick = { load(page + 1) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp)) {
                        Text("加载更多 · 第 " + (page + 1) + " 页")
                    }
                }
            }
        }
    }
}

/**
 * Draws a fixed 52×72 cover on the left and a weighted text column that takes the rest of the
 * width. The latest-chapter and description lines are left out when empty, and a missing author
 * falls back to a placeholder label.
 */
@Composable
internal fun ResultCard(r: SearchResult, onClick: () -> Unit) {
    Card(onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Cover(r.coverUrl, Modifier.width(52.dp).height(72.dp))
            Column(modifier = Modifier.weight(1f).padding(start = 10.dp)) {
                Text(r.title, color = Color(0xFFE6E0E9), fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
                    maxLines = 2, overflow = TextOverflow.Ellipsis)
                Text("${r.author.ifEmpty { "未知作者" }} · ${r.primary.site}", color = secondaryText,
                    fontSize = 11.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (r.latestChapter.isNotEmpty())
                    Text("最近：${r.latestChapter}", color = primary, fontSize = 10.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (r.description.isNotEmpty())
                    // The description passes through cleanDesc before it is cut to two lines.
                    Text(cleanDesc(r.description), color = mutedText, fontSize = 10.sp, maxLines = 2, overflow = TextOverflow.Ellipsis)
            }
        }
    }
}
