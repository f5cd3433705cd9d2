package com.inqbarna.rac.core.functional

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The answer of a destination opened for result, delivered under its request code.
 */
@Parcelize
data class Result(val requestCode: Int, val resultCode: Int, val data: Bundle?) : Parcelable {
    companion object {
        fun cancelledResult(requestCode: Int) = Result(requestCode, Activity.RESULT_CANCELED, null)
    }
}
