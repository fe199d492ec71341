package com.telretra.itv7.di.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Defines a qualifier for the Retrofit instance used for authentication service requests.
 * @see Qualifier
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthServiceRetrofit()
