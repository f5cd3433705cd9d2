/*
 * Builds program, section and podcast analytics pairs; a missing section yields "programId/".
 */
package com.lordetia.rac.utils

import com.lordetia.rac.domain.models.Podcast

fun Podcast.getAnalyticParams() = listOf(
    "program" to program.id,
    "section" to "${program.id}/${audio.section?.id ?: ""}",
    "podcast" to audio.id
).toTypedArray()
