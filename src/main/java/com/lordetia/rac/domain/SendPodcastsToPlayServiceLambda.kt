package com.lordetia.rac.domain

/**
 * Empty callback used when sending podcasts to the play service
 */
internal object SendPodcastsToPlayServiceLambda : Function0<Unit> {
    /**
     * Returns Unit and has no side effects.
     */
    override fun invoke() = Unit
}
