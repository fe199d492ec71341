/*
 * Runtime-retained qualifier telling this injected binding apart from others of the same type.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SSOPinLoginServiceRetrofit
