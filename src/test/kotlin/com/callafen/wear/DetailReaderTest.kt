/*
 * Drives the app from a launch keyword to the book detail and the reader. It checks the detail
 * fields, the shelf, local cache and export actions, paging of 620 chapters, and opening a chapter
 * past the first page. It also checks moving to the next chapter, saving progress, and the error
 * shown for a book with no chapters.
 */
package com.callafen.wear

import androidx.compose.ui.test.hasText
import com.callafen.wear.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Book detail and the reader. */
@RunWith(RobolectricTestRunner::class)
class DetailReaderTest {
    private val server = StandInServer()
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun detailShowsTheBookLoadsMoreChaptersAddsToShelfAndOpensChapter600(): Unit = launchApp("万古长明").use {
        compose.open("万古长明")
        compose.waitFor(hasText("作者：苏夜行"))
        compose.waitFor(hasText("站点：biquge345"))
        compose.waitFor(hasText("玄幻 · 长篇 · 连载"))
        compose.waitFor(hasText("章节（620）"))

        compose.open("加入书架")
        compose.waitFor(hasText("已加入书架"))
        assertEquals("万古长明", ApiClient.bookshelfItems(null).first.single().title)
        compose.open("本地缓存")
        compose.waitFor(hasText("已加入本地缓存"))
        compose.open("导出")
        compose.waitFor(hasText("导出任务已创建"))
        // tasks() lists the later export task before the earlier local-cache task.
        assertEquals(listOf("export", "local"), ApiClient.tasks().map { it.target })

        // the first page holds 500 chapters; "load more" appends the rest
        compose.open("加载更多")
        compose.waitFor(hasText("第620章 ", substring = true))
        compose.waitFor(hasText("第1章 ", substring = true))

        // the reader holds every chapter page, so a chapter past the first 500 opens itself
        compose.open("第600章 ", substring = true)
        // The reader shows position over total: chapter 600 of 620, which is only reachable after
        // "加载更多" loaded the second page.
        compose.waitFor(hasText("600 / 620"))
        compose.waitFor(hasText("第600章 ", substring = true))
    }

    @Test
    fun readerMovesToTheNextChapterAndSavesProgress(): Unit = launchApp("青山夜雨").use {
        compose.open("青山夜雨")
        compose.open("第1章 ", substring = true)
        compose.waitFor(hasText("1 / 24"))
        compose.waitFor(hasText("第1章 ", substring = true)) // read chapter 1 before moving on
        compose.open("下一章")
        compose.waitFor(hasText("2 / 24"))
        compose.waitFor(hasText("第2章 ", substring = true))
        // Progress reaches the server asynchronously, so the test polls the history until chapter
        // 2 shows up.
        compose.waitUntil(10_000) { ApiClient.readingHistory().firstOrNull()?.lastReadChapterTitle?.startsWith("第2章 ") == true }
        // Reading without adding to history leaves exactly one entry, and that entry is marked
        // implicit.
        assertTrue(ApiClient.readingHistory().single().implicit)
    }

    @Test
    fun readerSaysSoWhenTheBookHasNoChapters(): Unit = launchApp("空山序章").use {
        compose.open("空山序章")
        compose.waitFor(hasText("章节（0）"))
        compose.open("阅读")
        // "阅读" still opens the reader for a book with zero chapters, and the reader reports the
        // error.
        compose.waitFor(hasText("出错：暂无章节"))
    }
}
