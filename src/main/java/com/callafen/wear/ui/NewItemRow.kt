/*
 * Renders a one-line text field and a confirm button for naming a new folder under parentId.
 * Typing writes straight into newName. Pressing confirm with non-blank text launches a coroutine
 * that runs createFolderFromInput on the IO dispatcher. It then sets creating to false, clears the
 * input and calls refresh with the shared list, breadcrumb, error and loading states. The caller
 * owns all of these holders, so they must be the same ones the list screen reads.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.FilledTonalButton

import com.callafen.wear.model.BookshelfItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
internal fun ScalingLazyListItemScope.NewItemRow(
    scope: CoroutineScope,
    parentId: Long?,
    newName: MutableState<String>,
    creating: MutableState<Boolean>,
    items: MutableState<List<BookshelfItem>>,
    breadcrumb: MutableState<List<BookshelfItem>>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
) {
  Row(
    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // weight(1f) gives the field all the row width left after the 6dp spacer and the button.
    BasicTextField(
      value = newName.value,
      onValueChange = { newName.value = it },
      modifier =
        Modifier.weight(1f)
          .background(Color(0xFF2A2830), RoundedCornerShape(12.dp))
          .padding(horizontal = 12.dp, vertical = 8.dp),
      textStyle = TextStyle(color = Color.White, fontSize = 14.sp),
      singleLine = true,
    )

    Spacer(modifier = Modifier.width(6.dp))
    // A blank or whitespace-only name does nothing here: no coroutine starts and the form stays
    // open.
    FilledTonalButton(
      onClick = {
        val name = newName.value
        if (name.isNotBlank()) {
          // Create off the main thread, then reset the input and reload the list.
          scope.launch {
            // createFolderFromInput receives the state holder rather than the captured name.
            // Clearing newName only after it returns keeps the input unchanged while the call
            // runs.
            withContext(Dispatchers.IO) { createFolderFromInput(parentId, newName) }
            // This runs after the IO call returns; createFolderFromInput reports no failure, so
            // the form always closes and the list reloads.
            creating.value = false
            newName.value = ""
            // refresh gets the same scope and parentId, so the reloaded list is the folder the new
            // item was created in.
            refresh(scope, parentId, items, breadcrumb, error, loading)
          }
        }
      },
      content = ComposableSingletonsBookshelfScreenKt.confirmContent,
    )
  }
}
