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
import androidx.wear.compose.material.Text

import com.callafen.wear.AppState
import com.callafen.wear.ServerManager
import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.model.SiteConfig

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// ── SettingsScreen ──

@Composable
fun SettingsScreen(app: AppState) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()

    var cfg by remember { mutableStateOf<GeneralConfig?>(null) }
    var siteConfigs by remember { mutableStateOf<List<SiteConfig>>(emptyList()) }
    var version by remember { mutableStateOf("") }
            var downloadRoot by remember { mutableStateOf("") }
    var toast by remember { mutableStateOf("") }
    var versionResult by remember { mutableStateOf("") }

    // Runs once when the screen enters composition. Each load is guarded on its own, so one
    // failure doesn't stop the others. A config failure is shown in the toast. A sites failure
    // leaves the list empty without a message.
    LaunchedEffect(Unit) {
        try {
            cfg = withContext(Dispatchers.IO) { loadGeneral() }
        } catch (e: Exception) {
            toast = "配置加载失败：${e.message}"
        }
        try {
            val (sites, _) = withContext(Dispatchers.IO) { loadSites() }
            siteConfigs = sites
        } catch (_: Exception) {
        }
        // Falls back to the fixed string both when versionName is null and when the package lookup
        // throws.
        version = try {
app.context.packageManager.getPackageInfo(app.context.packageName, 0).versionName ?: "1.0.17"
        } catch (_: Exception) { "1.0.17" }
        downloadRoot = ServerManager.getDownloadRoot(app.context)
    }

    // cfg is replaced only after saveGeneralConfig returns. On failure the old cfg stays and the
    // error goes to the toast.
    fun saveGeneral(updated: GeneralConfig) {
        scope.launch {
            withContext(Dispatchers.IO) {
                try {
                    saveGeneralConfig(updated)
                    cfg = updated
                } catch (e: Exception) {
                    toast = "保存失败：${e.message}"
                }
            }
        }
    }

        // At least one format always stays selected.
        fun toggleFormat(fmt: String) {
            // Does nothing until the general config has loaded.
            val c = cfg ?: return
            val newFmts = c.formats.toMutableList()
            if (fmt in newFmts) {
                if (newFmts.size > 1) newFmts.remove(fmt)
            } else {
                newFmts.add(fmt)
            }
            cfg = c.copy(formats = newFmts.sorted())
            saveGeneral(cfg!!)
        }

    // remember(app) keeps one lambda instance across recompositions, so WearScreen sees a stable
    // onBack until app changes.
    val onBack = remember(app) { { app.nav.pop() } }

    WearScreen(onBack = onBack) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            item { Header("设置") }

            // The toast colour depends on whether its text contains the failure word, so success
            // and error messages must keep that wording.
            if (toast.isNotEmpty()) {
                item {
                    Text(
                        text = toast,
                        color = if (toast.contains("失败")) StErr else StOk,
                        style = Typography.caption1,
                        modifier = Modifier.padding(start = 6.dp),
                    )
                }
            }

            // ── 版本信息 ──
            item { SectionHeader("版本信息") }
            item {
                Column {
                    Card(
                        onClick = {
                            versionResult = "检查中…"
                            scope.launch {
                                withContext(Dispatchers.IO) {
                                    try {
                                        val r = Network.getJson("https://api.github.com/repos/example-dev/example-app/releases/latest")
                                        val tag = r?.getString("tag_name")
                                        val name = r?.getString("name")
                                        versionResult = if (!tag.isNullOrEmpty()) {
                                            val cur = version.removePrefix("v")
                                            // Both sides drop one leading "v" and are then
                                            // compared as plain text, not as numbers. A missing or
                                            // empty tag shows the release name instead.
                                            if (tag.removePrefix("v") > cur) "有新版本 $tag！" else "已是最新"
                                        } else "$name"
                                    } catch (e: Exception) {
                                        versionResult = "检查失败：${e.message}"
                                    }
                                }
                            }
                        },
                        colors = CardDefaults.filledTonalButtonColors(),
                        modifier = Modifier.padding(horizontal = 6.dp).fillMaxWidth().height(38.dp),
                    ) {
                        Text("$version Daydream · 检查更新", style = AppType.mono, color = Accent)
                    }
                    if (versionResult.isNotEmpty()) {
                        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(start = 6.dp)) {
                            // The dot and the text share one colour rule. "New version" text is
                            // amber, "up to date" text is StOk, and any other text, including the
                            // in-progress message, is StErr.
                            Box(modifier = Modifier.size(5.dp).clip(androidx.compose.foundation.shape.CircleShape).background(
                                if (versionResult.contains("有新")) AppColors.Amber
                                else if (versionResult.contains("最新")) StOk else StErr
                            ))
                            Spacer(modifier = Modifier.width(5.dp))
                            Text(versionResult, style = Typography.caption1,
                                color = if (versionResult.contains("有新")) AppColors.Amber
                                else if (versionResult.contains("最新")) StOk else StErr)
                        }
                    }
                }
            }

            item { SectionHeader("下载") }
            item {
                Column(modifier = Modifier.padding(horizontal = 6.dp).fillMaxWidth()) {
                    Text("下载目录", style = AppType.mono, color = AppColors.Muted)
                    // The spaces around each slash give the text break points, so a long path can
                    // wrap.
                    Text(downloadRoot.replace("/", " / "), style = AppType.monoSm, color = AppColors.Foreground)
                    Spacer(modifier = Modifier.height(4.dp))
                }
            }
            item {
                Row(modifier = Modifier.padding(horizontal = 6.dp), horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // The root is persisted and the displayed value is set directly, without
                    // reading it back from ServerManager.
                    Card(
                        onClick = {
                            ServerManager.setDownloadRoot(app.context, "/sdcard/Download")
                            downloadRoot = "/sdcard/Download"
                        },
                        colors = CardDefaults.secondaryButtonColors(),
                        modifier = Modifier.weight(1f).height(30.dp),
                    ) { Text("/Download", style = Typography.caption2) }
                    Card(
                        onClick = {
                            ServerManager.setDownloadRoot(app.context, "/sdcard/Movies")
                            downloadRoot = "/sdcard/Movies"
                        },
                        colors = CardDefaults.secondaryButtonColors(),
                        modifier = Modifier.weight(1f).height(30.dp),
                    ) { Text("/Movies", style = Typography.caption2) }
                }
            }

            // ── 全局设置 ──
            item { SectionHeader("全局设置") }
            // Every row below copies from this one snapshot. These rows stay hidden until the
            // config has loaded.
            val c = cfg
            if (c != null) {
                item {
                    SettingRow("自动创建目录", c.autoCreateDir) {
                        saveGeneral(c.copy(autoCreateDir = it))
                    }
                }
                item {
                    SettingRow("创建类型子目录", c.typeSubdir) {
                        saveGeneral(c.copy(typeSubdir = it))
                    }
                }
                item {
                    SettingRow("自动滚动", c.autoScroll) {
                        saveGeneral(c.copy(autoScroll = it))
                    }
                }
                item { SectionHeader("下载格式") }
                item {
                    Row(modifier = Modifier.padding(horizontal = 6.dp), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        // Only these two format keys can be toggled from here. A card shows as
                        // active when its key is in c.formats.
                        listOf("movie", "show").forEach { fmt ->
                            val active = fmt in c.formats
                            val bg = if (active) Accent.copy(alpha = 0.2f) else AppColors.Surface
                            Card(
                                onClick = { toggleFormat(fmt) },
                                colors = CardDefaults.secondaryButtonColors(containerColor = bg),
                                modifier = Modifier.weight(1f).height(38.dp),
                            ) { Text(if (fmt == "movie") "电影" else "剧集", color = if (active) Accent else AppColors.Muted, style = AppType.mono) }
                        }
                    }
                }
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp).fillMaxWidth(),
                    ) {
                        Text("简繁显示", style = Typography.body2)
                        Spacer(Modifier.weight(1f))
                        // Each tap saves the next style from cycleLocaleStyle. The label shows the
                        // current stored style.
                        Card(
                            onClick = { saveGeneral(c.copy(siteLocaleStyle = cycleLocaleStyle(c.siteLocaleStyle))) },
                            colors = CardDefaults.secondaryButtonColors(),
                            modifier = Modifier.height(38.dp).padding(end = 4.dp),
                        ) { Text(localeStyleLabel(c.siteLocaleStyle), style = AppType.caption) }
                    }
                }
                item {
                    SettingRow("防止休眠", c.wakeLock) {
                        saveGeneral(c.copy(wakeLock = it))
                    }
                }
                item {
                    SettingRow("手动休眠", c.manualSleep) {
                        saveGeneral(c.copy(manualSleep = it))
                    }
                }
                item {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp).fillMaxWidth(),
                    ) {
                        Text("手动休眠倒计时", style = Typography.body2)
                        Spacer(Modifier.weight(1f))
                        // Cycles 300 → 600 → 1800 → 3600 → 300 seconds. A stored value outside
                        // this list restarts the cycle at 600.
                        Card(
                            onClick = {
                                val i = listOf(300, 600, 1800, 3600)
                                    .indexOf(c.manualSleepTimeout)
                                saveGeneral(c.copy(manualSleepTimeout =
                                    i.takeIf { it >= 0 }?.let { i -> listOf(300, 600, 1800, 3600)[(i + 1) % 4] } ?: 600))
                            },
                            colors = CardDefaults.secondaryButtonColors(),
                            modifier = Modifier.height(38.dp).padding(end = 4.dp),
                        ) {
                            // Seconds to whole minutes by integer division, so 300 shows 5 and 90
                            // would show 1.
                            val minutes = (c.manualSleepTimeout / 60)
                            Text("${minutes}分", style = AppType.caption)
                        }
                    }
                }
            }

            // ── 连接的服务 ──
            item { SectionHeader("连接的服务") }
            // An empty list (not loaded yet, or the load failed) leaves only the section header.
            items(siteConfigs) { s ->
                Row(
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp).fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(s.name, style = Typography.body2)
                        Text("ID ${s.id}", style = Typography.caption3, color = Accent)
                    }
                }
            }

            // ── 关于 ──
            item {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    "蒺蕾 Waybill",
                    style = AppType.caption,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(
                    "Proudly built by",
                    style = AppType.caption,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth(),
                )
                Text(
                    text = "Jamie Doe",
                    color = Accent,
                    style = AppType.mono,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                )
            }

            // ── 日志 ──
            item {
                // logCategory is set to null before the push, so the log screen opens with no
                // category set.
                Card(
                    onClick = {
                        app.logCategory = null
                        app.nav.push(Route.Log)
                    },
                    colors = CardDefaults.filledTonalButtonColors(),
                    modifier = Modifier.padding(horizontal = 6.dp).fillMaxWidth().height(38.dp),
                ) { Text("日志", style = AppType.mono, color = Accent) }
            }

            item {
                // The auth flags are cleared before navigation, so the login screen starts with no
                // error state.
                Card(
                    onClick = {
                        app.authenticated = false
                        app.authError = false
                        app.nav.reset(Route.Login)
                    },
                    colors = CardDefaults.primaryButtonColors(containerColor = StErr, contentColor = AppColors.Foreground),
                    modifier = Modifier.padding(horizontal = 6.dp).fillMaxWidth().height(38.dp),
                ) { Text("退出登录") }
            }

            item {
                Row(horizontalArrangement = Arrangement.spacedBy(5.dp), modifier = Modifier.fillMaxWidth()) {
                    SocialButton("Github", "https://github.com/example-dev/example-app", app, modifier = Modifier.weight(1f))
                    SocialButton("Email", "mailto:dev@mail.example", app, modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/**
 * Order is simplified → traditional → original → simplified. The zh-hans, zh-cn and zh_cn
 * spellings count as simplified. Any other value, including "original" and an empty string, moves
 * to simplified. Locale.ROOT keeps the lowercasing the same whatever the device language is.
 */
private fun cycleLocaleStyle(cur: String): String =
    when (cur.lowercase(Locale.ROOT)) {
        "traditional" -> "original"
        "simplified", "zh-hans", "zh-cn", "zh_cn" -> "traditional"
        else -> "simplified"
    }

/**
 * Uses the same case-folding and alias groups as cycleLocaleStyle, so the label always names the
 * style that cycling started from. Change both together.
 */
private fun localeStyleLabel(cur: String): String =
    when (cur.lowercase(Locale.ROOT)) {
        "traditional" -> "繁体"
        "simplified", "zh-hans", "zh-cn", "zh_cn" -> "简体"
        else -> "原样"
    }
