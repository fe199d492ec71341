/*
 * Qualifier selecting the one-thread dispatcher over other dispatcher bindings.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class SingleThreadDispatcher
