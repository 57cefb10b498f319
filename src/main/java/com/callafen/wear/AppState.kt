/*
 * Keeps Compose-observable app state: site descriptors, chosen source ids and a server-ready flag.
 * Chosen ids persist in the private "noveldl" preferences as one comma-joined string, written by
 * saveSelectedSources and parsed back by loadSelectedSources.
 */
package com.callafen.wear

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.callafen.wear.model.SiteDescriptor

class AppState(val context: Context, val nav: Navigator) {
    val sources = mutableStateOf<List<SiteDescriptor>>(emptyList())
    val selectedSources = mutableStateOf<Set<String>>(emptySet())
    val serverReady = mutableStateOf(false)

    fun loadSelectedSources() {
        val prefs = context.getSharedPreferences("noveldl", Context.MODE_PRIVATE)
        val saved = prefs.getString("selected_sources", null)
        // Only a missing key gives the four defaults; a saved empty string splits to one blank
        // item, which the filter drops, so it loads as an empty set.
        selectedSources.value = if (saved == null) {
            setOf("aaatxt", "biquge345", "biquge5", "tianyabooks")
        } else {
            saved.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()
        }
    }

    fun saveSelectedSources() {
        val prefs = context.getSharedPreferences("noveldl", Context.MODE_PRIVATE)
        prefs.edit().putString("selected_sources", selectedSources.value.joinToString(",")).apply()
    }
}
