/*
 * Holds shared constants: the starting and largest backoff time, lookup keys, and the names of URI
 * query parameters.
 */
package com.inqbarna.rac.core

object Constants {
	const val START_BACKOFF_TIME = 1000L
	const val MAX_BACKOFF_TIME = 60000L

	const val SENDBIRD_KEY = "sendbird"
	const val UserIdQueryParamName = "lsid"

	// Query Params in URI
	const val DEEPLINK_KEY = "deeplink"
	const val GdprQueryParamName = "gdpr"
	const val GdprConsentQueryParamName = "gdpr_consent"
	const val DistQueryParamName = "dist"
}
