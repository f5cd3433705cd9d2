/*
 * Names three fixed program groups as Parcelable singletons, so a group can travel in Android
 * bundles and intents.
 */
package com.lordetia.rac.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProgramGroup : Parcelable {
    @Parcelize
    data object RacMes1 : ProgramGroup()
    @Parcelize
    data object Graella : ProgramGroup()
    @Parcelize
    data object ALaCarta : ProgramGroup()
}
