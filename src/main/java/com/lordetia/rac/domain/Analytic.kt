/*
 * Models an analytics record as either a screen impression or a keyed event carrying extras.
 */
package com.lordetia.rac.domain

sealed class Analytic {
    class Screen(val value: String) : Analytic()
    class Event(val key: String, vararg val extras: Pair<String, Any?>) : Analytic()
}
