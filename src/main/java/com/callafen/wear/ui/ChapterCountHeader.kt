/*
 * Shows a section header with the total chapter count from the detail's chapter page.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable

import com.callafen.wear.model.BookDetail

@Composable
internal fun ChapterCountHeader(detail: BookDetail) {
    SectionHeader("章节（${detail.chapterPage.total}）")
}
