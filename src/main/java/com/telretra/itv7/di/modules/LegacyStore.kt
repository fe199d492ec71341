/*
 * Qualifier keeping this binding apart from unqualified ones of its type.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class LegacyStore
