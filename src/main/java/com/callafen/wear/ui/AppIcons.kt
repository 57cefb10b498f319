/*
 * Gives the Material icon vectors the screens draw a set of app-level names, so a screen asks for
 * AppIcons.back rather than naming an Icons set itself. Each property is a getter that reads the
 * matching Icons constant on every access instead of holding its own copy. moon and sun map to the
 * DarkMode and LightMode icons, and menuBook and back come from the auto-mirrored set.
 */
package com.callafen.wear.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.CreateNewFolder
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Speed
import androidx.compose.material.icons.filled.Upload
import androidx.compose.ui.graphics.vector.ImageVector

/** 应用内使用的 Material 图标。 */
object AppIcons {
    /**
     * The AutoMirrored set flips this arrow in right-to-left layouts, so it keeps pointing toward
     * the previous screen in either direction.
     */
    val back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
    val check: ImageVector get() = Icons.Filled.Check
    val chevronLeft: ImageVector get() = Icons.Filled.ChevronLeft
    val chevronRight: ImageVector get() = Icons.Filled.ChevronRight
    val createFolder: ImageVector get() = Icons.Filled.CreateNewFolder
    val delete: ImageVector get() = Icons.Filled.Delete
    val download: ImageVector get() = Icons.Filled.Download
    val folder: ImageVector get() = Icons.Filled.Folder
    val history: ImageVector get() = Icons.Filled.History
    val link: ImageVector get() = Icons.Filled.Link
    val menuBook: ImageVector get() = Icons.AutoMirrored.Filled.MenuBook
    /**
     * moon and sun stand for the dark and light theme choices through the DarkMode and LightMode
     * vectors.
     */
    val moon: ImageVector get() = Icons.Filled.DarkMode
    val refresh: ImageVector get() = Icons.Filled.Refresh
    val settings: ImageVector get() = Icons.Filled.Settings
    val speed: ImageVector get() = Icons.Filled.Speed
    val sun: ImageVector get() = Icons.Filled.LightMode
    val upload: ImageVector get() = Icons.Filled.Upload
}
