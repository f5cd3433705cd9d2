/*
 * Empty marker interface for the data sent with each screen view.
 */
package com.inqbarna.rac.core.analytics

interface ScreenViewProperties
