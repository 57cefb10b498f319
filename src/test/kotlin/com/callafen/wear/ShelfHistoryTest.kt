/*
 * Checks the bookshelf: showing a book added through the API, creating and opening a folder,
 * caching and removing a book. It also checks that a chapter read in the reader shows up in the
 * reading history and that tapping the entry opens the book's detail.
 */
package com.callafen.wear

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.callafen.wear.net.ApiClient
import com.callafen.wear.net.BookshelfBook
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The bookshelf and the reading history. */
@RunWith(RobolectricTestRunner::class)
class ShelfHistoryTest {
    private val server = StandInServer()
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun shelfCreatesAndOpensFoldersCachesAndRemovesBooks() {
        // The book is added through the API before launch, so the shelf shows it on first load.
        ApiClient.addBookToShelf(BookshelfBook("aaatxt", "a1001", "青山夜雨", "林墨白", "", "", "", ""))
        launchApp().use {
            compose.open("书架")
            compose.waitFor(hasText("青山夜雨"))

            compose.open("新建文件夹", substring = true)
            // Confirming a blank name must leave the shelf with its single book.
            compose.open("确定") // a blank name creates nothing
            compose.waitForIdle()
            assertEquals(1, ApiClient.bookshelfItems(null).first.size)
            compose.onNode(hasSetTextAction()).performTextInput("收藏夹")
            compose.open("确定")
            // The new folder shows "0 项" because it holds no items.
            compose.waitFor(hasText("0 项"))

            compose.open("收藏夹")
            compose.waitFor(hasText("书架为空，可搜索小说后加入"))
            compose.onNodeWithText("收藏夹").assertExists() // the breadcrumb names the folder
            compose.onNodeWithContentDescription("返回").performClick()

            // open matches the whole text, so the leading space must match the label exactly.
            compose.open(" 缓存")
            compose.waitFor(hasText("已加入本地缓存"))
            assertEquals("a1001", ApiClient.tasks().single().bookId)
            compose.open(" 移除")
            compose.waitFor(hasText("已移除"))
            // The list refreshes after removal, so the test waits until the title is gone.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("青山夜雨")).fetchSemanticsNodes().isEmpty() }
            // Only the folder remains at the shelf's root.
            assertEquals(listOf("收藏夹"), ApiClient.bookshelfItems(null).first.map { it.name })
        }
    }

    @Test
    fun historyListsTheBookJustReadAndOpensIt(): Unit = launchApp("青山夜雨").use {
        compose.open("青山夜雨")
        compose.open("阅读")
        compose.waitFor(hasText("1 / 24"))
        compose.waitUntil(10_000) { ApiClient.readingHistory().isNotEmpty() }
        // Three backs go from the reader to the detail, then the results, then Home.
        repeat(3) { compose.onNodeWithContentDescription("返回").performClick() }

        compose.open("阅读历史")
        compose.waitFor(hasText("读到：第1章 ", substring = true))
        compose.open("青山夜雨")
        // An entry in the history opens the book's detail page.
        compose.waitFor(hasText("作者：林墨白"))
    }
}
