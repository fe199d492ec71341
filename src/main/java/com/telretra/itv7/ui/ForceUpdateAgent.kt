/*
 * Asks Google Play for the app's update status. If an immediate update is both available and
 * allowed, it launches Play's full-screen update flow under the caller's request code, and the
 * outcome comes back through the activity's onActivityResult with that code. Otherwise, or if the
 * status check is cancelled, it shows the unsupported-version toast and closes the activity's
 * task.
 */
package com.telretra.itv7.ui

import android.app.Activity
import android.widget.Toast
import com.telretra.itv7.R
import com.telretra.itv7.utility.ITV7Logger
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class ForceUpdateAgent {

    /**
     * Returns at once and does its work later in the task listeners; requestCode must match the
     * code the activity checks in onActivityResult to see the flow's outcome.
     */
    fun requestForcedUpdate (requestCode: Int, activity: Activity) {
        ITV7Logger.i(LOG_TAG, "[app-config] Request force updated UI...")

        val appUpdateManager = AppUpdateManagerFactory.create(activity)

        // Returns a task used to check for an update.
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            val immediateUpdateStatus = appUpdateInfo.isUpdateTypeAllowed(
                AppUpdateType.IMMEDIATE
            )

            ITV7Logger.i(LOG_TAG, "[app-config] Received update info, " +
                    "update available : ${appUpdateInfo.updateAvailability()}, " +
                    "is immediate update allowed : ${immediateUpdateStatus}")

            // Both checks must pass: if an update is available but immediate updates are not
            // allowed, control falls to the else branch and the app closes without updating.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && immediateUpdateStatus
            ) {
                // Request the update.
                ITV7Logger.i(LOG_TAG, "[app-config] Start update flow")
                appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    requestCode)
            } else {
                ITV7Logger.i(LOG_TAG, "[app-config] Force update required, but not allowed by play store")
                Toast.makeText(activity, R.string.app_version_not_supported, Toast.LENGTH_SHORT)
                    .show()

                // Finishes the activity and also removes its task from the recent-tasks list.
                activity.finishAndRemoveTask()
            }
        }

        appUpdateInfoTask.addOnCanceledListener {
            ITV7Logger.i(LOG_TAG, "[app-config] Force update required, but task is cancelled")
            Toast.makeText(activity, R.string.app_version_not_supported, Toast.LENGTH_SHORT)
                .show()

            activity.finishAndRemoveTask()
        }
    }

    companion object {
        private const val LOG_TAG = "ForceUpdateAgent"
    }
}
