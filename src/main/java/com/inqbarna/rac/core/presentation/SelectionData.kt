package com.inqbarna.rac.core.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Selection data with a section key and a list of values selected for that section
 */
@Parcelize
class SelectionData(val section: String, val selections: List<String>) : Parcelable
