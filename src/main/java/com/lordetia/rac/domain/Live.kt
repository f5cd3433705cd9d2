/*
 * Declares seven constants, in this order, with no fields or methods.
 */
package com.lordetia.rac.domain

enum class Live {
    Live,
    LiveUno,
    LiveDos,
    LiveTres,
    LiveCuatro,
    LiveAndroid,
    LiveLowDelay ;
}
