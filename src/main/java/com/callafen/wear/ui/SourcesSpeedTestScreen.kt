/*
 * Shows a screen that speed-tests the selected book sources and lists one row per source. The
 * composable keeps three pieces of remembered state: results, a testing flag and an error text.
 * The start button passes setters for that state to runSpeedTest. runSpeedTest runs
 * speedTestSelectedSources off the main thread in the screen's coroutine scope, then writes the
 * results or the error back. The list is rebuilt from that state: the button is disabled while
 * testing, the error line shows only when the text is non-empty, and the loading row shows only
 * while testing with no results yet.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.CircularProgressIndicator
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.ListHeader
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.model.SourceSpeedResult
import com.callafen.wear.net.ApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun SourcesSpeedTestScreen(app: AppState) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    // Results are replaced only when a test succeeds. An earlier list stays visible during a rerun
    // and after a failure, which is why the loading row also requires an empty list.
    var results by remember { mutableStateOf<List<SourceSpeedResult>>(emptyList()) }
    var testing by remember { mutableStateOf(false) }
    var error by remember { mutableStateOf("") }
    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item(content = sourcesSpeedTestTitleLambda)
            item {
                FilledTonalButton(
                    onClick = { runSpeedTest(scope, { testing = it }, { error = it }, app, { results = it }) },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp),
                    enabled = !testing,
                ) {
                    // The count is read from app.selectedSources when the screen composes, and it
                    // is the same set that speedTestSelectedSources sends.
                    Text(if (testing) "测速中…" else "开始测速（${app.selectedSources.value.size} 个源）", fontWeight = FontWeight.SemiBold)
                }
            }
            if (error.isNotEmpty()) {
                item { Text(error, color = MaterialTheme.colorScheme.error, fontSize = 12.sp, modifier = Modifier.padding(horizontal = 14.dp)) }
            }
            if (testing && results.isEmpty()) {
                item(content = sourcesSpeedTestLoadingLambda)
            }
            // elapsedMs is shown for every row, including sources that failed.
            items(results) { r ->
                val row = when {
                    // Failure is checked before count, so a failed source with zero hits shows
                    // as unavailable, not as "no results".
                    !r.ok -> "不可用"
                    r.count == 0 -> "无结果"
                    else -> "命中 ${r.count} 条"
                }
                Button(onClick = {}, modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 2.dp)) {
                    Column {
                        Text(r.site, fontWeight = FontWeight.SemiBold, fontSize = 13.sp, maxLines = 1)
                        Text("$row · ${r.elapsedMs}ms", color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                    }
                }
            }
        }
    }
}

private fun runSpeedTest(scope: CoroutineScope, setTesting: (Boolean) -> Unit, setError: (String) -> Unit, app: AppState, setResults: (List<SourceSpeedResult>) -> Unit) {
    // These are set before the launch, so the button is disabled on the next recomposition and an
    // old error never sits beside new results.
    setTesting(true); setError("")
    scope.launch {
        try {
            // The blocking ApiClient call runs on the IO dispatcher. The setters after it run back
            // on the scope's own dispatcher.
            val r = withContext(Dispatchers.IO) {
                speedTestSelectedSources(app)
            }
            // This runs only on success. An exception with a null message falls back to the fixed
            // text, and finally clears testing whether the test succeeds or fails.
            setResults(r)
        } catch (e: Exception) { setError(e.message ?: "测速失败") } finally { setTesting(false) }
    }
}

/** 对当前选中的书源测速。 */
internal fun speedTestSelectedSources(app: AppState): List<SourceSpeedResult> =
    ApiClient.speedtest(app.selectedSources.value.toList())
