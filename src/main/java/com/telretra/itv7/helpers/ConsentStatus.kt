package com.telretra.itv7.helpers

/**
 * raw is compared with the integer consent status returned by the consent SDK.
 */
enum class ConsentStatus(val raw: Int) {
    EConsentGiven(1), //Cookie is consented
    EConsentNotGiven(0), //Cookie is declined
    ENotAvailable(-1); //Not Available, cookie or corresponding grouping doesn't exist for the domain

    companion object {

        /**
         * [from]
         * @param findValue the value you are looking for
         * @return the default value [ENotAvailable] if its not found
         */
        fun from(findValue: Int): ConsentStatus =
            ConsentStatus.values().firstOrNull { it.raw == findValue } ?: ENotAvailable
    }
}
