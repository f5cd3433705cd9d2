package com.inqbarna.rac.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import dagger.hilt.android.qualifiers.ApplicationContext
import java.time.Instant
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

/**
 * This class listens for configuration changes that includes locale and timezone changes.
 *
 * It acts as a [BroadcastReceiver] and also as a Flow emitter, emitting when a change in configuration
 * happens.
 */
@Singleton
class ConfigurationObserver
	@Inject
	constructor(
		@ApplicationContext private val context: Context,
	) : BroadcastReceiver() {
		// Seeded with the creation time so collectors get a value before any broadcast. Each
		// broadcast stores a fresh Instant so collectors see a new value.
		private val _configurationChanges = MutableStateFlow(Instant.now())
		val configurationChanges: StateFlow<Instant> get() = _configurationChanges

		// Only timezone and locale broadcasts reach onReceive.
		private val actions =
			listOf(
				Intent.ACTION_TIMEZONE_CHANGED,
				Intent.ACTION_LOCALE_CHANGED,
			)

		private val filter =
			IntentFilter().apply {
				actions.forEach {
					addAction(it)
				}
			}

		fun start() {
			context.registerReceiver(this, filter)
		}

		// Unregistering a receiver that is not registered throws IllegalArgumentException, so this
		// call must follow start().
		fun stop() {
			context.unregisterReceiver(this)
		}

		override fun onReceive(
			context: Context,
			intent: Intent,
		) {
			Timber.d(intent.action)
			_configurationChanges.value = Instant.now()
		}
	}
