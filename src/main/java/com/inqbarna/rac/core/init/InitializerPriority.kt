/*
 * Lint-only annotation that limits annotated ints to the four Initializer priority constants and
 * has no runtime effect.
 */
package com.inqbarna.rac.core.init

import androidx.annotation.IntDef

@IntDef(value = [
    Initializer.SystemStartupPriority,
    Initializer.RemoteConfigsPriority,
    Initializer.LoggingPriority,
    Initializer.AnalyticPriority,
])
@Retention(AnnotationRetention.SOURCE)
annotation class InitializerPriority
