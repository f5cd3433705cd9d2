/*
 * Names the two system bars, status and navigation, as separate values.
 */
package com.inqbarna.rac.core.utils

enum class SystemUI {
  STATUS_BAR,
  NAVIGATION_BAR;
}
