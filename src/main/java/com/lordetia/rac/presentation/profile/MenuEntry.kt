/*
 * Sealed marker with no members; ActionItem and MenuGroup implement it.
 */
package com.lordetia.rac.presentation.profile

sealed interface MenuEntry
