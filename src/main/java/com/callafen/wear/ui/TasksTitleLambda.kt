/*
 * Renders ScreenTitle for the download tasks screen, noting that running tasks refresh
 * automatically, and passes true as the third argument.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

internal val tasksTitleLambda: @Composable ScalingLazyListItemScope.() -> Unit = {
    ScreenTitle("下载任务", "进行中任务会自动刷新", true)
}
