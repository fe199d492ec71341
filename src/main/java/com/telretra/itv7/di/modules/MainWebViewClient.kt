package com.telretra.itv7.di.modules

import javax.inject.Qualifier

/**
 * Qualifier separating this WebViewClient binding from others of that type.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MainWebViewClient
