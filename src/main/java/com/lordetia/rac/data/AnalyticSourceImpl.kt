/*
 * Sends analytics events to Firebase Analytics and screen impressions to an S2S agent. logEvent
 * writes a readable copy of the event to the debug log, then hands Firebase the extras as a
 * Bundle. trackImpression runs on a coroutine scope bound to the main dispatcher from
 * ThreadingModel, and reuses the cached agent when one has already been created.
 */
package com.lordetia.rac.data

import android.os.Bundle
import com.cyvinex.s2s.s2sagent.S2SAgent
import com.google.firebase.analytics.FirebaseAnalytics
import com.lordetia.rac.di.S2SAgentFactory
import com.lordetia.rac.domain.Analytic
import com.lordetia.rac.domain.AnalyticSource
import com.lordetia.rac.utils.isRac105FlavorApp
import com.inqbarna.rac.core.di.ThreadingModel
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class AnalyticSourceImpl @Inject constructor(
    private val analytics: FirebaseAnalytics,
    private val s2sAgentFactory: S2SAgentFactory,
    private val threadingModel: ThreadingModel
) : AnalyticSource {

    private val scope: CoroutineScope = CoroutineScope(
        threadingModel.main
    )

    override fun logEvent(event: Analytic.Event) {
        // This text is only for the debug log; each pair becomes "[key]-[value],", so ("id", 3)
        // gives "[id]-[3],", and a null pair gives "[null]-[null],".
        val params =
            event.extras.mapIndexed { _, pair -> "[${pair?.first}]-[${pair?.second}]," }
                .joinToString("")

        Timber.d("key: [${event.key}], params: $params")
        analytics.logEvent(event.key, event.extras.toList().toBundle())
    }

    /**
     * Null pairs are skipped and String, Int and Long values are stored under their key, while a
     * null value or any other type throws NotImplementedError out of logEvent.
     */
    private fun List<Pair<String, Any?>?>.toBundle(): Bundle {
        val bundle = Bundle()
        filterNotNull().forEach { (key, value) ->
            when (value) {
                is String -> bundle.putString(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                else -> throw NotImplementedError()
            }
        }
        return bundle
    }

    /**
     * Cache for the agent, filled by initAgent on the first impression.
     */
    private var agent: S2SAgent? = null

    private suspend fun initAgent(): S2SAgent {
        return s2sAgentFactory.provideS2SAgent().also {
            agent = it
        }
    }

    override fun trackImpression(event: Analytic.Screen) {
        scope.launch {
            val agent = agent ?: initAgent()
            // The ".cat" suffix applies to the whole if expression, giving "rac105.cat" or
            // "rac1.cat".
            val cat = if (isRac105FlavorApp()) {
                "rac105"
            } else {
                "rac1"
            } + ".cat"

            val section = event.value

            Timber.d("Gfk Analytics: [contentId: default] - c1: $cat, c2: $section")
            // The content id is always "default"; c1 carries the app category and c2 carries the
            // screen value.
            agent.impression("default", hashMapOf("c1" to cat, "c2" to section))
        }
    }
}
