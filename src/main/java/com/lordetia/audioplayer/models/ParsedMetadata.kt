/*
 * Optional title, program and artwork for a track, each null by default.
 */
package com.lordetia.audioplayer.models

import android.graphics.Bitmap

data class ParsedMetadata(
    val title: String? = null,
    val program: String? = null,
    val image: Bitmap? = null
)
