/*
 * Builds the settings screen as one scrolling list. On first composition it loads the general
 * config, the site configs, the app version and the download root off the main thread. The
 * config-editing rows appear only after the general config is present. They share cfgState and
 * toastState, and they write changes back through saveGeneral, which saves on Dispatchers.IO. The
 * helpers at the end edit the format list and step a locale-style value through three states, each
 * with a matching label.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material.Text

import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.ServerManager
import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.model.SiteConfig

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ── SettingsScreen ──

@Composable
fun SettingsScreen(app: AppState) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()

    // Starts as null until the load finishes. It is passed around as a MutableState so that each
    // row can both read the config and replace it.
    val cfgState = remember { mutableStateOf<GeneralConfig?>(null) }
    var cfg by cfgState
    var siteConfigs by remember { mutableStateOf<List<SiteConfig>>(emptyList()) }
    val versionState = remember { mutableStateOf("") }
    var version by versionState
    val downloadRootState = remember { mutableStateOf("") }
    var downloadRoot by downloadRootState
    // An empty string means there is no toast, and the toast row is left out of the list.
    val toastState = remember { mutableStateOf("") }
    var toast by toastState
    val versionResult = remember { mutableStateOf("") }

    // The Unit key makes this run once, when the screen enters composition. The steps are
    // independent: if the config load fails, it sets a toast and the site load still runs. If the
    // site load fails, siteConfigs stays empty with no message.
    LaunchedEffect(Unit) {
        try {
            cfg = withContext(Dispatchers.IO) { loadGeneralConfig() }
        } catch (e: Exception) {
            toast = "配置加载失败：${e.message}"
        }
        try {
            val (sites, _) = withContext(Dispatchers.IO) { loadSiteConfigs() }
            siteConfigs = sites
        } catch (_: Exception) {
        }
        // versionName can be null, and the package lookup can throw. Either case falls back to
        // "1.0.17".
        version = try {
            app.context.packageManager.getPackageInfo(app.context.packageName, 0).versionName ?: "1.0.17"
        } catch (_: Exception) { "1.0.17" }
        downloadRoot = ServerManager.getDownloadRoot(app.context)
    }

    // Keyed on app so the lambda stays the same object across recompositions. The trailing Unit
    // makes the lambda return Unit instead of whatever pop returns.
    val onBack = remember(app) { { app.nav.pop(); Unit } }

    WearScreen(onBack = onBack) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            item(content = ComposableSingletonsSettingsScreenKt.titleContent)
            if (toast.isNotEmpty()) item { ToastText(toastState) }

            item(content = ComposableSingletonsSettingsScreenKt.downloadPathHeaderContent)
            item { with(DownloadRootItem(downloadRootState)) { Item() } }
            item { with(SaveAndRestartItem(app, downloadRootState, toastState)) { Item() } }

            // These rows stay hidden until the config has loaded; each one copies from this
            // snapshot.
            val c = cfg
            if (c != null) {
                item(content = ComposableSingletonsSettingsScreenKt.formatsHeaderContent)
                item { FormatRow(c, scope, cfgState, toastState)() }
                item { with(WorkersItem(c, scope, cfgState, toastState)) { Item() } }
                item { with(TimeoutItem(c, scope, cfgState, toastState)) { Item() } }
                item { WebPageSizeItem(c, scope, cfgState, toastState)() }
                item { CacheToggle(c, scope, cfgState, toastState) }
                item { BlurWebToggle(c, scope, cfgState, toastState) }
                item { IncludePictureItem(c, scope, cfgState, toastState)() }
                item { LocaleStyleCard(c, scope, cfgState, toastState) }
                item { FilenameTemplateInput(c, cfgState) }
                item {
                    // Saves c, the snapshot these rows were composed from. When cfgState changes,
                    // the list recomposes and this click handler is rebuilt with the newer
                    // snapshot.
                    FilledTonalButton(
                        onClick = { saveGeneral(scope, cfgState, toastState, c) },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 4.dp),
                        content = ComposableSingletonsSettingsScreenKt.saveGeneralContent,
                    )
                }
            }

            item(content = ComposableSingletonsSettingsScreenKt.siteConfigsHeaderContent)
            // Built once per list composition and then called with each index.
            val siteCard = SiteCardItem(siteConfigs, app)
            items(siteConfigs.size, key = ItemKeyFunction({ it.key }, siteConfigs)) { i -> siteCard(i) }

            item(content = ComposableSingletonsSettingsScreenKt.otherHeaderContent)
            item { with(VersionCardItem(scope, versionResult, versionState)) { Item() } }
            item { NavChip(label = "书源选择", onClick = { app.nav.push(Screen.Sources) }) }
        }
    }
}

// cfg is replaced only after the save answers. On failure the old cfg stays and the error goes to
// the toast.
internal fun saveGeneral(scope: CoroutineScope, cfg: MutableState<GeneralConfig?>, toast: MutableState<String>, updated: GeneralConfig) {
    // The launch runs in the screen's coroutine scope, so it is cancelled if the screen leaves
    // composition. The three-argument saveGeneral overload does the actual write on IO.
    scope.launch {
        withContext(Dispatchers.IO) { saveGeneral(updated, cfg, toast) }
    }
}

// At least one format always stays selected.
internal fun toggleFormat(cfg: MutableState<GeneralConfig?>, scope: CoroutineScope, toast: MutableState<String>, fmt: String) {
    // Does nothing while the config has not loaded yet.
    val c = cfg.value ?: return
    val newFmts = c.formats.toMutableList()
    if (fmt in newFmts) {
        // For example, formats ["epub"] toggled on "epub" keeps ["epub"]. The unchanged list is
        // still written and saved.
        if (newFmts.size > 1) newFmts.remove(fmt)
    } else {
        newFmts.add(fmt)
    }
    // Sorting makes the order independent of click order. For example, ["txt"] with "epub" added
    // becomes ["epub", "txt"].
    cfg.value = c.copy(formats = newFmts.sorted())
    saveGeneral(scope, cfg, toast, cfg.value!!)
}

/**
 * Moves simplified to traditional, traditional to original, and anything else (original or
 * unknown) to simplified. The zh-hans, zh-cn and zh_cn aliases count as simplified. Locale.ROOT
 * keeps the lowercasing the same on every device locale.
 */
internal fun cycleLocaleStyle(cur: String): String =
    when (cur.lowercase(Locale.ROOT)) {
        "traditional" -> "original"
        "simplified", "zh-hans", "zh-cn", "zh_cn" -> "traditional"
        else -> "simplified"
    }

/**
 * Uses the same grouping as cycleLocaleStyle, so the label always matches the value a tap moves
 * from. Any unrecognised value gets the third label.
 */
internal fun localeStyleLabel(cur: String): String =
    when (cur.lowercase(Locale.ROOT)) {
        "traditional" -> "繁体"
        "simplified", "zh-hans", "zh-cn", "zh_cn" -> "简体"
        else -> "原样"
    }
