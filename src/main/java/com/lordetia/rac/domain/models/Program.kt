/*
 * Holds one program's data, Parcelable for passing between Android components and Serializable for
 * kotlinx decoding, plus a derived subtitle.
 */
package com.lordetia.rac.domain.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class Program(
    val id: String,
    val active: Boolean = false,
    val images: Images,
    val subtitle: String,
    val description: String,
    val descriptionHtml: String? = null,
    val title: String,
    val schedule: String,
    val url: String,
    val sections: List<Section> = emptyList(),
    val startTime: String? = null,
    val endTime: String? = null,
    val tvSync: Boolean? = false,
    val programGroup: String? = null
) : Parcelable {

    /**
     * Removes every occurrence of "amb ", not only a leading one, so "amb Joan" becomes "Joan"; it
     * is recomputed on each access and is not serialized.
     */
    val subtitleWithoutAmb: String get() = subtitle.replace("amb ", "")
}
