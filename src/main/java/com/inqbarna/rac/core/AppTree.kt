package com.inqbarna.rac.core

import timber.log.Timber

/**
 * Every Timber call routed through this tree yields no output, whatever its priority.
 */
class AppTree :
	Timber.Tree() {
	override fun log(
		priority: Int,
		tag: String?,
		message: String,
		t: Throwable?,
	) {
		// Discards every log message
	}
}
