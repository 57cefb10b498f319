/*
 * Edits settings through the UI and checks that each change is saved on the server and comes back
 * when the screen is reopened. It covers a general toggle and a format, a site's login and
 * username, deselecting a source so that later searches skip it, and the speed test over the
 * selected sources.
 */
package com.callafen.wear

import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.callafen.wear.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings, site config, sources and the speed test. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val server = StandInServer()
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    /**
     * Each call pops one screen.
     */
    private fun back() = compose.onNodeWithContentDescription("返回").performClick()

    @Test
    fun toggleAndFormatAreSavedAndReloaded(): Unit = launchApp().use {
        compose.open("设置")
        // A tap on a toggle saves at once; no separate save button is needed.
        compose.open("禁用缓存")
        compose.waitFor(hasText("配置已保存"))
        compose.open("html")
        // The format save completes asynchronously, so the test polls the server config.
        compose.waitUntil(10_000) { "html" in ApiClient.generalConfig().formats }
        assertTrue(ApiClient.generalConfig().disableCache)

        back()
        compose.open("设置")
        compose.waitFor(hasText("禁用缓存") and hasText("开"))
        // The new format takes its place in sorted order, between epub and txt.
        assertEquals(listOf("epub", "html", "txt"), ApiClient.generalConfig().formats)
    }

    @Test
    fun siteConfigIsSavedAndComesBack(): Unit = launchApp().use {
        compose.open("设置")
        compose.open("笔趣阁5")
        compose.waitFor(hasText("笔趣阁5")) // the loaded config names the site; edits come after it
        compose.open("需要登录")
        compose.waitFor(hasText("需要登录") and hasText("开"))
        compose.waitFor(hasSetTextAction())
        // The first text field is the username, as the check on saved.username below shows.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput("reader")
        compose.open("保存配置")
        compose.waitFor(hasText("已保存"))

        back()
        compose.open("笔趣阁5")
        compose.waitFor(hasText("reader"))
        compose.waitFor(hasText("需要登录") and hasText("开"))
        val saved = ApiClient.siteConfigs().first.single { it.key == "biquge5" }
        assertEquals(listOf(true, "reader"), listOf(saved.loginRequired, saved.username))
    }

    @Test
    fun aDeselectedSourceIsNoLongerSearched(): Unit = launchApp().use {
        compose.open("设置")
        compose.open("书源选择")
        // Tapping a selected source deselects it, so the count drops from 4 to 3.
        compose.open("天涯书库")
        compose.waitFor(hasText("已选 3 个"))
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("noveldl", Context.MODE_PRIVATE)
        // The preference holds comma-joined keys in no fixed order, so it is compared as a set.
        assertEquals(setOf("aaatxt", "biquge345", "biquge5"), prefs.getString("selected_sources", "")!!.split(",").toSet())

        back(); back()
        compose.onNode(hasSetTextAction()).performTextInput("青山夜雨")
        compose.onNode(hasSetTextAction()).performImeAction()
        // With tianyabooks deselected, the count line has no warning after it.
        compose.waitFor(hasText("共 1 条 · 第 1 页")) // no warning from the failing source
    }

    @Test
    fun speedTestRunsOnTheSelectedSources(): Unit = launchApp().use {
        compose.open("渠道测速")
        // The button label counts the selected sources, all four by default.
        compose.open("开始测速（4 个源）")
        compose.waitFor(hasText("tianyabooks"))
        // A failing source shows as unavailable, while the others report hits and none shows no
        // results.
        compose.waitFor(hasText("不可用 · ", substring = true))
        compose.waitFor(hasText("命中 ", substring = true))
        compose.onNodeWithText("无结果", substring = true).assertDoesNotExist()
    }
}
