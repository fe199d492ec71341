// Stand-in for the OneTrust headless SDK, which no public registry serves: the optional start-up
// parameters of OTPublishersHeadlessSDK.startSDK (the app passes none).
package com.onetrust.otpublishers.headless.Public.DataModel;

public class OTSdkParams {
}
