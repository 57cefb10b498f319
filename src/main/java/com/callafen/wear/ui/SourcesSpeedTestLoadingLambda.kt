/*
 * Holds one reusable list-item lambda that shows LoadingBox labelled as concurrent probing in
 * progress.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

internal val sourcesSpeedTestLoadingLambda: @Composable ScalingLazyListItemScope.() -> Unit = {
    LoadingBox("并发探测中…")
}
