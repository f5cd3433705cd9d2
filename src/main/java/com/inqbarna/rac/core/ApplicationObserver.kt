/*
 * Ties two monitors to a lifecycle owner. The configuration receiver stays registered from create
 * to destroy. Network callbacks run only between start and stop, so network tracking pauses while
 * the owner is stopped.
 */
package com.inqbarna.rac.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import javax.inject.Inject

class ApplicationObserver
	@Inject
	constructor(

		private val networkMonitor: NetworkMonitor,
		private val configurationObserver: ConfigurationObserver,
	) : DefaultLifecycleObserver {
		override fun onCreate(owner: LifecycleOwner) {
			super.onCreate(owner)

			configurationObserver.start()
		}

		override fun onStart(owner: LifecycleOwner) {
			super.onStart(owner)

			networkMonitor.startObservingNetwork()
		}

		override fun onStop(owner: LifecycleOwner) {
			super.onStop(owner)

			networkMonitor.stopObservingNetwork()
		}

		override fun onDestroy(owner: LifecycleOwner) {
			super.onDestroy(owner)

			configurationObserver.stop()
		}
	}
