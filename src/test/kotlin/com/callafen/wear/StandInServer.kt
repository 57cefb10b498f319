package com.callafen.wear

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.io.File
import java.nio.file.Files

/**
 * Starts the server stand-in in stubs/ through ServerManager.start, the way MainActivity does, in a
 * fresh download root, and stops it afterwards. [prefs] are written to the app's preferences first.
 */
class StandInServer(private val prefs: Map<String, String> = emptyMap()) : TestRule {
    lateinit var root: File

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val app = ApplicationProvider.getApplicationContext<Application>()
            app.applicationInfo.nativeLibraryDir = File("stubs").absolutePath
            root = Files.createTempDirectory("noveldl").toFile()
            val edit = app.getSharedPreferences("noveldl", Context.MODE_PRIVATE).edit()
            edit.putString("download_root", root.absolutePath)
            prefs.forEach { (k, v) -> edit.putString(k, v) }
            edit.commit()
            check(ServerManager.start(app)) { "stand-in did not start" }
            try {
                waitFor(true)
                base.evaluate()
            } finally {
                ServerManager.stop()
                waitFor(false)
                root.deleteRecursively()
            }
        }
    }

    /** Polls /healthz until the server answers (or, with [up] false, until it no longer does). */
    private fun waitFor(up: Boolean) {
        val until = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < until) {
            val answers = try { ServerManager.httpGet(ServerManager.healthUrl); true } catch (_: Exception) { false }
            if (answers == up) return
            Thread.sleep(100)
        }
        error("stand-in still ${if (up) "down" else "up"}")
    }
}
