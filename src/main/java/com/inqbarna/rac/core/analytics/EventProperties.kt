/*
 * Empty marker interface for the data passed with each tracked event.
 */
package com.inqbarna.rac.core.analytics

interface EventProperties
