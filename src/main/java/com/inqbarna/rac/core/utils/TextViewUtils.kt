package com.inqbarna.rac.core.utils

import android.widget.TextView
import androidx.annotation.MainThread

/**
 * Sets letterSpacing on a text view, converting the given number of dp to the corresponding EM letter spacing
 */
@MainThread
fun TextView.setTracking(tracking: Float) {
  val emSpacing =
      tracking / (this.textSize / context.resources.displayMetrics.density)
  this.letterSpacing = emSpacing
}

/**
 * Sets leading on a text view, converting the given number of dp to the corresponding setLineSpacing
 */
@MainThread
fun TextView.setLeading(leading: Float) {
  // This is the default line spacing in px. For example, leading 24 dp at density 2 is 48 px; with
  // a default of 38, 10 px is added.
  val defaultAscent = this.paint.getFontMetricsInt(null)
  this.setLineSpacing(leading * context.resources.displayMetrics.density - defaultAscent,
      1f)
}
