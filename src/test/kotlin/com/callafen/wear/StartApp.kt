package com.callafen.wear

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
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
    private val compose = createEmptyComposeRule()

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
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
        }
    }

    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[输入框] $it" },
            node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { node.config.getOrNull(SemanticsProperties.EditableText) == null },
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
        ) + node.children.flatMap { texts(it) }
}
