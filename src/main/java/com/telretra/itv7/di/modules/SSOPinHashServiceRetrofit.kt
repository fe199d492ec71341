/*
 * Runtime-retained qualifier that separates one injected binding from others of its type.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class SSOPinHashServiceRetrofit
