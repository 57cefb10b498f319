/*
 * Shows the shared error message as a centered hint in the error color, after the load-failure
 * label.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

@Composable
internal fun ScalingLazyListItemScope.ErrorItem(error: MutableState<String>) {
    CenteredHint("加载失败：${error.value}", errorColor)
}
