package com.telretra.itv7.di.modules

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention

/**
 * Defines a qualifier for the authentication web client.
 * @see Qualifier
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AuthWebClient()
