/*
 * Holds four string values: live, alternative live and a cast version of each.
 */
package com.lordetia.rac.domain

class Properties(
    val live: String,
    val altLive: String,
    val castLive: String,
    val castAltLive: String
)
