/*
 * Hilt qualifier that keeps the OneTrust configuration binding apart from the other
 * configurations.
 */
package com.telretra.itv7.application

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class OneTrustApplicationConfig
