package com.callafen.wear

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.callafen.wear.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The download tasks, refreshed while active, with re-export, retry and delete. */
@RunWith(RobolectricTestRunner::class)
class TasksTest {
    private val server = StandInServer()
    private val compose = appComposeRule()

    /**
     * The server is the outer rule, so it is up before the Compose rule starts and stops after it.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun tasksRefreshUntilDoneThenReExportRetryAndDelete(): Unit = launchApp().use {
        compose.open("下载任务")
        compose.waitFor(hasText("暂无下载任务"))
        compose.onNodeWithContentDescription("返回").performClick()
        ApiClient.createTask("aaatxt", "a1001", listOf("txt", "epub"), "export")
        ApiClient.createTask("aaatxt", "a2046", emptyList(), "local") // fails at chapter 3
        compose.open("下载任务")
        compose.waitFor(hasText("进行中"))
        compose.waitFor(hasText("剩余", substring = true))
        // no reload by hand: the list refreshes itself every 2 s while a task is active
        compose.waitFor(hasText("已完成 · 24/24 章"))
        compose.waitFor(hasText("第3章下载失败", substring = true))
        val exported = File(server.root, "downloads")
        // The export task with two formats leaves exactly two files under the server root's
        // downloads folder.
        assertEquals(setOf("青山夜雨_林墨白.epub", "青山夜雨_林墨白.txt"), exported.list()!!.toSet())

        compose.open("重导", substring = true)
        compose.waitFor(hasText("已重新导出"))
        compose.open("重试", substring = true)
        compose.waitFor(hasText("已重新排队"))
        // Two tasks existed before; after re-export and retry the server lists four.
        assertEquals(4, ApiClient.tasks().size)
        assertTrue(ApiClient.tasks().any { it.target == "export" && it.isActive })

        // Waits first because delete buttons can show up only after the list refreshes; the first
        // match is clicked.
        compose.waitFor(hasText("删除", substring = true) and hasClickAction())
        compose.onAllNodes(hasText("删除", substring = true) and hasClickAction()).onFirst().performClick()
        compose.waitFor(hasText("已删除"))
        assertEquals(3, ApiClient.tasks().size)
    }

    @Test
    fun aFailedRefreshKeepsTheCardsAndShowsTheError(): Unit = launchApp().use {
        compose.open("下载任务")
        compose.waitFor(hasText("暂无下载任务"))
        compose.onNodeWithContentDescription("返回").performClick()
        ApiClient.createTask("biquge345", "345_1024", emptyList(), "local") // 620 chapters, about 5 s
        compose.open("下载任务")
        compose.waitFor(hasText("进行中"))
        // The task is still active, so the screen keeps refreshing and the next refresh hits a
        // stopped server.
        ServerManager.stop() // the next 2 s refresh fails
        compose.waitFor(hasText("失败：", substring = true))
        // The loaded card stays, and the empty-list text stays absent.
        compose.onNodeWithText("万古长明").assertExists()
        compose.onNodeWithText("暂无下载任务").assertDoesNotExist()
    }
}
