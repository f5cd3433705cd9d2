/*
 * Timber tree that writes every log to logcat under the given tag or "RAC". For priorities above
 * DEBUG it also sends the message and any throwable to Crashlytics. Messages of MAX_LOG_LENGTH
 * characters or more are split by line and then into pieces of at most that length.
 */
package com.lordetia.rac

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.min
import timber.log.Timber

class AppTree: Timber.Tree() {

    companion object {
        private const val APP_TAG = "RAC"
        private const val MAX_LOG_LENGTH = 4000
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val tag = ensureTag(tag)

        // INFO, WARN, ERROR and ASSERT reach Crashlytics. Only the message is sent, without the
        // tag or the appended stack trace.
        if (priority > Log.DEBUG) {
            FirebaseCrashlytics.getInstance().let {
                it.log(message)
                if (t != null) {
                    it.recordException(t)
                }
            }
        }

        // The platform's per-tag level check still decides whether logcat output happens,
        // independent of Crashlytics.
        if (Log.isLoggable(tag, priority)) {
            var logMessage = message

            if (t != null) {
                logMessage = "$logMessage\n${Log.getStackTraceString(t)}"
            }

            // it is possible that we exceed the limit of logcat message's length, in this case split
            // it into chunks manually
            if (logMessage.length < MAX_LOG_LENGTH) {
                when (priority) {
                    Log.ASSERT -> Log.wtf(tag, logMessage)
                    else -> Log.println(priority, tag, logMessage)
                }
            } else {
                // split by line, then ensure each line can fit into Log's max length
                var i = 0
                val length = logMessage.length
                // For example, a 9000-character message with no newline prints [0,4000),
                // [4000,8000) and [8000,9000), then i becomes 9001 and the loop ends. A newline's
                // index is skipped by i++, so newline characters are never printed.
                while (i < length) {
                    var newline = logMessage.indexOf('\n', i)
                    newline = if (newline != -1) newline else length

                    do {
                        val end = min(newline, i + MAX_LOG_LENGTH)
                        val part = logMessage.substring(i, end)

                        when (priority) {
                            Log.ASSERT -> Log.wtf(tag, part)
                            else -> Log.println(priority, tag, part)
                        }
                        i = end
                    } while (i < newline)
                    i++
                }
            }
        }
    }

    private fun ensureTag(tag: String?): String = tag ?: APP_TAG

    /**
     * Because this returns true for every priority, Timber calls log in all builds, and filtering
     * happens only at the checks inside log.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        // enable logging in release mode
        return true
    }
}
