package com.telretra.itv7.di.modules

import javax.inject.Qualifier

/**
 * Qualifier that selects the SharedPreferences opened from APP_CONFIG.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class AppConfigStore
