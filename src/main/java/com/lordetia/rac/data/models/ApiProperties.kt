/*
 * Describes a JSON object of string and string-list properties decoded with kotlinx.serialization,
 * where dotted keys such as "live.RAC_MES_1" map onto plain Kotlin property names through
 * SerialName.
 */
package com.lordetia.rac.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only live lacks a default, so decoding fails when its key is absent, while every other property
 * becomes null when its key is missing.
 */
@Serializable
data class ApiProperties(
    val live: String,
    val liveuno: String? = null,
    val livedos: String? = null,
    val livetres: List<String>? = null,
    val livecuatro: List<String>? = null,
    val liveandroid: String? = null,
    // RAC-specific fields with dot notation
    @SerialName("live.RAC_MES_1")
    val live_rac_1_mes: String? = null,
    @SerialName("livetres.RAC_MES_1")
    val livetres_rac_mes_1: List<String>? = null,
    @SerialName("livecuatro.RAC_MES_1")
    val livecuatro_rac_mes_1: List<String>? = null,
    @SerialName("live.lowDelay.android")
    val live_low_delay_android: String? = null
)
