package com.telretra.itv7

import com.telretra.itv7.application.ITV7Application
import com.telretra.itv7.testing.AppTestRunner
import com.telretra.itv7.ui.activities.LocationActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

@RunWith(AppTestRunner::class)
class AppStartTest {

    @Test
    fun appStartsThroughItsComponentAndOpensTheLauncher() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is ITV7Application)
        // appContext() answers only once onCreate has run to its end
        assertSame(app, ITV7Application.appContext())

        val launcher = Robolectric.buildActivity(LocationActivity::class.java).setup().get()
        assertTrue(!launcher.isFinishing)
    }
}
