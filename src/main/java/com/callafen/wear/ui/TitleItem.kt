/*
 * Shows the book detail screen title with the loaded book's title, or an empty string while detail
 * or its book is null.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import com.callafen.wear.model.BookDetail

@Composable
internal fun ScalingLazyListItemScope.TitleItem(detail: BookDetail?) {
    ScreenTitle("书籍详情", detail?.book?.title ?: "", true)
}
