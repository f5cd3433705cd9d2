/*
 * Holds a section's data in a form that both kotlinx serialization and Android parcelling accept.
 */
package com.lordetia.rac.data.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Defaults let input missing any key still decode; only program and type may be null.
 */
@Parcelize
@Serializable
data class ApiSection(
    val active: Boolean = false,
    val hidden: Boolean = false,
    val program: ApiProgram? = null,
    val id: String = "",
    val title: String = "",
    val type: String? = ""
): Parcelable
