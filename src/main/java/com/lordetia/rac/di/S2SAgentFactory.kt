/*
 * Delays creation of the S2S agent until the Didomi consent SDK is ready, then builds it with the
 * GfK opt-in flag read from consent status. provideS2SAgent suspends callers until that happens.
 */
package com.lordetia.rac.di

import android.content.Context

import com.cyvinex.s2s.s2sagent.S2SAgent

import io.didomi.sdk.Didomi

import kotlinx.coroutines.CompletableDeferred

class S2SAgentFactory(private val url: String, private val mediaId: String, private val context: Context)
{

    private var gfkOoptIn = false
    private val completableDeferred = CompletableDeferred<S2SAgent>()

    /**
     * Lazy, so the agent is built inside the ready callback after gfkOoptIn is set.
     */
    private val agent by lazy { S2SAgent(url, mediaId, gfkOoptIn, context) }

    init
    {
        Didomi.getInstance().onReady {
            // "758" is the GfK vendor id in the consent vendor list
            gfkOoptIn = if (Didomi.getInstance().shouldConsentBeCollected()) false
            else Didomi.getInstance().userStatus.vendors.consent.enabled.contains("758")
            completableDeferred.complete(agent)
        }
    }

    suspend fun provideS2SAgent() = completableDeferred.await()

}
