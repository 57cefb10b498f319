/*
 * Shows the screen title and subtitle, with the title taken from the breadcrumb trail and the
 * subtitle chosen by whether parentId is null.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.model.BookshelfItem

@Composable
fun ScalingLazyListItemScope.screenTitleItem(
    parentId: Long?,
    breadcrumb: MutableState<List<BookshelfItem>>,
) {
    // With breadcrumb [A, B] and parentId 5, the title is B's name and the second subtitle is
    // used.
    ScreenTitle(
        if (breadcrumb.value.isNotEmpty()) breadcrumb.value.last().name else "书架",
        if (parentId == null) "收藏与本地缓存" else "子目录",
        true
    )
}
