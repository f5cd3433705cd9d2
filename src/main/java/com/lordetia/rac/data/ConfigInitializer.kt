/*
 * This interface is the write side of the configuration; it forces the environment, live and
 * alt-live values.
 */
package com.lordetia.rac.data

import com.lordetia.rac.domain.Live

interface ConfigInitializer {
    fun setEnvironment(environment: Environment)

    fun setLive(live: Live)

    fun setAltLive(live: Live)
}
