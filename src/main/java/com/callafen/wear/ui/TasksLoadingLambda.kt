/*
 * Holds a list-item lambda that calls LoadingBox without a label, unlike the speed-test variant.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

internal val tasksLoadingLambda: @Composable ScalingLazyListItemScope.() -> Unit = {
    LoadingBox()
}
