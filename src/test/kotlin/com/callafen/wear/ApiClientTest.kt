/*
 * Calls each ApiClient endpoint against the server that StandInServer starts for every test, and
 * checks the model fields it parses from each answer. One test covers paging, merged hits, chapter
 * pages, tasks, folders, config, sites, speed test and version. The other test covers
 * ImageLoader's cover cache and which of two overlapping loads wins on a view.
 */
package com.callafen.wear

import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.callafen.wear.net.ApiClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Each model read from a stand-in answer through ApiClient, and the covers. */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {
    /**
     * As a rule, the server starts fresh before each test and stops after it, so each test begins
     * with an empty shelf and task list.
     */
    @get:Rule
    val server = StandInServer()

    @Test
    fun eachModelIsReadFromTheServersAnswer() {
        // Asks for page 2 of 20 from two real keys and one unknown key.
        val page = ApiClient.search("星河", listOf("aaatxt", "tianyabooks", "nosuch"), 2, 20)
        // 25 hits at 20 per page leave 25 − 20 = 5 on page 2, which is the last page, so hasPrev
        // is true and hasNext is false.
        assertEquals(listOf(25, 2, 5, 20), listOf(page.total, page.page, page.results.size, page.pageSize))
        assertEquals(listOf(true, false), listOf(page.hasPrev, page.hasNext))
        assertEquals("tianyabooks: 连接超时", page.warnings.first())
        assertEquals(2, page.warnings.size)
        // Both sites return this book, and the results merge it into one hit with biquge5 as
        // primary and sourceCount 2.
        val hit = ApiClient.search("青山夜雨", listOf("biquge5", "aaatxt"), 1, 20).results.single()
        assertEquals(listOf("biquge5", "5_3310", "2"), listOf(hit.primary.site, hit.primary.bookId, hit.sourceCount.toString()))

        val detail = ApiClient.bookDetail("biquge345", "345_1024", 2, 500)
        // With 500 chapters per page, page 2 of 620 holds chapters 501 to 620: 120 chapters, the
        // first with order 501, and no next page.
        assertEquals(listOf(620, 120, 501), listOf(detail.chapterPage.total, detail.book.chapters.size, detail.book.chapters.first().order))
        assertEquals(listOf(true, false), listOf(detail.chapterPage.hasPrev, detail.chapterPage.hasNext))
        assertEquals(listOf("玄幻", "长篇", "连载"), detail.book.tags)

        val first = detail.book.chapters.first()
        // A local read by id with no title fails here because it runs before any remote read of
        // the chapter.
        assertThrows(Exception::class.java) { ApiClient.chapterContent("biquge345", "345_1024", first.id, "", "", local = true) }
        val remote = ApiClient.chapterContent("biquge345", "345_1024", first.id, "", "")
        assertEquals(first.title, remote.title)
        // After the remote read, a local lookup by title alone returns the same text.
        assertEquals(remote.content, ApiClient.chapterContent("biquge345", "345_1024", "", first.title, "", local = true).content)

        val task = ApiClient.createTask("aaatxt", "a1001", listOf("txt"))
        assertTrue(task.id.isNotEmpty() && task.isActive)
        // A task made through createTask has the target "local".
        assertEquals(listOf("aaatxt", "a1001", "local"), listOf(task.site, task.bookId, task.target))
        assertEquals(task.id, ApiClient.task(task.id).id)

        ApiClient.createFolder("收藏夹", null)
        val folder = ApiClient.bookshelfItems(null).first.single()
        assertTrue(folder.isFolder)
        // For a folder's id, the second list of the pair holds the folder's own name.
        assertEquals(listOf("收藏夹"), ApiClient.bookshelfItems(folder.id).second.map { it.name })

        val cfg = ApiClient.generalConfig()
        assertEquals(listOf("epub", "txt"), cfg.formats)
        assertEquals("{title}_{author}", cfg.filenameTemplate)
        assertEquals(4, cfg.workers)

        val (sites, managed) = ApiClient.siteConfigs()
        assertTrue(sites.any { it.key == "biquge5" && it.displayName == "笔趣阁5" })
        assertTrue("tianyabooks" in managed)

        val speed = ApiClient.speedtest(listOf("aaatxt", "tianyabooks")).associateBy { it.site }
        assertTrue(speed.getValue("aaatxt").ok && speed.getValue("aaatxt").count > 0)
        // A failing site reports not ok and timed out, instead of throwing.
        assertTrue(!speed.getValue("tianyabooks").ok && speed.getValue("tianyabooks").timedOut)

        assertTrue(ApiClient.version().current.isNotEmpty())
        assertTrue(ApiClient.versionCheck().error.isNotEmpty())
    }

    @Test
    fun coversComeFromTheUrlTheServerNamesAndABlankUrlLoadsNothing() {
        val hit = ApiClient.search("雪落长安", listOf("aaatxt"), 1, 20).results.single()
        // The cover named by the search hit can be read from the cache at once, and it is 48
        // pixels wide.
        val cached = ImageLoader.get(hit.coverUrl)!!
        assertEquals(48, cached.width)
        assertNull(ImageLoader.get(""))

        // a view asks for an uncached cover, then a cached one: the late download leaves the cached one
        val other = ApiClient.search("白鹿原上的风", listOf("biquge5"), 1, 20).results.single()
        val view = ImageView(ApplicationProvider.getApplicationContext())
        ImageLoader.load(other.coverUrl, view)
        ImageLoader.load(hit.coverUrl, view)
        // This polls for about two seconds, idling the main looper, so the earlier uncached
        // download can finish and post its result.
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        // The later request for the cached cover still owns the view after the older download
        // completes.
        assertSame(cached, (view.drawable as BitmapDrawable).bitmap)
    }

    @Test
    fun anUnknownBookIsAnError() {
        assertThrows(Exception::class.java) { ApiClient.bookDetail("aaatxt", "nosuch") }
    }
}
