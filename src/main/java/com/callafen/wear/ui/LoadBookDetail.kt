/*
 * Suspends while the API client fetches one page of a book's detail.
 */
package com.callafen.wear.ui

import com.callafen.wear.model.BookDetail
import com.callafen.wear.net.ApiClient

suspend fun loadBookDetail(site: String, bookId: String, page: Int): BookDetail {
    return ApiClient.bookDetail(site, bookId, page, 500)
}
