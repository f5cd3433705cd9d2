/*
 * Describes one podcast entry decoded with kotlinx.serialization.
 */
package com.lordetia.rac.data.models

import kotlinx.serialization.Serializable

/**
 * Absent keys take the defaults below, but an explicit JSON null still gives null.
 */
@Serializable
data class ApiPodcast(
    val appMobileTitle: String? = "",
    val appTabletTitle: String? = "",
    val audio: ApiAudio? = ApiAudio(),
    val dateTime: String? = "",
    val durationSeconds: Int? = 0,
    val path: String? = "",
    val safeTitle: String? = "",
    val source: String? = ""
)
