/*
 * Wraps the server's JSON HTTP API in one stateless singleton. Each call builds a URL from the
 * current server address, sends it through ServerManager's httpGet, httpPost, httpPut or
 * httpDelete, parses the reply text with org.json and maps it into model types through their
 * fromJson functions. Missing arrays become empty lists and missing objects become placeholder
 * models with blank fields, so callers get a value back instead of null. Reply text that is not a
 * JSON object makes the JSONObject constructor throw, and that exception reaches the caller.
 */
package com.callafen.wear.net

import com.callafen.wear.ServerManager
import com.callafen.wear.model.Book
import com.callafen.wear.model.BookDetail
import com.callafen.wear.model.BookshelfItem
import com.callafen.wear.model.Chapter
import com.callafen.wear.model.ChapterPageInfo
import com.callafen.wear.model.DownloadTask
import com.callafen.wear.model.GeneralConfig
import com.callafen.wear.model.SearchPage
import com.callafen.wear.model.SearchResult
import com.callafen.wear.model.SiteConfig
import com.callafen.wear.model.SiteDescriptor
import com.callafen.wear.model.SourceSpeedResult
import com.callafen.wear.model.VersionCheck
import com.callafen.wear.model.VersionInfo
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLEncoder

object ApiClient {
    /**
     * A getter, not a stored copy, so each request reads ServerManager.serverUrl again and a
     * changed address is used on the very next call.
     */
    private val base: String get() = ServerManager.serverUrl

    // meta
    fun meta(): JSONObject = JSONObject(ServerManager.httpGet("$base/api/meta"))

    // healthz
    fun healthz() { ServerManager.httpGet("$base/healthz") }

