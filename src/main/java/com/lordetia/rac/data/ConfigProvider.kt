/*
 * This interface is the read side of the configuration: the environment, the live and alt-live
 * streams, and their cast variants.
 */
package com.lordetia.rac.data

import com.lordetia.rac.domain.Live

interface ConfigProvider {
    val environment: Environment
    val live: Live
    val altLive: Live
    val castLive: Live
    val castAltLive: Live
}
