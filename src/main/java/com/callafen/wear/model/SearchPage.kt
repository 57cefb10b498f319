package com.callafen.wear.model

/** 搜索分页结果。 */
data class SearchPage(
    val keyword: String,
    val results: List<SearchResult>,
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val hasPrev: Boolean,
    val hasNext: Boolean,
    val warnings: List<String>
)
