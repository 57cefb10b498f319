/*
 * Shows a full-width row of two equal buttons: one adds the given book to the shelf, the other
 * exports it by site and book id. Each click launches a coroutine in the caller's scope. Both
 * tasks receive the shared toast state.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text

import com.callafen.wear.model.Book

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun ActionButtons(
    scope: CoroutineScope,
    book: Book,
    site: String,
    bookId: String,
    toast: MutableState<String>,
) {
    // Keyed on scope and book, so a new book gets a fresh handler. Each tap launches its own
    // coroutine, so repeated taps can run overlapping tasks.
    val onAddToShelf = remember(scope, book) {
        {
            scope.launch {
                addBookToShelfOnIo(book, toast)
            }
            // Ending with Unit makes the lambda a () -> Unit, which onClick expects, instead of
            // returning the Job from launch.
            Unit
        }
    }
    val onExport = remember(scope, site, bookId) {
        {
            scope.launch {
                // exportBookTask runs on the IO dispatcher, while addBookToShelfOnIo switches to it
                // itself.
                withContext(Dispatchers.IO) {
                    exportBookTask(site, bookId, toast)
                }
            }
            Unit
        }
    }
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Weight 1f on both buttons splits the width left after the 8dp spacer evenly between
        // them.
        FilledTonalButton(
            onClick = onAddToShelf,
            modifier = Modifier.weight(1f),
        ) { Text("加入书架", maxLines = 1) }
        Spacer(Modifier.width(8.dp))
        FilledTonalButton(
            onClick = onExport,
            modifier = Modifier.weight(1f),
        ) { Text("导出", maxLines = 1) }
    }
}
