/*
 * Dagger map key; with unwrapValue false each entry is keyed by the whole annotation, holding both
 * class and priority.
 */
package com.inqbarna.rac.core.di

import com.inqbarna.rac.core.init.Initializer

import dagger.MapKey

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.reflect.KClass

@Retention(AnnotationRetention.RUNTIME)
@MapKey(unwrapValue = false)
annotation class InitializerKey(
    val implementingClass: KClass<out Initializer>,
    val initializerPriority: Int
)
