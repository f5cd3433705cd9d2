package com.cyvinex.s2s.utils

import java.util.UUID

object IDGen {
    /**
     * A new random id on every call.
     */
    @JvmStatic
    fun generateID(): String = UUID.randomUUID().toString()
}
