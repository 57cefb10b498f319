/*
 * Runs addBookToShelfTask on Dispatchers.IO, so a coroutine caller suspends instead of blocking
 * until the task returns.
 */
package com.callafen.wear.ui

import androidx.compose.runtime.MutableState

import com.callafen.wear.model.Book

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addBookToShelfOnIo(book: Book, toast: MutableState<String>) =
    withContext(Dispatchers.IO) { addBookToShelfTask(book, toast) }
