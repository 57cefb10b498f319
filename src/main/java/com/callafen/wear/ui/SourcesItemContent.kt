/*
 * Renders one entry of a scaling lazy list as a padded full-width card for the site descriptor at
 * the given index, flagged selected when its key is among the app's selected sources; click
 * handling and card body go to SourcesCardClick and SourcesCardContent.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Card
import com.callafen.wear.AppState
import com.callafen.wear.model.SiteDescriptor

internal class SourcesItemContent(
    private val items: List<SiteDescriptor>,
    private val app: AppState,
) {
    @Composable
    operator fun invoke(scope: ScalingLazyListItemScope, index: Int) {
        // The index must lie within items, or the list lookup throws.
        val ds = items[index]
        val isSelected = ds.key in app.selectedSources.value
        // Keyed on app and ds, the remembered click handler stays the same across recompositions
        // until either changes.
        Card(
            onClick = remember(app, ds) { SourcesCardClick(ds, app) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 4.dp),
            content = { SourcesCardContent(isSelected, ds) },
        )
    }
}
