/*
 * Declares the Didomi API key as a top-level compile-time constant.
 */
package com.lordetia.rac

const val DidomiApiKey = "YOUR_DIDOMI_API_KEY"
