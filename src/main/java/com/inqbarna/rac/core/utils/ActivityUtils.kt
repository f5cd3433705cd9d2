/*
 * Extension helpers that tint the status and navigation bars and pick light or dark bar icons from
 * the color's luminance, hide the system bars, fetch a NavHostFragment's controller, share text
 * and convert dp to pixels; both tinting paths edit the same decor view flags through
 * clearLightMode.
 */
package com.inqbarna.rac.core.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

fun Activity.changeStatusBarColor(@ColorRes colorRes: Int) {
    val color = this.getColorCompat(colorRes)
    this.window.apply {
        this.statusBarColor = color
        // Luminance below 0.5 counts as dark, so the light flag is cleared to get light icons;
        // otherwise the flag is OR-ed in to get dark icons.
        if (this.statusBarColor.isColorDark()) {
            clearLightMode(this@changeStatusBarColor, SystemUI.STATUS_BAR)
        } else {
            this.decorView.apply {
                // change text color of status bar
                systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}

fun Activity.changeNavigationBarColor(@ColorRes colorRes: Int) {
    // Below API 26 the call does nothing, since the light navigation bar flag needs that level.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val color = this.getColorCompat(colorRes)
        this.window.apply {
            this.navigationBarColor = color
            if (this.navigationBarColor.isColorDark()) {
                clearLightMode(this@changeNavigationBarColor, SystemUI.NAVIGATION_BAR)
            } else {
                this.decorView.apply {
                    // change text color of navigation bar
                    systemUiVisibility = systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                }
            }
        }
    }
}

private fun clearLightMode(activity: Activity, systemUI: SystemUI) {
    val tempFlags = activity.window.decorView.systemUiVisibility
    // Any value other than STATUS_BAR selects the navigation bar flag.
    val flagsToRemove = if (systemUI == SystemUI.STATUS_BAR) View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    else View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    // AND with the inverted flag clears only that bit, keeping every other visibility flag.
    activity.window.decorView.systemUiVisibility = tempFlags and flagsToRemove.inv()
}

private fun @receiver:ColorInt Int.isColorDark(): Boolean {
    // Luminance runs from 0 to 1, so black (0) is dark and white (1) is not.
    return ColorUtils.calculateLuminance(this) < 0.5
}

fun AppCompatActivity.safeFindNavController(@IdRes viewId: Int): NavController {
    // The cast throws if no fragment sits at viewId or it is not a NavHostFragment.
    return (supportFragmentManager.findFragmentById(viewId) as NavHostFragment).navController
}

fun Activity.hideSystemUI() {
    // Assigning replaces all earlier visibility flags, including any light bar flags set by the
    // functions above.
    @Suppress("DEPRECATION")
    window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // Hide the nav bar and status bar
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}
fun Context.sharePlainText(text: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // A null title leaves the system chooser's default heading.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}

fun Context.dpToPx(value: Float): Float {
    // Scales by screen density, e.g. 16dp at density 2.0 gives 32px.
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)
}
