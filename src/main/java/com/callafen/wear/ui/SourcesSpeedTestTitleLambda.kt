/*
 * A top-level lambda, created once, that serves as the channel speed-test screen's title list
 * item, with a back control.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

internal val sourcesSpeedTestTitleLambda: @Composable ScalingLazyListItemScope.() -> Unit =
    {
  ScreenTitle(title = "渠道测速", subtitle = "对选中书源并发探测延迟", showBack = true)
}
