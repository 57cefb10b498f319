/*
 * Supplies the source speed-test quick card for a scaling lazy list; tapping pushes
 * Screen.SourcesSpeedTest onto app.nav, and the receiver limits use to list items.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.AppState
import com.callafen.wear.Screen

@Composable
fun ScalingLazyListItemScope.SourcesSpeedTestItem(app: AppState) =
    QuickCard(AppIcons.speed, "渠道测速", "并发探测书源") {
        app.nav.push(Screen.SourcesSpeedTest)
    }
