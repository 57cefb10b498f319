/*
 * Shows the current toast message at full width, coloured by whether it reads as a failure.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Text

/** 操作反馈 Toast 文字。 */
@Composable
internal fun ScalingLazyListItemScope.ToastText(toast: MutableState<String>) {
    val msg = toast.value
    Text(
        msg,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        color = if (!msg.startsWith("失败") && !msg.startsWith("保存失败")) successColor else errorColor,
        fontSize = 11.sp
    )
}
