/*
 * Renders one chapter row; clicking it pushes a reader screen for that chapter onto the app's
 * navigation.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope

import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.model.Book
import com.callafen.wear.model.Chapter

@Composable
internal fun ScalingLazyListItemScope.ChapterListItem(
    i: Int,
    items: List<Chapter>,
    book: Book,
    app: AppState,
    site: String,
    bookId: String,
) {
    val chapter = items[i]
    // The position comes from the book's full chapter list, not from items; indexOf returns the
    // first equal match, or -1 if none.
    val index = book.chapters.indexOf(chapter)
    val onClick = remember(app, site, bookId, book, chapter) {
        {
            app.nav.push(Screen.Reader(site, bookId, index))
            Unit
        }
    }
    ChapterRow(chapter = chapter, index = index, onClick = onClick)
}
