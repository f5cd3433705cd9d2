/*
 * Wraps Android dialogs as suspending calls: each builds a dialog, shows it, and resumes the
 * caller's coroutine from whichever button, item or cancel callback fires first; the last helper
 * reports through a callback instead.
 */
package com.lordetia.rac.utils

import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnClickListener
import android.text.format.DateFormat
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import java.util.Calendar
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Suspends until OK or Cancel is pressed, or the dialog is cancelled. OK returns the edited copy;
 * Cancel, back or a touch outside returns the array that was passed in.
 */
suspend fun Context.createMultiChoiceDialog(
    @StringRes title: Int,
    values: Array<String>,
    checked: BooleanArray,
): BooleanArray = suspendCoroutine { cont ->
    val modifiedChecked: BooleanArray = checked.copyOf()
    // The caller's array stays untouched because the item listener edits only the copy, so Cancel
    // can hand back the original state.
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setMultiChoiceItems(values, modifiedChecked,
        object : DialogInterface.OnMultiChoiceClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
                modifiedChecked[which] = isChecked
            }
        })
    builder.setPositiveButton(getString(android.R.string.ok),
        object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                // Button clicks dismiss rather than cancel the dialog, so the cancel listener does
                // not also resume.
                cont.resume(modifiedChecked)
            }
        })
    builder.setNegativeButton(getString(android.R.string.cancel),
        object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                cont.resume(checked)
            }
        })
    // A back press or a touch outside cancels the dialog and reports the input unchanged.
    builder.setOnCancelListener { cont.resume(checked) }
    val dialog: AlertDialog = builder.create()
    dialog.show()
}

/**
 * Returns the tapped index, or -1 on Cancel, back or a touch outside. A checked value of -1
 * preselects nothing.
 */
suspend fun Context.createSingleChoiceDialog(
    @StringRes title: Int,
    values: List<String>,
    checked: Int = -1,
): Int = suspendCoroutine { cont ->
    val builder = AlertDialog.Builder(this)
    builder.setTitle(title)
    builder.setSingleChoiceItems(values.toTypedArray(), checked, object : OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            // Dismissing right away lets one tap finish the choice, and dismissal does not fire
            // the cancel listener.
            dialog.dismiss()
            try {
                // A second resume of the same continuation throws, so it is logged here rather
                // than crashing.
                cont.resume(which)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    })
    builder.setNegativeButton(android.R.string.cancel, object : OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            try {
                cont.resume(-1)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    })
    // Example: with three values, pressing back returns -1, while tapping the second value returns
    // 1.
    builder.setOnCancelListener { cont.resume(-1) }
    val dialog: AlertDialog = builder.create()
    dialog.show()
}

/**
 * Resumes with the picked hour and minute, starting from the current local time, or with null when
 * the picker is cancelled.
 */
suspend fun Context.createTimePicker(): Pair<Int, Int>? = suspendCoroutine { cont ->
    val calendar = Calendar.getInstance()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    val minute = calendar.get(Calendar.MINUTE)

    // The 24-hour flag follows the device setting, so the clock face matches the rest of the
    // system.
    val dialog = TimePickerDialog(
        this,
        { _, selectedHour, selectedMinute ->
            cont.resume(Pair(selectedHour, selectedMinute))
        },
        hour,
        minute,
        DateFormat.is24HourFormat(this)
    )
    dialog.setOnCancelListener {
        cont.resume(null)
    }
    dialog.show()
}

/**
 * Not suspending: OK invokes the callback with true, while Cancel, back or a touch outside invoke
 * it with false.
 */
fun Context.showAlertDialog(title: String, body: String, onOptionSelected: (Boolean) -> Unit) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(body)
        .setPositiveButton(android.R.string.ok) { _, _ -> onOptionSelected.invoke(true) }
        .setCancelable(true)
        .setNegativeButton(android.R.string.cancel) { _, _ -> onOptionSelected.invoke(false) }
        .setOnCancelListener { onOptionSelected.invoke(false) }
        .show()
}
