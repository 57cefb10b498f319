/*
 * Pairs a Book with a ChapterPageInfo value; it does no parsing of its own.
 */
package com.callafen.wear.model

data class BookDetail(
    val book: Book,
    val chapterPage: ChapterPageInfo,
)
