/*
 * Maps a flag to a View visibility: false gives GONE, or INVISIBLE, which keeps the layout space.
 */
package com.inqbarna.rac.core.utils

import android.view.View

object VisibilityHelper {
  fun toVisibility(visible: Boolean): Int = if (visible) View.VISIBLE else View.GONE

  fun toVisibilityNoGone(visible: Boolean): Int = if (visible) View.VISIBLE else View.INVISIBLE
}
