package com.telretra.itv7.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Turns activity callbacks into application ones: the observers hear that the application started
 * when its first activity starts, and that it stopped when its last started activity stops. An
 * activity stopped only to be recreated for a configuration change does not count.
 */
class ActivityLifecycleCallbacksProxy(
    private val observers: Set<ApplicationLifecycleObserver>
) : Application.ActivityLifecycleCallbacks {

    private var startedActivities = 0

    private var changingConfigurations = false

    override fun onActivityStarted(activity: Activity) {
        if (++startedActivities == 1 && !changingConfigurations) {
            observers.forEach { it.onApplicationStarted() }
        }
        changingConfigurations = false
    }

    override fun onActivityStopped(activity: Activity) {
        changingConfigurations = activity.isChangingConfigurations
        if (--startedActivities == 0 && !changingConfigurations) {
            observers.forEach { it.onApplicationStopped() }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
