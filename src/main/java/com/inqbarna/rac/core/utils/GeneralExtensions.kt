package com.inqbarna.rac.core.utils

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.viewbinding.ViewBinding

/**
 * Returns the boolean value, or false by default if called on a null boolean value.
 */
fun Boolean?.orFalse(): Boolean = this ?: false

/**
 * This is true only for exactly true; null and false both give false.
 */
fun Boolean?.nonNull(): Boolean = this == true

fun Int.toPx(context: Context): Int {
  val metrics = context.resources.displayMetrics
  // For example, 16 dp at density 2.0 gives 32 px. `toInt` truncates fractional pixels.
  return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this.toFloat(), metrics).toInt()
}

fun GradientDrawable.setCornerRadius(
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f
) {
  // `cornerRadii` takes an x,y pair per corner in this order. Both values are equal, so each
  // corner is circular.
  cornerRadii = floatArrayOf(
      topLeft,
      topLeft,
      topRight,
      topRight,
      bottomRight,
      bottomRight,
      bottomLeft,
      bottomLeft
  )
}

fun Context.getDrawableCompat(@DrawableRes drawable: Int): Drawable? {
  return ContextCompat.getDrawable(this, drawable)
}

/**
 * Tints a [Drawable] with the given [color].
 *
 * @param[context] the context used to retrieve color resource.
 * @param[color] the color used to paint the drawable.
 */
fun Drawable.setTint(context: Context, @ColorRes color: Int): Drawable {
  var drawable = DrawableCompat.wrap(this)
  // Mutating keeps the tint from spreading to other drawables that share the same constant state.
  drawable = drawable.mutate()
  DrawableCompat.setTint(
      drawable,
      ContextCompat.getColor(context, color)
  )

  return drawable
}

/**
 * Returns a [Color] associated with this context's resources.
 *
 * @param[color] the color resource id.
 */
fun Context.getColorCompat(@ColorRes color: Int): Int {
  return ContextCompat.getColor(this, color)
}

/**
 * Extension function to show a toast message on top of a [Context].
 *
 * @param[message] A [CharSequence] that represents the message to show on the toast message.
 */
fun Context.toast(message: CharSequence) = Toast.makeText(this, message,
    Toast.LENGTH_SHORT).show()

/**
 * @return the [Context] for this [ViewBinding]
 */
val ViewBinding.context: Context
  get() = root.context

val Context.currentLanguage: String
  get() = this.resources.configuration.locales[0].language

fun Context.activity(): AppCompatActivity {
  var currentContext: Context = this
  // This unwraps ContextWrapper layers until it reaches an AppCompatActivity. It throws if none is
  // found, e.g. for an application context.
  while (currentContext is ContextWrapper) {
    if (currentContext is AppCompatActivity) {
      return currentContext
    }
    currentContext = currentContext.baseContext
  }

  throw Exception("No activity found")
}

fun Boolean.toggle(): Boolean = !this
