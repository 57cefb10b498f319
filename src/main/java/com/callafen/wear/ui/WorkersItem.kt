/*
 * Shows a number card for the download worker count. Each pick writes an updated GeneralConfig
 * into the shared cfg state and saves it through saveGeneral.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

import com.callafen.wear.model.GeneralConfig

import kotlinx.coroutines.CoroutineScope

/** 下载并发数设置卡片。 */
internal class WorkersItem(
    private val config: GeneralConfig,
    private val scope: CoroutineScope,
    private val cfg: MutableState<GeneralConfig?>,
    private val toast: MutableState<String>,
) {
    @Composable
    fun ScalingLazyListItemScope.Item() {
        // Workers is already an Int, so no conversion is needed. Picks are limited to 1 through
        // 16.
        NumberCard(
            label = "下载并发",
            value = config.workers,
            range = 1..16,
            onChanged = remember(config, scope) {
                {
                    cfg.value = config.copy(workers = it)
                    // The !! is non-null because cfg.value was set on the line above.
                    saveGeneral(scope, cfg, toast, cfg.value!!)
                }
            },
        )
    }
}
