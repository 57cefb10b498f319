package com.callafen.wear

import androidx.compose.ui.test.hasText
import com.callafen.wear.net.ApiClient
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The start: runs MainActivity under Robolectric with the server stand-in and prints what the
 * screen shows. Not part of the default test run; see README (`-Dkeyword=… -Dautodl=true`).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w320dp-h1000dp")
class StartApp {
    private val server = StandInServer()
    private val compose = appComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(server).around(compose)

    @Test
    fun start() {
        launchApp(System.getProperty("keyword")?.takeIf { it.isNotBlank() }, System.getProperty("autodl").toBoolean()).use {
            println("server: " + ServerManager.httpGet(ServerManager.healthUrl).trim() + " at " + ServerManager.serverUrl)
            println("sources: " + ApiClient.allSources().joinToString { "${it.displayName} (${it.key})" })
            // Shown once nothing on the screen is loading any more.
            compose.waitUntil(30_000) { compose.onAllNodes(hasText("中…", substring = true)).fetchSemanticsNodes().isEmpty() }
            compose.waitForIdle()
            println("screen:")
            compose.screenTexts().forEach { println("  $it") }
        }
    }

}
