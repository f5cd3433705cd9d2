/*
 * Holds a section's id, type, title and active flag; serializable and Parcelable.
 */
package com.lordetia.rac.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class Section(
    val id: String,
    val type: String,
    val title: String,
    val active: Boolean,
) : Parcelable
