/*
 * Provides one shared list item with a centered hint saying that only channels supporting both
 * search and download are listed.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

object ComposableSingletonsSourcesScreenKt {
  internal val capabilityHintContent: @Composable ScalingLazyListItemScope.() -> Unit = {
    CenteredHint(message = "仅展示支持搜索和下载的渠道")
  }
}
