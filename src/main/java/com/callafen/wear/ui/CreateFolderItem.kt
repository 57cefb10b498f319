/*
 * Adds one full-width row to a scaling lazy list, holding a single button. The button only sets
 * the shared creating flag to true and performs no creation itself. Whatever composable reads
 * creating decides what appears next.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.FilledTonalButton

@Composable
fun ScalingLazyListItemScope.createFolderItem(
    creating: MutableState<Boolean>,
) {
    // The padding of 12dp horizontally and 4dp vertically insets the button. Start and Top
    // placement have little effect because the only child fills the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) lets the button take all row width left after padding.
        FilledTonalButton(onClick = { creating.value = true }, modifier = Modifier.weight(1f), content = ComposableSingletonsBookshelfScreenKt.newFolderContent)
    }
}
