/*
 * Adds the reading-history quick card to a scaling lazy list; tapping it pushes
 * Screen.ReadingHistory onto app.nav through the card's callback.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.AppState
import com.callafen.wear.Screen

@Composable
fun ScalingLazyListItemScope.ReadingHistoryItem(app: AppState) =
    QuickCard(AppIcons.history, "阅读历史", "最近阅读") {
        app.nav.push(Screen.ReadingHistory)
    }
