package com.callafen.wear

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.IdlingRegistry
import androidx.test.espresso.IdlingResource
import java.net.URLEncoder
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.runner.Description
import org.junit.runners.model.Statement

/**
 * The compose rule for tests that launch MainActivity. The screens' coroutines resume on the test's
 * main thread, as they do on a device: the rule's default dispatcher is unconfined, which resumes
 * them on the IO threads that call the server, so Compose ran on two threads at once. Each wait for
 * idle runs the coroutines that are due.
 */
@OptIn(ExperimentalTestApi::class)
fun appComposeRule(): ComposeTestRule {
    val dispatcher = StandardTestDispatcher()
    val rule = createEmptyComposeRule(dispatcher)
    val due = object : IdlingResource {
        override fun getName() = "due coroutines"
        override fun isIdleNow() = true.also { dispatcher.scheduler.runCurrent() }
        override fun registerIdleTransitionCallback(callback: IdlingResource.ResourceCallback?) {}
    }
    return object : ComposeTestRule by rule {
        override fun apply(base: Statement, description: Description) = rule.apply(object : Statement() {
            override fun evaluate() {
                IdlingRegistry.getInstance().register(due)
                try { base.evaluate() } finally { IdlingRegistry.getInstance().unregister(due) }
            }
        }, description)
    }
}

/**
 * Waits (in real time: the app talks to the stand-in on IO threads) until a node matching
 * [matcher] is in the screen's list, scrolling the list to it. On a timeout, says what is shown.
 */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 20_000) {
    try {
        waitUntil(timeoutMillis) {
            try {
                val list = onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes()
                if (list.isNotEmpty()) onNode(hasScrollToIndexAction()).performScrollToNode(matcher)
                onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
            } catch (_: AssertionError) { false }
        }
    } catch (e: ComposeTimeoutException) {
        throw AssertionError("no ${matcher.description} on the screen, which shows ${screenTexts()}", e)
    }
}

/** The texts, inputs and content descriptions on the screen, in order. */
fun ComposeTestRule.screenTexts(): List<String> = texts(onRoot(useUnmergedTree = true).fetchSemanticsNode())

private fun texts(node: SemanticsNode): List<String> =
    listOfNotNull(
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { "[输入框] $it" },
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")?.takeIf { node.config.getOrNull(SemanticsProperties.EditableText) == null },
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")?.let { "($it)" },
    ) + node.children.flatMap { texts(it) }

/** Scrolls the screen's list to the clickable node with [text] and taps it. */
fun ComposeTestRule.open(text: String, substring: Boolean = false) {
    val target = hasText(text, substring = substring) and hasClickAction()
    waitFor(target)
    onNode(target).performClick()
}

/** Launches MainActivity as a launching intent would, with an optional URL-encoded keyword. */
fun launchApp(keyword: String? = null, autodl: Boolean = false): ActivityScenario<MainActivity> {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
    keyword?.let { intent.putExtra("keyword", URLEncoder.encode(it, "UTF-8")) }
    intent.putExtra("autodl", autodl)
    return ActivityScenario.launch(intent)
}
