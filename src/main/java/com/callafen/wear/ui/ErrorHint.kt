/*
 * Shows the current error text after a fixed prefix as a centred hint in the error colour, inside
 * a scaling lazy list item.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

@Composable
internal fun ScalingLazyListItemScope.ErrorHint(
  error: MutableState<String>,
) {
  CenteredHint(message = "加载失败：" + error.value, color = errorColor)
}
