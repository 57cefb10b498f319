/*
 * Lets the user choose which sources take part in search. The list shows only sources that can
 * both search and download. SourcesScreen builds the scaling list from app state and hands each
 * row its index. SourcesCardClick adds or removes the tapped source's key in app.selectedSources
 * and saves the set. SourcesCardContent draws the source's name and a selected or unselected
 * label.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyColumn
import androidx.wear.compose.foundation.lazy.rememberScalingLazyListState
import androidx.wear.compose.material3.Text

import com.callafen.wear.AppState
import com.callafen.wear.model.SiteDescriptor

/** 书源选择：只列出能搜索且能下载的书源，点按切换是否参与搜索。 */
@Composable
fun SourcesScreen(app: AppState) {
    val listState = rememberScalingLazyListState()
    // A source that lacks either capability is hidden even when its key is in selectedSources.
    val sources = app.sources.value.filter { it.capabilities.search && it.capabilities.download }
    val content = SourcesItemContent(sources, app)
    WearScreen(onBack = { app.nav.pop() }) {
        ScalingLazyColumn(modifier = Modifier.fillMaxSize(), state = listState) {
            // The count comes from selectedSources, not from the filtered list, so it includes
            // selected keys that are not shown here.
            item { ScreenTitle("书源", "已选 ${app.selectedSources.value.size} 个", true) }
            item(content = ComposableSingletonsSourcesScreenKt.capabilityHintContent)
            // Each row gets its index into the filtered sources list, so rows and sources stay in
            // the same order.
            items(sources.size) { i -> content(this, i) }
        }
    }
}

/** 点按书源卡片：切换选中并写回偏好设置。 */
internal class SourcesCardClick(
    private val ds: SiteDescriptor,
    private val app: AppState,
) : () -> Unit {
    override fun invoke() {
        val current = app.selectedSources.value
        // This toggles the key: with {a, b}, tapping b gives {a}, and tapping it again gives {a,
        // b}.
        app.selectedSources.value = if (ds.key in current) current - ds.key else current + ds.key
        // Saving on every tap lets a fresh AppState load the same selection, as RulesTest checks.
        app.saveSelectedSources()
    }
}

/** 书源卡片内容：名称 + 选中状态。 */
@Composable
internal fun ColumnScope.SourcesCardContent(isSelected: Boolean, ds: SiteDescriptor) {
    Text(ds.displayName, color = Color(0xFFE6E0E9), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    Text(if (isSelected) "已选用" else "未选用", color = if (isSelected) primary else secondaryText, fontSize = 11.sp)
}
