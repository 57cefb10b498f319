/*
 * Searches from Home and checks the trimmed keyword, the count line, the warning, and the
 * appending of page 2. It checks that a blank keyword does nothing. It also checks that a launch
 * keyword with autodl queues the first result once and opens the task list.
 */
package com.callafen.wear

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.callafen.wear.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Search from Home with paging, and the launch with a keyword. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val server = StandInServer()
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun searchFromHomeShowsCountWarningAndNextPage(): Unit = launchApp().use {
        // The padded keyword checks that input is trimmed before the search.
        compose.onNode(hasSetTextAction()).performTextInput("  星河 ")
        compose.onNode(hasSetTextAction()).performImeAction()
        // 25 volumes over the default sources; the failing default source gives the first warning
        compose.waitFor(hasText("共 25 条 · 第 1 页\ntianyabooks: 连接超时"))
        compose.onNodeWithText("星河", useUnmergedTree = true).assertExists() // the trimmed keyword
        // Volume 25 is not on page 1, so seeing it later proves that page 2 was appended.
        compose.onNodeWithText("星河纪事 第25卷").assertDoesNotExist()
        compose.open("加载更多 · 第 2 页")
        compose.waitFor(hasText("共 25 条 · 第 2 页", substring = true))
        compose.waitFor(hasText("星河纪事 第25卷"))
        compose.waitFor(hasText("星河纪事 第1卷"))
    }

    @Test
    fun blankKeywordDoesNothing(): Unit = launchApp().use {
        // Neither the search button nor the keyboard action starts a search for a blank keyword.
        compose.onNode(hasSetTextAction()).performTextInput("   ")
        compose.open("搜索")
        compose.onNode(hasSetTextAction()).performImeAction()
        compose.waitForIdle()
        compose.onNodeWithText("搜索结果").assertDoesNotExist()
        compose.onNodeWithText("磨阅").assertExists()
    }

    @Test
    fun launchKeywordQueuesTheFirstResultOnceAndOpensTasks(): Unit = launchApp("青山夜雨", autodl = true).use {
        compose.waitFor(hasText("下载任务"))
        compose.waitFor(hasText("青山夜雨"))
        val task = ApiClient.tasks().single()
        assertEquals(listOf("aaatxt", "a1001", "local"), listOf(task.site, task.bookId, task.target))
        // The task takes its formats from the general config, which holds epub and txt.
        assertEquals(listOf("epub", "txt"), task.formats)

        // back goes Home, and Home does not open the results or queue the book again
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitFor(hasText("磨阅"))
        compose.waitForIdle()
        compose.onNodeWithText("搜索结果").assertDoesNotExist()
        // Returning Home does not repeat the launch search, so exactly one task exists.
        assertEquals(1, ApiClient.tasks().size)
    }
}
