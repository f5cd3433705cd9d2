/*
 * Groups a section's name and id with its podcasts, empty by default.
 */
package com.lordetia.rac.domain.models

data class SectionPodcasts(
    val sectionName: String,
    val sectionId: String,
    val podcasts: List<Podcast> = emptyList()
)
