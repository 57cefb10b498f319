/*
 * Row content for a delete button: a small delete icon beside a short label.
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
 * The null content description leaves the text as the only label, and its leading space separates
 * it from the icon.
 */
internal val tasksDeleteButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.delete, contentDescription = null, modifier = Modifier.size(14.dp))
    Text(" 删除", fontSize = 10.sp)
}
