/*
 * Defines the four app tabs, pairing each menu action id with a string tag and the value reported
 * to analytics.
 */
package com.lordetia.rac.presentation

import com.lordetia.rac.R

enum class AppTab(
    val id: Int,
    val tag: String,
    val analyticsValue: String,
) {
    EnDirecte(R.id.action_en_directe, "endirecte", "directe"),
    ALaCarta(R.id.action_a_la_carta, "alacarta", "podcasts"),
    RACPlusOne(R.id.action_plusone, "racmes1", "podcasts_rac_mes_1"),
    Profile(R.id.action_profile, "perfil", "el_meu_rac_1")
}
