/*
 * Holds a list-item lambda that shows CenteredHint with a no-download-tasks message.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

internal val tasksEmptyHintLambda: @Composable ScalingLazyListItemScope.() -> Unit = {
    CenteredHint("暂无下载任务")
}
