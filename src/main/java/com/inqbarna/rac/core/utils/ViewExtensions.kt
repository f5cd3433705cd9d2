/*
 * View helpers for visibility, the soft keyboard, layout inflation, enlarged touch targets and
 * theme ripple backgrounds. Each works through the view's context and changes only the view it is
 * called on, except the hit area helper, which sets a delegate on the parent.
 */
package com.inqbarna.rac.core.utils

import android.content.Context
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity

fun View.visible(visible: Boolean) {
  this.visibility = VisibilityHelper.toVisibility(visible)
}

fun View.visibleNoGone(visible: Boolean) {
  this.visibility = VisibilityHelper.toVisibilityNoGone(visible)
}

fun View.makeVisible() {
  visibility = View.VISIBLE
}

fun View.makeInVisible() {
  visibility = View.INVISIBLE
}

fun View.makeGone() {
  visibility = View.GONE
}

fun View.activity(): AppCompatActivity {
  return context.activity()
}

/**
 * The keyboard is requested only when the view accepts focus, so input goes to this view.
 */
fun View.showKeyboard() {
  if (requestFocus()) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.toggleSoftInputFromWindow(windowToken, 0, 0)
  }
}

fun View.hideKeyboard() {
  val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
  imm.hideSoftInputFromWindow(windowToken, 0)
}

fun ViewGroup.inflate(layoutRes: Int,
                      attachToRoot: Boolean = false): View {
  return LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
}

/**
 * TIP :: don't invoke this on onCreate/onViewCreated of fragments because it's parent is always null
 */
fun View.expandViewHitAreaBy(
    left: Int = 0,
    top: Int = 0,
    right: Int = 0,
    bottom: Int = 0,
    parentView: ViewGroup = this.parent as ViewGroup
) {
  // Posted so the hit rect is read after layout. For example, bounds (10,10,50,50) with left = 8
  // become (2,10,50,50). A parent holds one delegate, so a later call on another child replaces
  // this one.
  parentView.post {
    val rect = Rect()
    this@expandViewHitAreaBy.getHitRect(rect)

    rect.left -= left
    rect.top -= top
    rect.right += right
    rect.bottom += bottom

    parentView.touchDelegate = TouchDelegate(rect, this)
  }
}

fun View.addRipple() {
  val typedValue = TypedValue()
  // Passing true for resolveRefs makes resourceId point at the theme's drawable rather than at an
  // attribute reference.
  context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
  setBackgroundResource(typedValue.resourceId)
}

fun View.addCircleRipple() {
  val typedValue = TypedValue()
  context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue,
      true)
  setBackgroundResource(typedValue.resourceId)
}

fun TextView.setTextColorRes(@ColorRes color: Int) {
  this.setTextColor(context.getColorCompat(color))
}

val View.inflater: LayoutInflater
  get() = LayoutInflater.from(context)
