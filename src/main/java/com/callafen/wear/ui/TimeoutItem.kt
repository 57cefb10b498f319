/*
 * Shows a number card for the request timeout. Each pick writes an updated GeneralConfig into the
 * shared cfg state and passes it to saveGeneral along with the scope and toast.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

import com.callafen.wear.model.GeneralConfig

import kotlinx.coroutines.CoroutineScope

/** 请求超时（秒）设置卡片。 */
internal class TimeoutItem(
    private val config: GeneralConfig,
    private val scope: CoroutineScope,
    private val cfg: MutableState<GeneralConfig?>,
    private val toast: MutableState<String>,
) {
    @Composable
    fun ScalingLazyListItemScope.Item() {
        // The timeout is stored as a Double but shown truncated to an Int, and picks are limited
        // to 1 through 120 seconds.
        NumberCard(
            label = "请求超时(s)",
            value = config.timeout.toInt(),
            range = 1..120,
            onChanged = remember(config, scope) {
                {
                    // Only timeout is replaced in the constructor's config, so picking 30 stores
                    // 30.0.
                    cfg.value = config.copy(timeout = it.toDouble())
                    // The !! cannot fail because cfg was assigned on the line above.
                    saveGeneral(scope, cfg, toast, cfg.value!!)
                }
            },
        )
    }
}
