/*
 * Tells apart what is being played; only the podcast variant carries an id.
 */
package com.lordetia.rac.domain

sealed class PlaybackKind {
    class Live : PlaybackKind()
    class AlternativeLive : PlaybackKind()
    class Podcast(val id: String) : PlaybackKind()
    class Other : PlaybackKind()
}
