/*
 * Pairs the current and latest version with a release name, link and error text.
 */
package com.callafen.wear.model

data class VersionCheck(
    val current: String,
    val latest: String,
    val name: String,
    val htmlUrl: String,
    val error: String
)
