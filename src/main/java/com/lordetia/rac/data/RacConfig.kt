/*
 * Serves configuration values that can be overridden at runtime. Each setter stores a forced
 * value, and each getter returns that forced value when one is set. Otherwise the environment
 * falls back to Cat, and live and alt live fall back to remote config. The cast streams always
 * come from remote config and have no setter.
 */
package com.lordetia.rac.data

import com.lordetia.rac.domain.Live
import com.lordetia.rac.domain.RemoteConfig
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RacConfig @Inject constructor(
    private val remoteConfig: RemoteConfig
) : ConfigInitializer, ConfigProvider {

    /**
     * A null field means the value is not forced; this class has no way to reset a field to null
     * once it is set.
     */
    private var forcedEnvironment: Environment? = null
    private var forcedLive: Live? = null
    private var forcedAltLive: Live? = null

    override fun setEnvironment(environment: Environment) {
        forcedEnvironment = environment
    }

    override fun setLive(live: Live) {
        forcedLive = live
    }

    override fun setAltLive(live: Live) {
        forcedAltLive = live
    }

    override val environment: Environment
        get() = forcedEnvironment ?: Environment.Cat

    /**
     * Remote config is read again on each access until a live value is forced.
     */
    override val live: Live
        get() = forcedLive ?: remoteConfig.getLive()

    override val altLive: Live
        get() = forcedAltLive ?: remoteConfig.getAltLive()

    override val castLive: Live
        get() = remoteConfig.getCastLive()

    override val castAltLive: Live
        get() = remoteConfig.getCastAltLive()
}
