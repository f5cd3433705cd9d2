/*
 * Defines string values for analytics parameters; PODCAST has the same text as a parameter key and
 * is told apart only by its place in a key-value pair.
 */
package com.lordetia.rac.domain

object AnalyticParamValue {
    const val LIVE = "live"
    const val LIVE_RACMES1 = "live_rac_mes_1"
    const val PODCAST = "podcast"
    const val DIRECTE = "directe"
    const val PODCASTS_RAC1 = "podcasts"
    const val PODCASTS_RACMES1 = "podcasts_rac_mes_1"
    const val DESCARREGATS = "descarregats"
    const val EL_MEU_RAC1 = "el_meu_rac_1"
    const val DESATS = "desats"
    const val GRAELLA = "graella"
}
