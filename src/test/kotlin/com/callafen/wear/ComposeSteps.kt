package com.callafen.wear

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.URLEncoder

/**
 * Waits (in real time: the app talks to the stand-in on IO threads) until a node matching
 * [matcher] is in the screen's list, scrolling the list to it.
 */
fun ComposeTestRule.waitFor(matcher: SemanticsMatcher, timeoutMillis: Long = 20_000) {
    waitUntil(timeoutMillis) {
        try {
            val list = onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes()
            if (list.isNotEmpty()) onNode(hasScrollToIndexAction()).performScrollToNode(matcher)
            onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
        } catch (_: AssertionError) { false }
    }
}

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
