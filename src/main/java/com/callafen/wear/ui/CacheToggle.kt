/*
 * Renders a toggle card for the disableCache flag, where each tap inverts it and saves the full
 * general config.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.model.GeneralConfig
import kotlinx.coroutines.CoroutineScope

/** 缓存开关卡片：切换后保存通用配置。 */
@Composable
internal fun ScalingLazyListItemScope.CacheToggle(config: GeneralConfig, scope: CoroutineScope,
    configState: MutableState<GeneralConfig?>,
    toastState: MutableState<String>) {
    ToggleCard(
        "禁用缓存",
        config.disableCache,
        {
            configState.value = config.copy(disableCache = !config.disableCache)
            // The !! cannot fail because configState was assigned a non-null copy on the line
            // above.
            saveGeneral(scope, configState, toastState, configState.value!!)
        }
    )
}
