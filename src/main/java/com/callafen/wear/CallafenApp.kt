/*
 * Renders whichever screen is on top of the app's navigator, passing every screen the shared
 * AppState plus the arguments held in its Screen value. On first composition it loads the selected
 * sources, polls the server's health check every two seconds until it answers, and then fetches
 * the full source list. The back key pops the stack everywhere except on Home.
 */
package com.callafen.wear

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.callafen.wear.net.ApiClient
import com.callafen.wear.ui.BookshelfScreen
import com.callafen.wear.ui.DetailScreen
import com.callafen.wear.ui.HomeScreen
import com.callafen.wear.ui.ReaderScreen
import com.callafen.wear.ui.ReadingHistoryScreen
import com.callafen.wear.ui.ResultsScreen
import com.callafen.wear.ui.SettingsScreen
import com.callafen.wear.ui.SiteConfigScreen
import com.callafen.wear.ui.SourcesScreen
import com.callafen.wear.ui.SourcesSpeedTestScreen
import com.callafen.wear.ui.TasksScreen
import com.callafen.wear.ui.background

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

@Composable
fun CallafenApp(app: AppState, keyword: String?, autodl: Boolean) {
    val scope = rememberCoroutineScope()
    // The launch keyword opens its results once: leaving Home uses it up, so coming back to Home
    // does not open them again.
    var launchKeyword by remember { mutableStateOf(keyword) }
    // Keyed on the top screen, so it reruns after each navigation; the first time the top is not
    // Home the keyword is cleared, and nothing here sets it again.
    LaunchedEffect(app.nav.top) { if (app.nav.top !is Screen.Home) launchKeyword = null }

    // 启动：加载书源 + 等待服务就绪
    LaunchedEffect(Unit) {
        app.loadSelectedSources()
        // If serverReady is already true when this starts, no health check runs and the sources
        // load at once.
        while (!app.serverReady.value) {
            // Any exception from the health check counts as not ready, so a down server just means
            // another try after the delay below.
            val up = withContext(Dispatchers.IO) { try { ApiClient.healthz(); true } catch (_: Exception) { false } }
            if (up) { app.serverReady.value = true; break }
            delay(2000)
        }
        // Runs only once the server is ready; a failed fetch leaves an empty list instead of
        // ending the effect with an error.
        app.sources.value = withContext(Dispatchers.IO) { try { ApiClient.allSources() } catch (_: Exception) { emptyList() } }
    }

    // 系统返回键 → pop
    BackHandler(enabled = app.nav.top !is Screen.Home) { app.nav.pop() }

    Box(Modifier.fillMaxSize().background(background), contentAlignment = Alignment.TopStart) {
        when (val s = app.nav.top) {
            is Screen.Home -> HomeScreen(app, launchKeyword, autodl)
            is Screen.Sources -> SourcesScreen(app)
            is Screen.Results -> ResultsScreen(app, s.keyword, s.autodl)
            is Screen.Detail -> DetailScreen(app, s.site, s.bookId)
            is Screen.Reader -> ReaderScreen(app, s.site, s.bookId, s.index)
            is Screen.Bookshelf -> BookshelfScreen(app, s.parentId)
            is Screen.Tasks -> TasksScreen(app)
            is Screen.Settings -> SettingsScreen(app)
            is Screen.SiteConfig -> SiteConfigScreen(app, s.site)
            is Screen.ReadingHistory -> ReadingHistoryScreen(app)
            is Screen.SourcesSpeedTest -> SourcesSpeedTestScreen(app)
        }
    }
}
