/*
 * Starts the app with two sources saved in preferences, then checks that Home shows the search
 * field. It then checks that the source list shows the saved count and only the listed sources,
 * and that back steps down one screen at a time.
 */
package com.callafen.wear

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * The selection is seeded before launch, so the source screen must read it from preferences to
     * show "已选 2 个".
     */
    private val server = StandInServer(mapOf("selected_sources" to "aaatxt,biquge5"))
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun startShowsHomeWithSourcesFromTheServerAndTheSavedSelection(): Unit = launchApp().use {
        compose.onNodeWithText("磨阅").assertExists()
        compose.onNode(hasSetTextAction()).assertExists()

        compose.open("设置")
        compose.open("书源选择")
        compose.waitFor(hasText("已选 2 个"))
        compose.waitFor(hasText("笔趣阁5"))
        compose.onNodeWithText("小说汇").assertDoesNotExist()

        // The back button pops one screen at a time, down to Home.
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitFor(hasText("书源选择"))
        compose.onNodeWithContentDescription("返回").performClick()
        compose.waitFor(hasText("磨阅"))
        // Home is the bottom of the stack, so it shows no back control.
        compose.onNodeWithContentDescription("返回").assertDoesNotExist()
    }
}
