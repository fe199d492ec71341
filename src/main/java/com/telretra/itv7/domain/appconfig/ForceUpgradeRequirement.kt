package com.telretra.itv7.domain.appconfig

/**
 * This class compares the given version with the current app version
 * in order to determine if current device version is out of date or not
 */
class ForceUpgradeRequirement(private val currentAppVersion: String) {
    fun isRequirementMet(version: String?): Boolean =
        version?.let {
            // True only when the given version is strictly newer than the current one; a null
            // version gives false.
            compareVersions(it, currentAppVersion) > 0
        } ?: false

    private fun compareVersions(version1: String, version2: String): Int {
        val parts1 = version1.split(".")
        val parts2 = version2.split(".")
        val maxLength = maxOf(parts1.size, parts2.size)

        for (i in 0 until maxLength) {
            // Missing parts count as zero, so 1.2 equals 1.2.0; parts compare as numbers, so 1.10
            // is above 1.9; a non-numeric part throws.
            val part1 = parts1.getOrElse(i) { "0" }.toInt()
            val part2 = parts2.getOrElse(i) { "0" }.toInt()
            if (part1 != part2) {
                return part1.compareTo(part2)
            }
        }
        return 0 // They are equal
    }
}
