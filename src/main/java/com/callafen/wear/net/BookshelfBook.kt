/*
 * Immutable record of one book's listing fields, all strings, which the data class compares,
 * hashes and copies by value.
 */
package com.callafen.wear.net

data class BookshelfBook(
    val site: String,
    val bookId: String,
    val title: String,
    val author: String,
    val coverUrl: String,
    val description: String,
    val latestChapter: String,
    val sourceUrl: String,
)
