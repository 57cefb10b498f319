/*
 * Copies a Book's fields into a BookshelfBook, sends it with ApiClient.addBookToShelf, and passes
 * a success or failure message to showToast.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.model.Book
import com.callafen.wear.net.ApiClient
import com.callafen.wear.net.BookshelfBook

internal fun addBookToShelfTask(book: Book, toast: MutableState<String>) {
    try {
        ApiClient.addBookToShelf(
            BookshelfBook(
                site = book.site,
                bookId = book.id,
                title = book.title,
                author = book.author,
                coverUrl = book.coverUrl,
                description = book.description,
                latestChapter = "",
                sourceUrl = book.sourceUrl
            )
        )
        showToast(toast, "已加入书架")
    } catch (e: Exception) {
        // Every Exception is caught and shown instead of propagating, and a null message appears
        // as the text null.
        showToast(toast, "失败：${e.message}")
    }
}
