package com.telretra.itv7.di.modules;

import dagger.Module;

/**
 * Empty Dagger module that brings in AppModule's bindings through includes.
 */
@Module(
    includes = AppModule.class
)
public final class HiltWrapper_AppModule {
}
