/*
 * Creates navigators without scoping, so each injection, such as the main WebViewClient's, gets
 * its own Navigator instance.
 */
package com.telretra.itv7.di.modules

import com.telretra.itv7.ui.HomeNavigator
import com.telretra.itv7.ui.navigation.Navigator
import dagger.Module
import dagger.Provides

@Module
class NavigationModule {
    @Provides
    fun provideNavigator(): Navigator {
        return Navigator()
    }

    @Provides
    fun provideHomeNavigator(): HomeNavigator {
        return HomeNavigator()
    }

}
