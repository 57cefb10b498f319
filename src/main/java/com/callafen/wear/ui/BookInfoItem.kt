/*
 * Renders a book's header card as one item of a scaling lazy list. The cover sits on the left at a
 * fixed 64 by 88 dp, and a column on the right stacks the title, author, site and tags. It only
 * reads the Book it is given and keeps no state of its own, so it redraws whenever the caller
 * passes a different Book.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Text
import com.callafen.wear.model.Book

@Composable
internal fun ScalingLazyListItemScope.BookInfoItem(book: Book) {
    Row(modifier = Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.Top) {
        Cover(book.coverUrl, Modifier.width(64.dp).height(88.dp))
        // Weight 1f gives this column all the width left after the cover and the padding, so long
        // text wraps inside it rather than squeezing the cover.
        Column(
            modifier = Modifier.weight(1f).padding(start = 12.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                book.title,
                color = Color(0xFFE6E0E9),
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // An empty author falls back to the unknown label, but the site line has no fallback
            // and shows the Book's site as it is, even when it is empty.
            Text("作者：${book.author.ifEmpty { "未知" }}", color = secondaryText, fontSize = 11.sp)
            Text("站点：${book.site}", color = mutedText, fontSize = 10.sp)
            // Tags are left out entirely when the list is empty. Otherwise only the first six are
            // joined with a middle dot, so eight tags show six, and a line that still overflows
            // ends in an ellipsis.
            if (book.tags.isNotEmpty()) {
                Text(
                    book.tags.take(6).joinToString(" · "),
                    color = primary,
                    fontSize = 10.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
