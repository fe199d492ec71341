/*
 * Qualifier separating this WebViewClient binding from others of that type.
 */
package com.telretra.itv7.di.modules

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MyAccountWebClient
