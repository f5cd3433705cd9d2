/*
 * Provides two groups of helpers: Context extensions that build and open a browser custom tab with
 * the app's red toolbar color, and mappers from nullable strings to Environment and Live values.
 * Each mapper falls back to a fixed default when the input is null or unmatched.
 */
package com.lordetia.rac.utils

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.lordetia.rac.R
import com.lordetia.rac.data.Environment
import com.lordetia.rac.domain.Live
import timber.log.Timber

fun Context.createCustomTab(url: String): CustomTabsIntent? {
    return try {
        val customTabsIntent = CustomTabsIntent
            .Builder()
            .setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(ContextCompat.getColor(this, R.color.rac1_red))
                    .build()
            )
            .build()
        customTabsIntent.intent.data = Uri.parse(url)
        customTabsIntent
    } catch (th: Throwable) {
        Timber.e(th)
        null
    }
}

fun Context.openCustomTabs(url: String) {
    createCustomTab(url)?.run {
        launchUrl(this@openCustomTabs, Uri.parse(url))
    }
}

fun parseEnvironmentFromDomain(domain: String?): Environment {
    // A null or unrecognised domain maps to Cat, so Cat is also the default.
    return when (domain) {
        Environment.Cat.domain -> Environment.Cat
        Environment.Biz.domain -> Environment.Biz
        else -> Environment.Cat
    }
}

fun parseLiveFromString(name: String?): Live {
    // Matching is exact and case-sensitive, and null or any other name yields Live.
    return when (name) {
        "LiveCuatro" -> Live.LiveCuatro
        "LiveAndroid" -> Live.LiveAndroid
        "Live" -> Live.Live
        "LiveLowDelay" -> Live.LiveLowDelay
        "LiveTres" -> Live.LiveTres
        "LiveDos" -> Live.LiveDos
        "LiveUno" -> Live.LiveUno
        else -> Live.Live
    }
}


fun isRac105FlavorApp(): Boolean {
    return true
}
