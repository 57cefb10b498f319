/*
 * Row content for a re-import button, laid out like the delete and retry buttons but with the
 * upload icon.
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
 * As a top-level val, this one lambda instance is passed to every button that uses it.
 */
internal val tasksReimportButtonLambda: @Composable RowScope.() -> Unit = {
    Icon(AppIcons.upload, contentDescription = null, modifier = Modifier.size(14.dp))
    Text(" 重导", fontSize = 10.sp)
}
