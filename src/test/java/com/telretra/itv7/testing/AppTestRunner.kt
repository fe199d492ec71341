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
 * Each test's app starts as a new process would.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        // androidx.startup keeps what it initialised in a static; each test's app starts afresh
        sandbox.robolectricClassLoader.loadClass("androidx.startup.AppInitializer").getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // so does ProcessLifecycleOwner, with its count of started activities: a new process has none
        val owner = sandbox.robolectricClassLoader.loadClass("androidx.lifecycle.ProcessLifecycleOwner")
        val process = owner.getDeclaredField("newInstance").apply { isAccessible = true }.get(null)
        val registry = sandbox.robolectricClassLoader.loadClass("androidx.lifecycle.LifecycleRegistry")
            .getConstructor(sandbox.robolectricClassLoader.loadClass("androidx.lifecycle.LifecycleOwner")).newInstance(process)
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true, "registry" to registry)
            .forEach { (name, value) -> owner.getDeclaredField(name).apply { isAccessible = true }.set(process, value) }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    companion object {
        init {
            // Crashlytics hands uncaught background exceptions on to the default handler, and
            // ends the JVM when there is none: print them instead
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught in ${thread.name}: ${e.stackTraceToString()}")
            }
            if (Security.getProvider(FakeAndroidKeyStore.NAME) == null) {
                Security.addProvider(FakeAndroidKeyStore())
            }
        }
    }
}
