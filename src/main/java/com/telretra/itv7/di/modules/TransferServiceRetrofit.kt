/*
 * Runtime-retained Dagger qualifier that distinguishes bindings of the same type.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class TransferServiceRetrofit
