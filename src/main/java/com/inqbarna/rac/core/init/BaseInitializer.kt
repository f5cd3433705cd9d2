/*
 * Fills Initializer's description and priority from constructor arguments for subclasses.
 */
package com.inqbarna.rac.core.init

abstract class BaseInitializer(
    override val description: String,
    @InitializerPriority override val priority: Int,
) : Initializer
