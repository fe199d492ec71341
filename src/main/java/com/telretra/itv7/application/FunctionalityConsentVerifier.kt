/*
 * Treats the requirement as met only when the OneTrust SDK reports the consent-given status for
 * the EFunctionality group; every other returned status counts as not met.
 */
package com.telretra.itv7.application

import com.telretra.itv7.helpers.ConsentCategories
import com.telretra.itv7.helpers.ConsentStatus
import com.telretra.itv7.helpers.RequirementVerifier
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class FunctionalityConsentVerifier(
    private val otSdk: OTPublishersHeadlessSDK,
) : RequirementVerifier {

    override fun isRequirementMet(): Boolean {
        return otSdk.getConsentStatusForGroupId(ConsentCategories.EFunctionality.raw) == ConsentStatus.EConsentGiven.raw
    }
}
