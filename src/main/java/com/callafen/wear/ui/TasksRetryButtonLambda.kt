/*
 * Row content for a retry button: a 14 dp refresh icon and a 10 sp label, with a leading space
 * between them.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

/**
 * The icon has a null description, so the text carries the meaning.
 */
internal val tasksRetryButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.refresh, contentDescription = null, modifier = Modifier.size(14.dp))
    Text(" 重试", fontSize = 10.sp)
}
