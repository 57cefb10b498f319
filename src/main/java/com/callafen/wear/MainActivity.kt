/*
 * Starts the server on a background thread, reads an optional keyword and an autodl flag from the
 * launching intent, and hands them with a remembered AppState to the Compose UI.
 */
package com.callafen.wear

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.wear.compose.material3.MaterialTheme
import java.net.URLDecoder

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Thread { ServerManager.start(this) }.start()
        // Initial keyword from the launching intent, URL-decoded when possible.
        val keyword = intent.getStringExtra("keyword")?.let {
            try { URLDecoder.decode(it, "UTF-8") } catch (_: Exception) { it }
        }
        val autoDownload = intent.getBooleanExtra("autodl", false)

        setContent {
            // remember keeps one AppState across recompositions; built on the application context,
            // it holds no reference to this activity.
            val state = remember { AppState(applicationContext, Navigator()) }
            MaterialTheme {
                CallafenApp(state, keyword, autoDownload)
            }
        }
    }

}
