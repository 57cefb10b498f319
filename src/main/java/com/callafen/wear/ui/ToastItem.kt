/*
 * Shows the shared toast message as one full-width line of text in the success color.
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

@Composable
internal fun ScalingLazyListItemScope.ToastItem(toast: MutableState<String>) {
    // The text is drawn even when the message is empty, and reading toast.value here makes the
    // item recompose each time the message changes.
    Text(
        toast.value,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp),
        color = successColor,
        fontSize = 11.sp,
    )
}
