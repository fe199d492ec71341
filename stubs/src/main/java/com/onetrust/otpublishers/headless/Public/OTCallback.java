// Stand-in for the OneTrust headless SDK, which no public registry serves: the start-up callback
// that OTPublishersHeadlessSDK.startSDK answers through.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
