/*
 * Builds the watch home screen as one scaling lazy column: a title, a single-line search field, a
 * search card, and a set of cards that navigate through app.nav. The typed keyword lives in
 * remembered local state seeded from initialKeyword. The keyboard's search action and the search
 * card both call runSearch, which pushes a Results screen carrying the autoDownload flag. When an
 * initial keyword is supplied, a one-time effect opens its results as soon as the screen appears.
 * QuickCard draws each tappable card as an icon beside a title and a subtitle.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoMode
import androidx.compose.material.icons.filled.DocumentScanner
import androidx.compose.material.icons.filled.DownloadForOffline
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Wifi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.Screen

@Composable
fun HomeScreen(app: AppState, initialKeyword: String?, autoDownload: Boolean) {
    // The initial keyword is read only on first composition, because remember keeps the typed text
    // across recompositions. A later change to initialKeyword does not reset the field.
    var searchText by remember { mutableStateOf(initialKeyword ?: "") }

    // Opens the results for the current keyword; does nothing when it is blank.
    fun runSearch() {
        // Trimming turns an all-space entry into an empty string, so nothing is pushed. For
        // example, " abc " pushes Results("abc", autoDownload).
        val kw = searchText.trim()
        if (kw.isEmpty()) return
        app.nav.push(Screen.Results(kw, autoDownload))
    }

    val listState = rememberScalingLazyListState()

    // Keyed on Unit, so it runs once when HomeScreen enters composition and not on recomposition.
    // A null or blank initialKeyword pushes nothing; any other value is pushed exactly as given.
    LaunchedEffect(Unit) {
        if (!initialKeyword.isNullOrBlank()) {
            app.nav.push(Screen.Results(initialKeyword, autoDownload))
        }
    }

    ScalingLazyColumn(
        modifier = Modifier.fillMaxWidth(),
        state = listState,
    ) {
        // Title
        item {
            Text(
                text = "磨阅",
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color(0xFFE6E0E9),
                modifier = Modifier.padding(top = 2.dp, bottom = 4.dp),
            )
        }

        // ── Search ──
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) lets the field take the row's width. decorationBox draws the
                // placeholder only while searchText is empty, then always draws innerTextField so
                // the cursor and typed text still appear.
                BasicTextField(
                    value = searchText,
                    onValueChange = { searchText = it },
                    singleLine = true,
                    textStyle = TextStyle(color = Color.White, fontSize = 12.sp),
                    cursorBrush = SolidColor(primary),
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = { runSearch() }),
                    modifier = Modifier.weight(1f),
                    decorationBox = { innerTextField ->
                        if (searchText.isEmpty()) {
                            Text("搜索...", fontSize = 12.sp, color = secondaryText, maxLines = 1)
                        }
                        innerTextField()
                    },
                )
            }
        }

        item {
            // The subtitle shows which value the autoDownload flag holds. Tapping goes through
            // runSearch, so with a blank field the tap does nothing.
            QuickCard(
                icon = Icons.Default.Search,
                title = "搜索",
                subtitle = "自动下载: ${if (autoDownload) "开启" else "关闭"}",
                onClick = { runSearch() },
            )
        }

        item { Spacer(Modifier.height(6.dp)) }

        // ── Auto Download ──
        item {
            // Tapping opens the Settings screen rather than starting any download.
            QuickCard(
                icon = Icons.Default.DownloadForOffline,
                title = "自动下载",
                subtitle = "元搜索全平台串联",
                onClick = { app.nav.push(Screen.Settings) },
            )
        }

        // ── Quick Actions ──
        item { BookshelfItem(app) }
        item { DownloadTasksItem(app) }
        item { ReadingHistoryItem(app) }
        item { SourcesSpeedTestItem(app) }
        item { SettingsItem(app) }
    }
}

@Composable
internal fun QuickCard(icon: ImageVector, title: String, subtitle: String, onClick: () -> Unit) {
    // The Card owns the click handling, so the whole padded width responds to taps.
    Card(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With a null contentDescription, accessibility services skip the icon and announce
            // only the title and subtitle text.
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = primary,
            )
            Spacer(Modifier.width(10.dp))
            // weight(1f) gives the text column all the width left after the 18 dp icon and the 10
            // dp spacer, so long titles or subtitles wrap within the card.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    title,
                    color = Color(0xFFE6E0E9),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                Text(
                    subtitle,
                    color = secondaryText,
                    fontSize = 11.sp,
                )
            }
        }
    }
}
