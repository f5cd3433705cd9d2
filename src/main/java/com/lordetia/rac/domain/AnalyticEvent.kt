/*
 * Defines the fixed lowercase snake-case names of analytics events as string constants, one for
 * each tracked user action or playback start.
 */
package com.lordetia.rac.domain

object AnalyticEvent {
    const val OPEN_SCREEN = "open_screen"
    const val SHARE = "share"
    const val SAVE_PODCAST = "save_podcast"
    const val DOWNLOAD_PODCAST = "download_podcast"
    const val SET_SLEEPER = "set_sleeper"
    const val SET_ALARM = "set_alarm"
    const val PLAY_LIVE = "play_live"
    const val PLAY_LIVE_RACMES1 = "play_live_rac_mes_1"
    const val PLAY_PODCAST = "play_podcast"
}
