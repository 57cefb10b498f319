/*
 * Lets the user view and edit one site's configuration on a watch screen. On entry, a launched
 * effect fetches all site configs off the main thread, picks the one whose key matches the site,
 * and copies its fields into local Compose state that the cards and inputs then edit. Nothing is
 * sent until the save button is pressed. At that point save packs the current state into a JSON
 * patch, sends it on the IO dispatcher, and reports the outcome through the toast text. Two
 * helpers cycle and label the locale style value.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.model.SiteConfig
import com.callafen.wear.net.ApiClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray
import org.json.JSONObject

@Composable
fun SiteConfigScreen(app: AppState, site: String) {
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    var cfg by remember { mutableStateOf<SiteConfig?>(null) }
    var worker by remember { mutableStateOf(0) }
    var fetchImages by remember { mutableStateOf(true) }
    var loginRequired by remember { mutableStateOf(false) }
    var locale by remember { mutableStateOf("") }
    var username by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    var cookie by remember { mutableStateOf("") }
    var mirrors by remember { mutableStateOf("") }
    var toast by remember { mutableStateOf("") }
    // Keyed on site, so the fetch reruns if a different site is passed. If no config has that key,
    // the fields keep their defaults, no error is shown, and the title falls back to the raw site
    // string.
    LaunchedEffect(site) {
        try {
            val r = withContext(Dispatchers.IO) { ApiClient.siteConfigs() }
            val c = r.first.firstOrNull { it.key == site }
            if (c != null) {
                cfg = c; worker = c.workerLimit; fetchImages = c.fetchImages
                loginRequired = c.loginRequired; locale = c.localeStyle
                username = c.username; password = c.password; cookie = c.cookie
                // Mirror hosts are edited as one comma-joined string, which save splits back into
                // a list.
                mirrors = c.mirrorHosts.joinToString(",")
            }
        } catch (e: Exception) { toast = "加载失败：${e.message}" }
    }
    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            item { ScreenTitle(title = "站点配置", subtitle = cfg?.displayName ?: site, showBack = true) }
            // The toast is colored as an error whenever its text contains the failure word, which
            // both the load and save failure messages include; otherwise it uses the success
            // color.
            if (toast.isNotEmpty()) item { Text(toast, modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp), color = if (toast.contains("失败")) errorColor else successColor, fontSize = 11.sp) }
            item { ToggleCard("抓取章节图片", fetchImages) { fetchImages = !fetchImages } }
            item { ToggleCard("需要登录", loginRequired) { loginRequired = !loginRequired } }
            item { NumberCard("并发数", worker, range = 0..32) { worker = it } }
            // Each tap advances locale one step through cycleLocale, and the label below is
            // recomputed from the same value.
            item { Card(onClick = { locale = cycleLocale(locale) }, modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp)) {
                Text("简繁转换", color = Color(0xFFE6E0E9), fontSize = 13.sp); Text(localeLabel(locale), color = primary, fontSize = 11.sp)
            } }
            item { TextInput("用户名", username) { username = it } }
            item { TextInput("密码", password, isPassword = true) { password = it } }
            item { TextInput("Cookie", cookie) { cookie = it } }
            item {
                TextInput("镜像（逗号分隔）", mirrors) { mirrors = it }
            }
            item {
                // The lambda reads every state variable when tapped, so save gets whatever the
                // inputs hold at that moment.
                FilledTonalButton(onClick = { save(scope, site, loginRequired, worker, fetchImages, locale, username, password, cookie, mirrors) { toast = it } }, modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), content = ComposableSingletonsSiteConfigScreenKt.saveContent)
            }
        }
    }
}

/**
 * Builds the patch from all given values, so every field is sent on each save, not only the
 * changed ones.
 */
private fun save(scope: CoroutineScope, site: String, loginRequired: Boolean, worker: Int, fetchImages: Boolean, locale: String, username: String, password: String, cookie: String, mirrors: String, set: (String) -> Unit) {
    // For mirrors, "a.com, ,b.com " becomes ["a.com","b.com"]. An empty string becomes an empty
    // array because split yields one empty piece, which the filter drops.
    val patch = JSONObject()
        .put("login_required", loginRequired).put("worker_limit", worker).put("fetch_images", fetchImages)
        .put("locale_style", locale).put("username", username).put("password", password).put("cookie", cookie)
        .put("mirror_hosts", JSONArray(mirrors.split(",").map { it.trim() }.filter { it.isNotEmpty() }))
    // The network call and both callbacks run inside the IO context. On success set receives the
    // saved message; on failure it receives the failure text with the exception message.
    scope.launch { withContext(Dispatchers.IO) { try { ApiClient.saveSiteConfig(site, patch); set("已保存") } catch (e: Exception) { set("失败：${e.message}") } } }
}

// Cycles original -> simplified -> traditional -> original.
fun cycleLocale(cur: String): String = when (cur.lowercase()) { "traditional" -> "original"; "simplified", "zh-cn", "zh_cn", "zh-hans" -> "traditional"; else -> "simplified" }
/**
 * Accepts the same simplified aliases as cycleLocale. Any other value except "traditional",
 * including an empty string, is labeled as unchanged, and those are exactly the values cycleLocale
 * moves to simplified.
 */
fun localeLabel(cur: String): String = when (cur.lowercase()) { "simplified", "zh-cn", "zh_cn", "zh-hans" -> "简体"; "traditional" -> "繁体"; else -> "原样" }
