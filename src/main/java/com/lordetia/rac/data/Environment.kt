/*
 * Closed set of two environments, each carrying its domain string.
 */
package com.lordetia.rac.data

sealed class Environment(val domain: String) {
    object Biz : Environment("biz")
    object Cat : Environment("cat")
}
