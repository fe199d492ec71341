package com.telretra.itv7.di.modules;

import dagger.Module;

/**
 * Empty Dagger module that brings in AuthModule's bindings through includes.
 */
@Module(
    includes = AuthModule.class
)
public final class HiltWrapper_AuthModule {
}
