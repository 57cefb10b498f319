/*
 * Renders one site from an index-addressed list as a tappable card. A tap pushes the SiteConfig
 * screen for that site's key onto app.nav. The card stacks a monospace name, a link line of mirror
 * hosts, and a row of two fixed tags.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.material3.Card
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.callafen.wear.AppState
import com.callafen.wear.Screen
import com.callafen.wear.model.SiteConfig

/**
 * The items list and app state are held for the object's lifetime, and each call renders only the
 * entry at the given index.
 */
class SiteCardItem(private val items: List<SiteConfig>, private val app: AppState) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must be in 0 until items.size, otherwise the lookup throws
        // IndexOutOfBoundsException.
        val site = items[index]
        // The click lambda captures this site's key, so each card opens the config for its own
        // entry.
        Card(
            onClick = { app.nav.push(Screen.SiteConfig(site.key)) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 3.dp),
            content = {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(12.dp),
                ) {
                    // The name uses 13.sp semi-bold, set apart from the smaller 11.sp host line
                    // under it.
                    Text(site.displayName, fontSize = 13.sp, fontFamily = FontFamily.Monospace, fontWeight = FontWeight.SemiBold)
                    // The host text joins mirrorHosts with ", ", so hosts a and b show as "a, b".
                    // An empty list shows site.key instead.
                    Row {
                        Icon(AppIcons.link, contentDescription = null, modifier = Modifier.size(11.dp), tint = MaterialTheme.colorScheme.onSurfaceVariant)
                        Spacer(Modifier.width(4.dp))
                        // Long mirror lists are cut to two lines and end in an ellipsis.
                        Text(site.mirrorHosts.joinToString(", ").ifEmpty { site.key }, fontSize = 11.sp, fontFamily = FontFamily.Monospace, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 2, overflow = TextOverflow.Ellipsis)
                    }
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(1.dp),
                    ) {
                        // Both tags are constant labels in the primary colour, shown for every
                        // site whatever its config holds.
                        CallafenTag("详情Xpath", primary)
                        CallafenTag("搜索Xpath", primary)
                    }
                }
            },
        )
    }

}
