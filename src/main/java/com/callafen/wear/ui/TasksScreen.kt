/*
 * Shows the backend's task queue on a watch screen and lets the user re-export, retry or delete
 * entries. TasksScreen holds the task list, a loading flag and a toast message as remembered
 * state. refresh() fetches the list on the IO dispatcher inside the screen's coroutine scope and
 * writes the result back to that state. One effect fetches once on entry, and a second keeps
 * fetching while any task is active. Each task is drawn by TaskCard, which gets the same scope, a
 * toast setter and refresh, so its buttons call the API and then reload the list.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.wear.compose.material3.LinearProgressIndicator
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.callafen.wear.AppState
import com.callafen.wear.model.DownloadTask
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 后端任务队列列表，可重新导出、重试或删除某条。
 */
@Composable
fun TasksScreen(app: AppState) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    var tasks by remember { mutableStateOf<List<DownloadTask>>(emptyList()) }
    var loading by remember { mutableStateOf(true) }
    var toast by remember { mutableStateOf("") }

    // Returns at once and replaces tasks only when the fetch finishes, so callers cannot wait for
    // the new list. loading only ever goes from true to false here, after the first fetch ends
    // either way.
    fun refresh() {
        scope.launch {
            // A failed refresh keeps the current cards, so active tasks are still polled, and shows
            // the error as the toast.
            try {
                tasks = withContext(Dispatchers.IO) { ApiClient.tasks() }
            } catch (e: Exception) { toast = "失败：${e.message}" }
            loading = false
        }
    }

    // Keyed on Unit, so the first load runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { refresh() }
    // 有 queued / running 时每 2s 拉一次进度
    LaunchedEffect(tasks.any { it.isActive }) {
        // The effect is keyed on whether any task is active, so it restarts when that value flips.
        // Once a refresh leaves no active task, the key changes, this loop is cancelled, and the
        // new run exits at once. When an active task appears, polling starts again. Because
        // refresh() only launches a fetch, the loop condition still sees the list from before that
        // fetch.
        while (tasks.any { it.isActive }) {
            delay(2_000)
            refresh()
        }
    }

    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            item(content = tasksTitleLambda)
            // Once set, the message stays until another one replaces it, since a successful
            // refresh does not clear it.
            if (toast.isNotEmpty()) {
                item {
                    Text(toast,
                         color = successColor, fontSize = 11.sp,
                         modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp))
                }
            }
            // loading is true only until the first fetch ends, so an empty list shows the loading
            // row first and the empty hint afterwards. For example, entering with no tasks shows
            // loading, then the hint once ApiClient.tasks() returns an empty list.
            if (tasks.isEmpty() && loading) item(content = tasksLoadingLambda)
            if (tasks.isEmpty() && !loading) item(content = tasksEmptyHintLambda)

            // Each card gets the screen's scope, so its button coroutines are cancelled with this
            // screen, plus callbacks that write the toast and reload the list.
            items(tasks) { t ->
                TaskCard(
                    t, app, scope,
                    onToast = { toast = it },
                    refresh = { refresh() }
                )
            }
        }
    }
}

/**
 * Draws one task: title and status, phase with chapter counts, live progress details while active,
 * the error when failed, and action buttons when not active. The buttons call ApiClient from the
 * given scope and report back through onToast and refresh.
 */
@Composable
private fun TaskCard(
    t: DownloadTask,
    app: AppState,
    scope: CoroutineScope,
    onToast: (String) -> Unit,
    refresh: () -> Unit
) {
    // onClick does nothing; all actions go through the buttons below.
    Card(
        onClick = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the site name when the task has no title.
                Text(
                    t.title.ifEmpty { t.site },
                    color = Color(0xFFE6E0E9),
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    taskStatusLabel(t.status),
                    color = statusColor(t.status),
                    fontSize = 11.sp
                )
            }

            // The chapter count reads completed over total, e.g. 3 of 10 done gives "3/10".
            Text(
                phaseLabel(t.phase) + " · ${t.completedChapters}/${t.totalChapters} 章",
                color = secondaryText,
                fontSize = 11.sp
            )

            if (t.isActive) {
                Spacer(modifier = Modifier.height(4.dp))
                // progress is read as a percentage: 45 becomes 0.45 of the bar.
                LinearProgressIndicator(
                    progress = { t.progress / 100f },
                    modifier = Modifier.fillMaxWidth()
                )
                // The remaining-time part is added only when eta is non-empty, so a task without
                // an estimate shows just the speed.
                Text(
                    speedLabel(t.speed) + (if (t.eta.isNotEmpty()) " · 剩余${t.eta}" else ""),
                    color = primary,
                    fontSize = 10.sp
                )
                if (t.currentChapter.isNotEmpty()) {
                    Text(
                        "当前：${t.currentChapter}",
                        color = mutedText,
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (t.status == "failed") {
                Text(
                    t.error,
                    color = errorColor,
                    fontSize = 10.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // 操作按钮 — 任务进行中时隐藏
            if (!t.isActive) {
                Spacer(modifier = Modifier.height(4.dp))
                // Buttons share the row by weight. A completed task gets re-export and delete at
                // half width each, and a failed one gets retry and delete. Any other inactive
                // status gets only delete, at full width.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                // Re-export queues a new task for the same site and book, with formats epub and
                // txt in export mode. refresh() runs after the IO block whether the call succeeded
                // or failed, so the new task shows up in the list.
                if (t.status == "completed") {
                    FilledTonalButton(
                        onClick = {
                            scope.launch {
                                withContext(Dispatchers.IO) {
                                    try {
                                        ApiClient.createTask(
                                            t.site, t.bookId,
                                            listOf("epub", "txt"), "export"
                                        )
                                        onToast("已重新导出")
                                    } catch (e: Exception) { onToast("失败：${e.message}") }
                                }
                                refresh()
                            }
                        },
                        modifier = Modifier.weight(1f),
                        content = tasksReimportButtonLambda
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                // Retry queues a new task for the same book with an empty format list in local
                // mode. As above, the list reloads on success or failure.
                if (t.status == "failed") {
                    FilledTonalButton(
                        onClick = {
                            scope.launch {
                                withContext(Dispatchers.IO) {
                                    try {
                                        ApiClient.createTask(
                                            t.site, t.bookId,
                                            emptyList(), "local"
                                        )
                                        onToast("已重新排队")
                                    } catch (e: Exception) { onToast("失败：${e.message}") }
                                }
                                refresh()
                            }
                        },
                        modifier = Modifier.weight(1f),
                        content = tasksRetryButtonLambda
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                }
                FilledTonalButton(
                    onClick = {
                        scope.launch {
                            withContext(Dispatchers.IO) {
                                try {
                                    // refresh() is called from inside the IO block, but it only
                                    // launches onto the screen scope. On failure the list is not
                                    // reloaded. The toast is set after the reload has started, and
                                    // the deleted card disappears only when that fetch returns.
                                    ApiClient.deleteTask(t.id)
                                    refresh()
                                    onToast("已删除")
                                } catch (e: Exception) { onToast("失败：${e.message}") }
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    content = tasksDeleteButtonLambda
                )
                }
            }
        }
    }
}

/**
 * Lowercases first, so "Failed" and "failed" both get the error colour. Any status other than the
 * four listed gets secondaryText.
 */
private fun statusColor(status: String): Color = when (status.lowercase()) {
    "completed" -> successColor
    "failed" -> errorColor
    "queued", "running" -> primary
    else -> secondaryText
}
