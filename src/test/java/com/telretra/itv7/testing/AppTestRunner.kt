package com.telretra.itv7.testing

import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method
import java.security.Security

/**
 * Robolectric as the phone: the manifest's content providers (Firebase's init provider) are
 * created before Application.onCreate, as on a device, and an AndroidKeyStore provider is there.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        init {
            if (Security.getProvider(FakeAndroidKeyStore.NAME) == null) {
                Security.addProvider(FakeAndroidKeyStore())
            }
        }
    }
}
