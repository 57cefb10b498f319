/*
 * Shows the watch app's version in a tappable card. Tapping it checks for updates on a background
 * coroutine. The check's outcome goes into versionResult as text, and the card shows that text as
 * a third line. Both state values are owned by the caller.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.VersionCheck
import com.callafen.wear.net.ApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 手表端版本信息卡片（本地版本 + 检查更新）。 */
internal class VersionCardItem(
    private val scope: CoroutineScope,
    private val versionResult: MutableState<String>,
    private val version: MutableState<String>,
) {
    @Composable
    fun ScalingLazyListItemScope.Item() {
        // remember keeps a single click lambda for as long as scope stays the same.
        val onClick = remember(scope) {
            {
                scope.launch {
                    versionResult.value = "检查中…"
                    // The request runs on the IO dispatcher. checkVersionForUpdate turns any
                    // thrown Exception into null.
                    val r = withContext(Dispatchers.IO) { checkVersionForUpdate() }
                    versionResult.value =
                        when {
                            r == null -> "检查失败"
                            // A non-empty error string takes precedence over the version numbers.
                            r.error.isNotEmpty() -> "错误：${r.error}"
                            else ->
                                "当前 ${r.current} · 最新 ${r.latest}" +
                                    if (r.latest == r.current) "（已是最新）" else ""
                        }
                }
                // Returning Unit instead of the launched Job gives the lambda the () -> Unit type
                // that Card's onClick needs.
                Unit
            }
        }
        Card(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            Text(
                text = "墨阅 · v" + version.value,
                color = Color(0xFFE6E0E9),
                fontSize = 13.sp,
                fontWeight = FontWeight.SemiBold,
            )
            Text(text = "点击检查更新", color = secondaryText, fontSize = 11.sp)
            // The result line appears only after a check has written some text.
            if (versionResult.value.isNotEmpty()) {
                Text(text = versionResult.value, color = primary, fontSize = 10.sp)
            }
        }
    }
}

/** 检查更新；请求失败时返回 null。 */
internal fun checkVersionForUpdate(): VersionCheck? = try { ApiClient.versionCheck() } catch (_: Exception) { null }
