/*
 * Carries the current version string alongside a repository identifier.
 */
package com.callafen.wear.model

data class VersionInfo(
    val current: String,
    val repo: String
)
