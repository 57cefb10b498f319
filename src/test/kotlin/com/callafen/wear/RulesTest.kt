/*
 * Checks the pure rules beneath the screens, with no server. These cover JSON defaults and round
 * trips, cleaning of descriptions, speed labels, time parsing in the default zone, task percent,
 * the navigator stack, the saved source selection, and the cycling of the locale style.
 */
package com.callafen.wear

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.callafen.wear.model.Capabilities
import com.callafen.wear.model.DownloadTask
import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.model.SearchResult
import com.callafen.wear.model.parseTime
import com.callafen.wear.ui.cleanDesc
import com.callafen.wear.ui.cycleLocaleStyle
import com.callafen.wear.ui.localeStyleLabel
import com.callafen.wear.ui.speedLabel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.TimeZone

/** The rules the screens rest on. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Test
    fun modelsFallBackToTheirDefaults() {
        // A blank entry in formats is dropped, and missing fields take their defaults: 4 workers,
        // page size 50, includePicture true and disableCache false.
        val cfg = GeneralConfig.fromJson(JSONObject("""{"formats":["txt",""]}"""))
        assertEquals(listOf(4, 50), listOf(cfg.workers, cfg.webPageSize))
        assertEquals(listOf("txt"), cfg.formats)
        assertEquals(listOf(true, false), listOf(cfg.includePicture, cfg.disableCache))
        // toJson followed by fromJson gives an equal config.
        assertEquals(cfg, GeneralConfig.fromJson(cfg.toJson()))

        val r = SearchResult.fromJson(JSONObject("""{"title":"t","variants":[{"site":"a"},1,{"site":"b"}]}"""))
        // The non-object variant is not counted, so two variants remain, yet primary.site is empty
        // rather than "a".
        assertEquals(listOf("", "2"), listOf(r.primary.site, r.sourceCount.toString()))
        // When both "Search" and "search" are present, search comes out true.
        assertEquals(Capabilities(true, false), Capabilities.fromJson(JSONObject("""{"Search":true,"search":false,"download":false}""")))
    }

    @Test
    fun descriptionsAreCleanedToOneCappedLine() {
        // The "内容简介：" prefix is removed and inner whitespace runs shrink to one space; the space
        // after the prefix stays and the trailing space goes.
        assertEquals(" 甲 乙", cleanDesc("内容简介： 甲\n\n  乙 "))
        assertEquals("", cleanDesc(" \n "))
        // 250 characters are cut to 200, followed by an ellipsis.
        assertEquals("x".repeat(200) + "…", cleanDesc("x".repeat(250)))
    }

    @Test
    fun speedIsShownPerSecondPerMinuteOrStarting() {
        assertEquals("2.5 章/秒", speedLabel(2.5))
        // 0.5 chapters per second is shown per minute: 0.5 × 60 = 30.0.
        assertEquals("30.0 章/分", speedLabel(0.5))
        assertEquals("启动中", speedLabel(0.0))
    }

    @Test
    fun timesAreReadAsUtcAndBadOnesAreCut() {
        val zone = TimeZone.getDefault()
        // Fixing the default zone makes the local time deterministic: 10:20 UTC is 18:20 at UTC+8.
        // The finally block restores the zone for the other tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            assertEquals("12-16 18:20", parseTime("2026-12-16T10:20:30.123Z"))
            // A string that cannot be parsed is kept but cut to 16 characters, so the 17-character
            // input loses its last letter.
            assertEquals("not a time at al", parseTime("not a time at all"))
            assertEquals("", parseTime("  "))
        } finally { TimeZone.setDefault(zone) }
    }

    @Test
    fun taskProgressIsAWholeClampedPercent() {
        fun task(done: Int, total: Int, status: String = "running") =
            DownloadTask("", "", "", "", status, "", "", emptyList(), total, done, "", "", 0.0, emptyList(), "")
        // 7 of 9 is 77.7 %, shown as 77; 12 of 9 clamps to 100, and a total of 0 gives 0 without
        // dividing.
        assertEquals(77, task(7, 9).progress)
        assertEquals(100, task(12, 9).progress)
        assertEquals(0, task(3, 0).progress)
        assertTrue(task(0, 1, "queued").isActive)
        assertFalse(task(0, 1, "completed").isActive)
    }

    @Test
    fun navigatorNeverPopsHome() {
        val nav = Navigator()
        nav.push(Screen.Settings)
        // replace swaps the top screen, so Settings is gone and Tasks sits directly on Home.
        nav.replace(Screen.Tasks)
        assertEquals(listOf(Screen.Home, Screen.Tasks), nav.stack.toList())
        assertTrue(nav.pop())
        // With only Home left, pop returns false and keeps it.
        assertFalse(nav.pop())
        nav.push(Screen.Bookshelf(1)); nav.push(Screen.Bookshelf(2))
        nav.backToHome()
        assertEquals(Screen.Home, nav.top)
    }

    @Test
    fun sourceSelectionRoundTripsThroughPrefs() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val app = AppState(context, Navigator())
        app.loadSelectedSources()
        // With nothing saved, all four source keys are selected.
        assertEquals(setOf("aaatxt", "biquge345", "biquge5", "tianyabooks"), app.selectedSources.value)
        app.selectedSources.value = setOf("biquge5", "aaatxt")
        app.saveSelectedSources()
        val again = AppState(context, Navigator()).apply { loadSelectedSources() }
        assertEquals(setOf("biquge5", "aaatxt"), again.selectedSources.value)
        // A saved value written with commit is read back with blanks and spaces trimmed away.
        context.getSharedPreferences("noveldl", Context.MODE_PRIVATE).edit().putString("selected_sources", "a, ,b").commit()
        assertEquals(setOf("a", "b"), again.apply { loadSelectedSources() }.selectedSources.value)
    }

    @Test
    fun localeStyleCyclesAndIsLabelled() {
        // Matching ignores case: blank goes to simplified, zh-CN to traditional and TRADITIONAL to
        // original.
        assertEquals(listOf("simplified", "traditional", "original"), listOf("", "zh-CN", "TRADITIONAL").map(::cycleLocaleStyle))
        assertEquals(listOf("原样", "简体", "繁体"), listOf("original", "zh_cn", "traditional").map(::localeStyleLabel))
    }
}
