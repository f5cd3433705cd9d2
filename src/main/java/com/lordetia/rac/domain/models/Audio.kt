/*
 * Holds one audio item's id, title texts, url, duration, optional section and date as an immutable
 * value.
 */
package com.lordetia.rac.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * These annotations let the class go through kotlinx.serialization and be passed between Android
 * components as a Parcelable.
 */
@Serializable
@Parcelize
data class Audio(
    val id: String,
    val title: String,
    val subtitle: String,
    val url: String,
    val duration: Long,
    val section: Section?,
    val date: String
): Parcelable
