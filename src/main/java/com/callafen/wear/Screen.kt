/*
 * Lists the navigation destinations as a sealed hierarchy: screens without arguments are singleton
 * objects, and data classes carry the site, book id, keyword, index or parent id that each
 * destination needs.
 */
package com.callafen.wear

sealed class Screen {
    object Home : Screen()
    object Tasks : Screen()  // 任务列表
    object Settings : Screen()
    object ReadingHistory : Screen()  // 已读列表
    object Sources : Screen()
    object SourcesSpeedTest : Screen()
    data class SiteConfig(val site: String) : Screen()
    data class Results(val keyword: String, val autodl: Boolean = false) : Screen()
    data class Detail(val site: String, val bookId: String) : Screen()
    data class Reader(val site: String, val bookId: String, val index: Int) : Screen()
    data class Bookshelf(val parentId: Long? = null) : Screen()
}
