/*
 * Exposes one shared ItemTouchHelper instance, created once, that delegates to ItemTouchCallback.
 */
package com.lordetia.rac.presentation

import androidx.recyclerview.widget.ItemTouchHelper

object ItemTouch : ItemTouchHelper(ItemTouchCallback)
