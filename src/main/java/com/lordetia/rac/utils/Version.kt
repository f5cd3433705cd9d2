package com.lordetia.rac.utils

/**
 * This class provide a way of compare version that followed semantic versioning like a subset
 * of it (example: 3.7.85 or 2.9.6).
 */
@Suppress("MemberVisibilityCanBePrivate")
class Version(private val versionStr: String) : Comparable<Version> {
    companion object {
        @JvmStatic
        @Suppress("SpellCheckingInspection")
        fun createFromParts(major: Int, minor: Int = 0, patch: Int = 0): Version {
            // Missing parts default to zero, e.g. createFromParts(3) builds "3.0.0".
            return Version("$major.$minor.$patch")
        }
    }

    /**
     * Split the [versionStr] and convert each component to its numeric value. If any component
     * is not numeric the whole version is treated as 0.
     */
    private val mParts: IntArray

    init {
        val parts = mutableListOf<Int>()
        for (v in versionStr.split(".")) {
            val value = runCatching { v.toInt() }
            if (value.isFailure) {
                parts.clear()
                break
            }
            parts.add(value.getOrThrow())
        }
        parts.dropWhile { d -> d == 0 }
            .dropLastWhile { d -> d == 0 }
        // Ensures mParts is never empty, which canonicalString relies on.
        if (parts.isEmpty()) {
            parts.add(0)
        }
        mParts = parts.toIntArray()
    }

    /**
     * Absent components read as zero, so Version("3").minor is 0.
     */
    val major: Int get() = mParts.getOrElse(0) { 0 }
    val minor: Int get() = mParts.getOrElse(1) { 0 }
    val patch: Int get() = mParts.getOrElse(2) { 0 }

    /**
     * Make Destructuring Declarations available for get major, minor, patch for semantic versioning.
     * Example: val (major, minor, patch) = Version("3.7.15")
     */
    operator fun component1() = major

    operator fun component2() = minor

    operator fun component3() = patch

    /**
     * Compare versions.
     * @return zero if this object is equivalent to the specified object,
     * a number greater than zero if this object is higher than the specified object or
     * a number lower than zero if this object is lower than specified object.
     */
    override fun compareTo(other: Version): Int {
        var local = mParts
        var remote = other.mParts
        // The shorter array ends up in remote, and sign restores the caller's direction: 1 when
        // this was swapped into remote, -1 otherwise.
        val sign = when {
            local.size <= remote.size -> 1.also {
                val temp = local
                local = remote
                remote = temp
            }
            else -> -1
        }

        var i = 0
        while (i < remote.size) {
            val res = remote[i] - local[i]
            if (res != 0) return sign * res
            i++
        }

        // Extra trailing parts of the longer version compare against implied zeros, so "3.7"
        // equals "3.7.0", while "3.7" against "3.7.2" returns -2: the result is the component
        // difference, not just -1, 0 or 1.
        while (i < local.size) {
            val res = -1 * local[i]
            if (res != 0) return sign * res
            i++
        }

        return 0
    }

    /**
     * Check if current [Version] instance is higher than [other].
     */
    fun isHigher(other: Version) = compareTo(other) > 0

    /**
     * Check if current [Version] instance is lower than [other].
     */
    @Suppress("unused")
    fun isLower(other: Version) = !isHigher(other) && !equals(other)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        return compareTo(other as Version) == 0
    }

    override fun toString(): String {
        return versionStr
    }

    private fun canonicalString(): String {
        val sb = StringBuilder()
        var parts = mParts.size - 1
        // Trailing zeros are trimmed but index 0 is always kept, so "3.0.0" gives "3" and "0.0"
        // gives "0".
        while (parts > 0 && mParts[parts] == 0) parts -= 1
        if (parts >= 0) {
            var i = 0
            while (true) {
                if (sb.isNotEmpty()) {
                    sb.append('.')
                }
                sb.append(mParts[i])
                if (i == parts) break
                i++
            }
        }

        return sb.toString()
    }

    fun canonical() = Version(canonicalString())

    override fun hashCode(): Int {
        // From the canonical form, so versions equal up to trailing zeros hash alike.
        return canonicalString().hashCode()
    }
}
