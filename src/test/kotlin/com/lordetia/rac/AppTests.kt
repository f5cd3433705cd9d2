package com.lordetia.rac

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app's main looper, in small steps of its clock, until [done] (20 s at most). */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
        Thread.sleep(1)
    }
}
