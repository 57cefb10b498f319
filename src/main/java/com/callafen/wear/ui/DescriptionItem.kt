/*
 * Shows a book's description as a full-width, padded text item of a scaling lazy list, passing the
 * raw text through cleanDesc first.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.Book

@Composable
internal fun ScalingLazyListItemScope.DescriptionItem(book: Book) {
    // No maxLines is set, so the whole cleaned text is shown and the item grows as tall as it
    // needs.
    Text(
        cleanDesc(book.description),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        color = mutedText,
        fontSize = 11.sp,
    )
}
