/*
 * Shows one level of a folder-tree bookshelf: the folders and books under parentId, a title built
 * from the breadcrumb, an inline new-folder form, and status rows for a toast message, errors,
 * loading and an empty shelf. BookshelfScreen keeps all list and status data in remembered
 * MutableState holders. It passes those same holders down to refresh, NewItemRow and
 * bookshelfRowItems, so whatever they set shows up here on recomposition. Tapping a folder opens
 * another shelf screen for that folder, and tapping a book opens its detail screen.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.items
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.model.BookshelfItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Composable
fun BookshelfScreen(app: AppState, parentId: Long?) {
    // This scope belongs to the composition, so coroutines launched in it are cancelled when the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    val listState = rememberScalingLazyListState()
    // These remember calls have no key, so a change of parentId does not reset the holders. Only
    // refresh can replace their contents.
    val items = remember { mutableStateOf<List<BookshelfItem>>(emptyList()) }
    val breadcrumb = remember { mutableStateOf(emptyList<BookshelfItem>()) }
    // Starting as true means the first frame shows the loading placeholder rather than the
    // empty-shelf placeholder.
    val loading = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf("") }
    val creating = remember { mutableStateOf(false) }
    val newName = remember { mutableStateOf("") }
    val actionToast = remember { mutableStateOf("") }

    // Keyed on parentId, this runs once on entry and again on every parentId change, and the
    // earlier run is cancelled first.
    LaunchedEffect(parentId) {
        refresh(scope, parentId, items, breadcrumb, error, loading)
    }

    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
        ) {
            // The title row gets the whole breadcrumb holder rather than a snapshot of its current
            // value.
            item { screenTitleItem(parentId, breadcrumb) }
            item {
                createFolderItem(creating)
            }
            // The form row exists only while creating is true. It receives the list and status
            // holders, so it can reload the shelf itself.
            if (creating.value) {
                item {
                    NewItemRow(
                        scope = scope,
                        parentId = parentId,
                        newName = newName,
                        creating = creating,
                        items = items,
                        breadcrumb = breadcrumb,
                        error = error,
                        loading = loading,
                    )
                }
            }
            if (actionToast.value.isNotEmpty()) {
                item { ToastText(actionToast) }
            }
            if (error.value.isNotEmpty()) {
                item { ErrorHint(error) }
            }
            // The two placeholders cannot both show, because they require opposite values of
            // loading. For example, with an empty list, loading false and error "x", neither
            // placeholder shows and only the error hint is visible.
            if (items.value.isEmpty() && loading.value) {
                item(content = ComposableSingletonsBookshelfScreenKt.loadingContent)
            }
            // The empty message needs a blank error as well, so a failed load is never reported as
            // an empty shelf.
            if (items.value.isEmpty() && !loading.value && error.value.isEmpty()) {
                item(content = ComposableSingletonsBookshelfScreenKt.emptyContent)
            }
            // The row items come last. They receive both a snapshot of the list and the holders
            // themselves, so a row action can trigger a reload.
            bookshelfRowItems(items.value, app, scope, parentId, items, breadcrumb, error, loading, actionToast)
        }
    }
}

@Composable
internal fun BookshelfRow(
    item: BookshelfItem,
    app: AppState,
    scope: CoroutineScope,
    onChanged: () -> Unit,
    onToast: (String) -> Unit,
) {
    // isFolder alone decides the layout: folders get a name and count card, and anything else is
    // treated as a book.
    if (item.isFolder) {
        // 文件夹卡片：点一下进入
        Card(
            onClick = { app.nav.push(Screen.Bookshelf(item.id)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = AppIcons.folder,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = primary,
                )
                Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                    Text(
                        item.name.ifEmpty { "未命名" },
                        color = Color(0xFFE6E0E9),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // childCount is shown as stored on the item, not counted from loaded data.
                    Text("${item.childCount} 项", color = secondaryText, fontSize = 10.sp)
                }
            }
        }
    } else {
        // 书籍卡片：横排两按钮
        Card(
            onClick = { app.nav.push(Screen.Detail(item.site, item.bookId)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        ) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
                Cover(
                    item.coverUrl,
                    modifier = Modifier.width(46.dp).height(64.dp),
                )
                Column(modifier = Modifier.weight(1f).padding(start = 8.dp)) {
                    // Books fall back to the shelf entry name when the title is empty.
                    Text(
                        item.title.ifEmpty { item.name },
                        color = Color(0xFFE6E0E9),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        maxLines = 2,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        item.author.ifEmpty { "未知名" },
                        color = secondaryText,
                        fontSize = 10.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    // The reading-progress line appears only when a chapter title has been
                    // recorded.
                    if (item.lastReadChapterTitle.isNotEmpty()) {
                        Text(
                            "读到：${item.lastReadChapterTitle}",
                            color = primary,
                            fontSize = 10.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                        )
                    }
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // These buttons sit inside the clickable card, and the work runs in the
                        // caller's scope. Caching reports only through onToast.
                        FilledTonalButton(onClick = {
                            scope.launch { cacheShelfItemInBackground(item, onToast) }
                        }, modifier = Modifier.weight(1f), content = ComposableSingletonsBookshelfScreenKt.cacheContent)
                        Spacer(Modifier.width(6.dp))
                        // Only deletion receives onChanged, so only a removal can ask the caller
                        // to update the shelf afterwards.
                        FilledTonalButton(onClick = {
                            scope.launch { deleteShelfItemInBackground(item, onToast, onChanged) }
                        }, modifier = Modifier.weight(1f), content = ComposableSingletonsBookshelfScreenKt.removeContent)
                    }
                }
            }
        }
    }
}
