/*
 * Launches a native executable from the app's native library directory as a child process serving
 * HTTP on the loopback port, with the download root as its working directory, and offers blocking
 * HTTP helpers for calling it. start and stop share the volatile process and isRunning fields. The
 * download root is read from shared preferences, falling back to the app's external and then
 * internal files directory. Each helper opens a fresh HttpURLConnection, returns the response text
 * whatever the status code, and disconnects in a finally block.
 */
package com.callafen.wear

import android.content.Context
import android.util.Log
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * 生命周期管理：
 *  - 启动 go-novel-dl Web 子进程（绑定 8020），工作目录为下载根路径
 *  - 读写 SharedPreferences 中的下载根路径
 *  - 访问本地服务的 HTTP 辅助方法
 */
object ServerManager {
    private const val TAG = "NovelDL-Server"
    private const val PREFS = "noveldl"
    const val PORT = 8020

    /**
     * Kept so that stop() can destroy the child. It is volatile so that a thread other than the
     * one that ran start() sees the current value.
     */
    @Volatile private var process: Process? = null
    /**
     * Turns true as soon as pb.start() returns. It means the process was spawned, not that the
     * server is already accepting connections.
     */
    @Volatile var isRunning: Boolean = false
        private set

    val serverUrl: String get() = "http://127.0.0.1:$PORT/novel"
    val healthUrl: String get() = "http://127.0.0.1:$PORT/novel/healthz"

    @Synchronized
    fun start(context: Context): Boolean {
        // Synchronized, and the flag stays set until stop() or a failed start, so repeated or
        // concurrent calls never spawn a second process.
        if (isRunning) return true
        try {
            // The executable ships as a .so under nativeLibraryDir. If it is missing, start
            // returns false and no state changes.
            val lib = File(context.applicationInfo.nativeLibraryDir, "libnoveldl.so")
            if (!lib.exists()) {
                Log.e(TAG, "二进制不存在: ${lib.absolutePath}")
                return false
            }
            // A chmod failure is only logged. If the file is still not executable, pb.start()
            // throws and the outer catch returns false.
            try { lib.setExecutable(true, false) } catch (e: Exception) {
                Log.w(TAG, "chmod 异常", e)
            }

            val downloadRoot = getDownloadRoot(context)
            // The mkdirs result is ignored. If the directory cannot be created, pb.start() fails
            // on the missing working directory and start returns false.
            File(downloadRoot).mkdirs()

            val pb = ProcessBuilder(
                lib.absolutePath,
                "web", "--port", PORT.toString(), "--no-browser"
            )
            pb.directory(File(downloadRoot))
            // Merging stderr into stdout lets the single reader thread below drain both. An
            // undrained pipe can fill and block the child.
            pb.redirectErrorStream(true)

            val proc = pb.start()
            process = proc
            isRunning = true
            Log.i(TAG, "以独立进程启动 go-novel-dl，端口=$PORT，cwd=$downloadRoot")

            // 把子进程输出逐行转发到 Logcat
            Thread {
                // forEachLine returns when the child closes its output, for example on exit or
                // destroy(). A read error there is logged as a warning.
                try {
                    proc.inputStream.bufferedReader().forEachLine { line ->
                        Log.i(TAG, line)
                    }
                } catch (e: Exception) {
                    Log.w(TAG, "日志读完", e)
                }
            }.start()

            return true
        } catch (e: Exception) {
            Log.e(TAG, "启动失败 ${e.javaClass.simpleName}: ${e.message}", e)
            isRunning = false
            return false
        }
    }

    /**
     * Any exception from destroy() is swallowed, and the state is reset either way, so a later
     * start() spawns a new process.
     */
    fun stop() {
        try { process?.destroy() } catch (e: Exception) {}
        process = null
        isRunning = false
    }

    fun getDownloadRoot(context: Context): String {
        val saved = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString("download_root", null)
        // A saved value that is empty or only whitespace counts as unset. With no external
        // storage, getExternalFilesDir returns null and filesDir is used instead.
        if (!saved.isNullOrBlank()) return saved
        val ext = context.getExternalFilesDir(null)?.absolutePath
        return ext ?: context.filesDir.absolutePath
    }

    fun setDownloadRoot(context: Context, path: String) {
        // apply() persists asynchronously. The new root only affects the next start(), because a
        // running child keeps the working directory it was launched with.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .edit().putString("download_root", path).apply()
    }

    // ── HTTP helpers ──
    @Throws(Exception::class)
    fun httpGet(urlStr: String): String {
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.requestMethod = "GET"
        // The timeouts are in milliseconds: 8 s to connect and 20 s per read.
        conn.connectTimeout = 8000
        conn.readTimeout = 20000
        try {
            // Sends the request. Non-2xx bodies are returned, not thrown, with "" when there is no
            // error stream; connect and read timeouts still throw, after the connection is closed.
            val code = conn.responseCode
            val body = if (code in 200..299) {
                conn.inputStream.bufferedReader().readText()
            } else {
                conn.errorStream?.bufferedReader()?.readText().orEmpty()
            }
            return body
        } finally {
            conn.disconnect()
        }
    }

    @Throws(Exception::class)
    fun httpPost(urlStr: String, json: String): String {
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.requestMethod = "POST"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
        conn.connectTimeout = 8000
        conn.readTimeout = 30000
        try {
            // The JSON is encoded as UTF-8 to match the Content-Type header. use() closes the
            // stream before responseCode completes the exchange.
            conn.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            val body = if (code in 200..299) {
                conn.inputStream.bufferedReader().readText()
            } else {
                conn.errorStream?.bufferedReader()?.readText().orEmpty()
            }
            return body
        } finally {
            conn.disconnect()
        }
    }

    @Throws(Exception::class)
    fun httpPut(urlStr: String, json: String): String {
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.requestMethod = "PUT"
        conn.doOutput = true
        conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8")
        conn.connectTimeout = 8000
        conn.readTimeout = 20000
        try {
            conn.outputStream.use { it.write(json.toByteArray(Charsets.UTF_8)) }
            val code = conn.responseCode
            val body = if (code in 200..299) {
                conn.inputStream.bufferedReader().readText()
            } else {
                conn.errorStream?.bufferedReader()?.readText().orEmpty()
            }
            return body
        } finally {
            conn.disconnect()
        }
    }

    @Throws(Exception::class)
    fun httpDelete(urlStr: String): String {
        // Sends no request body and returns the response text the same way as httpGet.
        val conn = URL(urlStr).openConnection() as HttpURLConnection
        conn.requestMethod = "DELETE"
        conn.connectTimeout = 8000
        conn.readTimeout = 20000
        try {
            val code = conn.responseCode
            val body = if (code in 200..299) {
                conn.inputStream.bufferedReader().readText()
            } else {
                conn.errorStream?.bufferedReader()?.readText().orEmpty()
            }
            return body
        } finally {
            conn.disconnect()
        }
    }
}
