/*
 * Callback interface for being told that a service was destroyed.
 */
package com.lordetia.audioplayer

interface ServiceDestroyedCallback {
    fun onServiceDestroyed()
}
