/*
 * Defines the string keys that label parameters attached to analytics events.
 */
package com.lordetia.rac.domain

object AnalyticParamKey {
    const val SCREEN = "screen"
    const val SOURCE = "source"
    const val SECTION = "section"
    const val PODCAST = "podcast"
    const val PROGRAM = "program"
    const val DURATION = "duration"
}
