/*
 * Qualifier that selects the SharedPreferences file StorageModule opens under the user store name.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserStore
