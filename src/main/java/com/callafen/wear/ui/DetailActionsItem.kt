/*
 * Builds the book detail screen's action row as a lambda for a ScalingLazyListItemScope item. One
 * button launches a coroutine in the given scope to cache the book on the IO dispatcher. The other
 * pushes a reader screen onto app navigation.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.Screen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun DetailActionsItem(
    scope: CoroutineScope,
    site: String,
    bookId: String,
    app: AppState,
    toast: MutableState<String>
): @Composable() ((ScalingLazyListItemScope.() -> Unit)) {
    // The returned lambda captures scope, site, bookId, app and toast, and its content composes
    // only when the list item invokes it.
    return {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Button(
                onClick = {
                    scope.launch {
                        cacheBookOnIo(site, bookId, toast)
                    }
                },
                modifier = Modifier.weight(1f)
            ) {
                Text("本地缓存")
            }
            // Equal weights split the row width evenly, with this 8dp gap between the buttons.
            Spacer(Modifier.width(8.dp))
            FilledTonalButton(
                onClick = { app.nav.push(Screen.Reader(site, bookId, 0)) },
                modifier = Modifier.weight(1f)
            ) {
                Text("阅读")
            }
        }
    }
}
