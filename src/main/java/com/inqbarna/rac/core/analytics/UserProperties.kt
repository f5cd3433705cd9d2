/*
 * Empty marker interface for the user data passed to trackUser.
 */
package com.inqbarna.rac.core.analytics

interface UserProperties
