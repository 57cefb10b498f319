/*
 * Holds fixed composable lambdas as fields of nested objects, one object per screen that uses
 * them. Each lambda has a receiver, so it can only run inside a ScalingLazyListItemScope or a
 * RowScope. None captures outside state, so one instance serves every call, and no call order
 * matters.
 */
package com.callafen.wear.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.wear.compose.foundation.lazy.ScalingLazyListItemScope
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Text

/** Singleton composable lambdas for the reader, results and history screens, shared instead of reallocated per call. */
internal object ComposableSingletons {

    /**
     * This loading lambda has the same body as ReadingHistoryScreenKt.loadingContent but is a
     * separate instance.
     */
    object ResultsScreenKt {
        @JvmField
        val loadingContent: @Composable ScalingLazyListItemScope.() -> Unit = {
            LoadingBox()
        }
    }

    /**
     * Chapter navigation lambdas put an icon before an 11.sp label, but the left chevron is 14.dp
     * and the right one is 16.dp.
     */
    object ReaderScreenKt {
        @JvmField
        val previousChapterContent: @Composable RowScope.() -> Unit = {
            Icon(AppIcons.chevronLeft, null, Modifier.size(14.dp))
            Text("上一章", fontSize = 11.sp)
        }

        @JvmField
        val nextChapterContent: @Composable RowScope.() -> Unit = {
            Icon(AppIcons.chevronRight, null, Modifier.size(16.dp))
            Text("下一章", fontSize = 11.sp)
        }

        /**
         * The font-size controls show text only, with no icon.
         */
        @JvmField
        val decreaseFontContent: @Composable RowScope.() -> Unit = {
            Text("A-", fontSize = 11.sp)
        }

        @JvmField
        val increaseFontContent: @Composable RowScope.() -> Unit = {
            Text("A+", fontSize = 11.sp)
        }
    }

    object ReadingHistoryScreenKt {
        @JvmField
        val titleContent: @Composable ScalingLazyListItemScope.() -> Unit = {
            ScreenTitle("阅读历史", "最近阅读过的书", true)
        }

        @JvmField
        val loadingContent: @Composable ScalingLazyListItemScope.() -> Unit = {
            LoadingBox()
        }

        /**
         * The hint string is a literal, so this message never changes with the data.
         */
        @JvmField
        val emptyContent: @Composable ScalingLazyListItemScope.() -> Unit = {
            CenteredHint("暂无阅读记录")
        }
    }
}
