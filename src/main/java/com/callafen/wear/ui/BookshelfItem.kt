/*
 * Supplies the bookshelf quick card; as a ScalingLazyListItemScope extension it can only be called
 * inside a scaling lazy list's item block.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.AppState
import com.callafen.wear.Screen

/**
 * 快捷入口「书架」，点击跳到 [Screen.Bookshelf]（默认参数）。
 */
@Composable
fun ScalingLazyListItemScope.BookshelfItem(app: AppState) =
    QuickCard(AppIcons.menuBook, "书架", "已收藏与下载") {
        app.nav.push(Screen.Bookshelf())
    }
