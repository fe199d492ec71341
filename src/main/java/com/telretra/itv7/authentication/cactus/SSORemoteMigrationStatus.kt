/*
 * Records in SharedPreferences whether the user has been migrated on the remote side, with three
 * states: true, false, or never recorded.
 */
package com.telretra.itv7.authentication.cactus

import android.content.SharedPreferences
import androidx.core.content.edit

class SSORemoteMigrationStatus(
    private val userStore: SharedPreferences
) {
    /**
     * Persists remote migration status
     */
    fun setUserMigrationStatusOnRemote(isMigrated: Boolean) {
        userStore.edit { putBoolean(USER_MIGRATED_KEY_NAME, isMigrated) }
    }

    /**
     * Load migration status
     */
    fun userIsMigratedOnRemote(): Boolean? {
        // The contains check is needed because getBoolean alone cannot tell a stored false from a
        // missing key. After clear, this returns null again.
        return if (userStore.contains(USER_MIGRATED_KEY_NAME)) {
            userStore.getBoolean(USER_MIGRATED_KEY_NAME, false)
        } else {
            null
        }
    }

    /**
     * Clear saved migration status
     */
    fun clear() {
        userStore.edit { remove(USER_MIGRATED_KEY_NAME) }
    }

    private companion object {
        const val USER_MIGRATED_KEY_NAME = "flutter_itv7_user_migrated"
    }
}
