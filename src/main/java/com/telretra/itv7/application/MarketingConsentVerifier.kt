/*
 * Reports whether the OneTrust SDK currently holds a consent-given status for the third-party
 * marketing and targeting group, as a RequirementVerifier.
 */
package com.telretra.itv7.application

import com.telretra.itv7.helpers.ConsentCategories
import com.telretra.itv7.helpers.ConsentStatus
import com.telretra.itv7.helpers.RequirementVerifier
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

class MarketingConsentVerifier(
    private val otSdk: OTPublishersHeadlessSDK
) : RequirementVerifier {

    override fun isRequirementMet() = otSdk.getConsentStatusForGroupId(ConsentCategories.EThirdPartyMarketingTargeting.raw) == ConsentStatus.EConsentGiven.raw

}