    // all sources
    fun allSources(): List<SiteDescriptor> {
        // meta() makes its own request, so allSources and searchableSources each cost a full round
        // trip to the meta endpoint.
        val arr = meta().optJSONArray("all_sources") ?: JSONArray()
        // optJSONObject returns null for entries that are not objects, and mapNotNull drops them,
        // so [{...}, "x"] yields one descriptor.
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> SiteDescriptor.fromJson(o) } }
    }

    /**
     * A source is kept only when both capability flags are true; one that can search but not
     * download is excluded.
     */
    fun searchableSources(): List<SiteDescriptor> = allSources().filter { it.capabilities.search && it.capabilities.download }

    // search
    fun search(
        keyword: String,
        sites: List<String>,
        page: Int,
        pageSize: Int
    ): SearchPage {
        val body = JSONObject().put("keyword", keyword).put("sites", JSONArray(sites)).put("page", page).put("page_size", pageSize)
        val resp = JSONObject(ServerManager.httpPost("$base/api/search", body.toString()))
        val arr = resp.optJSONArray("results") ?: JSONArray()
        val results = (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> SearchResult.fromJson(o) } }
        val warnArr = resp.optJSONArray("warnings") ?: JSONArray()
        // Each warning is flattened to "site: error", with a missing field left blank, so
        // {"site":"a"} becomes "a: ".
        val warnings = (0 until warnArr.length()).mapNotNull { warnArr.optJSONObject(it)?.let { o -> "${o.optString("site","")}: ${o.optString("error","")}" } }
        // Fields absent from the reply fall back to the request's own values; total falls back to
        // the number of results on this page, not an overall count.
        return SearchPage(
            keyword = resp.optString("keyword", keyword),
            results = results,
            page = resp.optInt("page", page),
            pageSize = resp.optInt("page_size", pageSize),
            total = resp.optInt("total", results.size),
            hasPrev = resp.optBoolean("has_prev", false),
            hasNext = resp.optBoolean("has_next", false),
            warnings = warnings
        )
    }

    // book detail
    fun bookDetail(site: String, bookId: String, page: Int = 1, pageSize: Int = 200): BookDetail {
        // Text parameters go through enc; page and pageSize are Ints and need no escaping.
        val q = "?site=${enc(site)}&book_id=${enc(bookId)}&chapter_page=$page&chapter_page_size=$pageSize"
        val resp = JSONObject(ServerManager.httpGet("$base/api/books/detail$q"))
        // With no book object in the reply, a placeholder keeps only the requested site and book
        // id.
        val book = resp.optJSONObject("book")?.let { Book.fromJson(it) }
            ?: Book(site, bookId, "", "", "", "", "", emptyList(), emptyList())
        val cp = resp.optJSONObject("chapter_page")?.let { ChapterPageInfo.fromJson(it) }
            ?: ChapterPageInfo(1, 0, 0, false, false)
        return BookDetail(book, cp)
    }

    // chapter content
    fun chapterContent(
        site: String,
        bookId: String,
        chapterId: String,
        title: String,
        url: String,
        local: Boolean = false
    ): Chapter {
        // Optional identifiers are added only when non-empty, and local only when true, so the
        // server receives just the keys the caller actually knows.
        val q = "?site=${enc(site)}&book_id=${enc(bookId)}" +
            (if (chapterId.isNotEmpty()) "&chapter_id=${enc(chapterId)}" else "") +
            (if (title.isNotEmpty()) "&title=${enc(title)}" else "") +
            (if (url.isNotEmpty()) "&url=${enc(url)}" else "") +
            (if (local) "&local=true" else "")
        val resp = JSONObject(ServerManager.httpGet("$base/api/chapter-content$q"))
        // With no chapter object in the reply, every text field is blank, the Int is 0 and the
        // flag is false.
        return resp.optJSONObject("chapter")?.let { Chapter.fromJson(it) }
            ?: Chapter("", "", "", "", "", 0, false)
    }

    // download tasks
    fun createTask(site: String, bookId: String, formats: List<String>, target: String = "local"): DownloadTask {
        // target defaults to "local"; formats is sent as a JSON array in list order.
        val body = JSONObject().put("site", site).put("book_id", bookId).put("target", target).put("formats", JSONArray(formats))
        val resp = JSONObject(ServerManager.httpPost("$base/api/download-tasks", body.toString()))
        // The fallback task has an empty first field but keeps the requested site and book id.
        return resp.optJSONObject("task")?.let { DownloadTask.fromJson(it) }
            ?: DownloadTask("", site, bookId, "", "", "", "", emptyList(), 0, 0, "", "", 0.0, emptyList(), "")
    }

    fun tasks(): List<DownloadTask> {
        val resp = JSONObject(ServerManager.httpGet("$base/api/download-tasks"))
        val arr = resp.optJSONArray("tasks") ?: JSONArray()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> DownloadTask.fromJson(o) } }
    }

    fun task(id: String): DownloadTask {
        // The id is escaped before it becomes part of the path.
        val resp = JSONObject(ServerManager.httpGet("$base/api/download-tasks/${enc(id)}"))
        return resp.optJSONObject("task")?.let { DownloadTask.fromJson(it) }
            ?: DownloadTask("", "", "", "", "", "", "", emptyList(), 0, 0, "", "", 0.0, emptyList(), "")
    }

    /**
     * The reply body is not read; only ServerManager's own handling of the request applies.
     */
    fun deleteTask(id: String) { ServerManager.httpDelete("$base/api/download-tasks/${enc(id)}") }

    // bookshelf
    fun bookshelfItems(parentId: Long?): Pair<List<BookshelfItem>, List<BookshelfItem>> {
        // A null, zero or negative parentId leaves out the parameter, so all three request the
        // same listing.
        val q = if (parentId != null && parentId > 0) "?parent_id=$parentId" else ""
        val resp = JSONObject(ServerManager.httpGet("$base/api/bookshelf/items$q"))
        val arr = resp.optJSONArray("items") ?: JSONArray()
        val bcArr = resp.optJSONArray("breadcrumb") ?: JSONArray()
        val items = (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> BookshelfItem.fromJson(o) } }
        val bc = (0 until bcArr.length()).mapNotNull { bcArr.optJSONObject(it)?.let { o -> BookshelfItem.fromJson(o) } }
        // first holds the items and second the breadcrumb entries, both parsed with
        // BookshelfItem.fromJson.
        return Pair(items, bc)
    }

    fun addBookToShelf(input: BookshelfBook) {
        val body = JSONObject()
            .put("site", input.site)
            .put("book_id", input.bookId)
            .put("title", input.title)
            .put("author", input.author)
            .put("cover_url", input.coverUrl)
            .put("description", input.description)
            .put("latest_chapter", input.latestChapter)
            .put("source_url", input.sourceUrl)
        // The reply is ignored, so this gives no feedback beyond what ServerManager itself throws.
        ServerManager.httpPost("$base/api/bookshelf/books", body.toString())
    }

    fun createFolder(name: String, parentId: Long?) {
        val body = JSONObject().put("name", name)
        // Same rule as bookshelfItems: parent_id is sent only when it is positive.
        if (parentId != null && parentId > 0) body.put("parent_id", parentId)
        ServerManager.httpPost("$base/api/bookshelf/folders", body.toString())
    }

    /**
     * id is a Long, so it is placed in the path without escaping.
     */
    fun deleteShelfItem(id: Long) { ServerManager.httpDelete("$base/api/bookshelf/items/$id") }

    fun cacheShelfItem(id: Long): DownloadTask {
        // The POST carries an empty JSON object; the request is identified entirely by the id in
        // the path.
        val resp = JSONObject(ServerManager.httpPost("$base/api/bookshelf/items/$id/cache", "{}"))
        return resp.optJSONObject("task")?.let { DownloadTask.fromJson(it) }
            ?: DownloadTask("", "", "", "", "", "", "", emptyList(), 0, 0, "", "", 0.0, emptyList(), "")
    }

    /**
     * All ten values are sent exactly as given, empty strings included; the reply is ignored.
     */
    fun saveReadingProgress(site: String, bookId: String, chapterId: String, chapterIndex: Int, chapterTitle: String, title: String, author: String, coverUrl: String, description: String, sourceUrl: String) {
        val body = JSONObject()
            .put("site", site)
            .put("book_id", bookId)
            .put("chapter_id", chapterId)
            .put("chapter_index", chapterIndex)
            .put("chapter_title", chapterTitle)
            .put("title", title)
            .put("author", author)
            .put("cover_url", coverUrl)
            .put("description", description)
            .put("source_url", sourceUrl)
        ServerManager.httpPost("$base/api/bookshelf/progress", body.toString())
    }

    fun readingHistory(limit: Int = 50): List<BookshelfItem> {
        // limit goes into the query unchecked, so zero or negative values reach the server as they
        // are.
        val resp = JSONObject(ServerManager.httpGet("$base/api/bookshelf/history?limit=$limit"))
        val arr = resp.optJSONArray("items") ?: JSONArray()
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> BookshelfItem.fromJson(o) } }
    }

    // general config
    fun generalConfig(): GeneralConfig {
        val resp = JSONObject(ServerManager.httpGet("$base/api/general-config"))
        // The fallback config uses fixed literal defaults, ending with the "{title}_{author}"
        // pattern.
        return resp.optJSONObject("item")?.let { GeneralConfig.fromJson(it) }
            ?: GeneralConfig("", "", "", 0.0, 4, 10, 0.0, 0, 0.0, 10.0, false, 50, 30, false, "", emptyList(), false, true, "{title}_{author}")
    }

    fun saveGeneralConfig(cfg: GeneralConfig): GeneralConfig {
        val resp = JSONObject(ServerManager.httpPut("$base/api/general-config", cfg.toJson().toString()))
        // If the reply has no item, the cfg that was sent is returned, so the caller cannot tell
        // whether the server stored it.
        return resp.optJSONObject("item")?.let { GeneralConfig.fromJson(it) } ?: cfg
    }

    // site configs
    fun siteConfigs(): Pair<List<SiteConfig>, List<String>> {
        val resp = JSONObject(ServerManager.httpGet("$base/api/site-configs"))
        val arr = resp.optJSONArray("items") ?: JSONArray()
        // Entries that read back as empty strings are dropped, and a missing array gives an empty
        // list.
        val managed = resp.optJSONArray("managed_site_key")?.let { arr2 ->
            (0 until arr2.length()).mapNotNull { arr2.optString(it, "").takeIf { s -> s.isNotEmpty() } }
        } ?: emptyList()
        return Pair((0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> SiteConfig.fromJson(o) } }, managed)
    }

    fun saveSiteConfig(site: String, patch: JSONObject): SiteConfig {
        // The patch object is sent unchanged as the PUT body; only the fields it contains are
        // transmitted.
        val resp = JSONObject(ServerManager.httpPut("$base/api/site-configs/${enc(site)}", patch.toString()))
        return resp.optJSONObject("item")?.let { SiteConfig.fromJson(it) }
            ?: SiteConfig(site, site, false, 0, true, "", "", "", "", emptyList())
    }

    // version
    fun version(): VersionInfo {
        val resp = JSONObject(ServerManager.httpGet("$base/api/version"))
        // Built straight from two reply fields, each blank when absent.
        return VersionInfo(resp.optString("current", ""), resp.optString("repo", ""))
    }

    fun versionCheck(mirror: String = ""): VersionCheck {
        val body = JSONObject().put("mirror", mirror)
        // The mirror key is always present in the body, even when it is left as the default empty
        // string.
        val resp = JSONObject(ServerManager.httpPost("$base/api/version/check", body.toString()))
        // Problems with the check come back in the error field as a string rather than as an
        // exception from this method.
        return VersionCheck(
            resp.optString("current", ""),
            resp.optString("latest", ""),
            resp.optString("name", ""),
            resp.optString("html_url", ""),
            resp.optString("error", "")
        )
    }

    // speedtest
    fun speedtest(sites: List<String>): List<SourceSpeedResult> {
        val body = JSONObject().put("sites", JSONArray(sites))
        val resp = JSONObject(ServerManager.httpPost("$base/api/sources/speedtest", body.toString()))
        val arr = resp.optJSONArray("results") ?: JSONArray()
        // Results follow the reply's order, with non-object entries skipped as elsewhere.
        return (0 until arr.length()).mapNotNull { arr.optJSONObject(it)?.let { o -> SourceSpeedResult.fromJson(o) } }
    }

    /**
     * Uses form-style encoding with UTF-8, so "a b&c" becomes "a+b%26c": spaces turn into "+" and
     * reserved characters are percent-escaped.
     */
    private fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")
}
