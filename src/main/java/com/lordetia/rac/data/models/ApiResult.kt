/*
 * Pairs any serializable payload with a success flag that is false when absent.
 */
package com.lordetia.rac.data.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiResult<T> (
    val result: T,
    val success: Boolean = false
)
