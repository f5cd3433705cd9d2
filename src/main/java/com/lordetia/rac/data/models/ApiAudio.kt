/*
 * Holds one audio record decoded with kotlinx.serialization, with each field nullable and given a
 * default.
 */
package com.lordetia.rac.data.models

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, a JSON object missing any key still decodes, and an
 * explicit null is accepted.
 */
@Serializable
data class ApiAudio(
    val date: String? = "",
    val duration: String? = "",
    val essential: Boolean? = false,
    val section: ApiSection? = null,
    val description: String? = "",
    val id: String? = "",
    val length: Int? = 0,
    val publicationDate: String? = "",
    val published: Boolean? = false,
    val time: String? = "",
    val title: String? = "",
    val type: String? = ""
)
