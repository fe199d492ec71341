package com.telretra.itv7.helpers

/**
 * raw is the group id sent in the consentGroups query parameter.
 */
enum class ConsentCategories(val raw: String) {
    ENecessary("C0001"), //Necessary (Strictly necessary cookies)
    EPerformance("C0002"), // Performance (Performance cookies)
    EFunctionality("C0003"), // Functionality (Functionality Cookies)
    EThirdPartyMarketingTargeting("C0004"); //Third party, marketing and targeting (Targeting cookies and Social Media cookies)

    companion object {

        /**
         * Returns null for an unknown id. The match is exact and case-sensitive.
         */
        fun from(findValue: String): ConsentCategories? =
            ConsentCategories.values().firstOrNull { it.raw == findValue }
    }
}
