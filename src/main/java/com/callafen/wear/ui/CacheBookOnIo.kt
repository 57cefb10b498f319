/*
 * Runs cacheBookTask on Dispatchers.IO, so a coroutine caller suspends rather than blocking while
 * it runs.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun cacheBookOnIo(site: String, bookId: String, toast: MutableState<String>) =
    withContext(Dispatchers.IO) { cacheBookTask(site, bookId, toast) }
