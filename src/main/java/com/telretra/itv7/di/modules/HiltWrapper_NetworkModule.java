package com.telretra.itv7.di.modules;

import dagger.Module;

/**
 * Empty Dagger module that brings in NetworkModule's bindings through includes.
 */
@Module(
    includes = NetworkModule.class
)
public final class HiltWrapper_NetworkModule {
}
