/*
 * Writes messages under one tag: d goes to logcat only, while i and e also go to the Xposed log.
 * Every write is wrapped in runCatching, so a logging failure never reaches the caller.
 */
package io.github.dorraro

import android.util.Log
import de.robv.android.xposed.XposedBridge

object XLog {

    private const val TAG = "DorraRo"

    fun d(msg: String) {
        runCatching { Log.d(TAG, msg) }
    }

    fun i(msg: String) {
        runCatching { Log.i(TAG, msg) }
        // 同步写入 Xposed 日志
        runCatching { XposedBridge.log("[$TAG] $msg") }
    }

    /**
     * The throwable goes to logcat with the message, and to the Xposed log as a separate entry.
     */
    fun e(msg: String, tr: Throwable? = null) {
        runCatching { Log.e(TAG, msg, tr) }
        runCatching {
            XposedBridge.log("[$TAG][E] $msg")
            if (tr != null) XposedBridge.log(tr)
        }
    }
}
