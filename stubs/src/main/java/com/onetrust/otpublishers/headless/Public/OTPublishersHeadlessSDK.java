// Stand-in for the OneTrust headless SDK (com.onetrust.cmp:native-sdk), which no public registry
// serves. It keeps the consent choice of this device in SharedPreferences, shows a plain
// AlertDialog as banner and preference centre (accept all / reject all), and tells the app of a
// choice as the SDK does: one broadcast per consent group (action = group id, extra
// OTT_EVENT_STATUS = 1 or 0), then "OTConsentUpdated", and the registered OTEventListeners.
// The groups are this app's domain groups C0001..C0004; C0001 (strictly necessary) is always
// active, so rejecting all leaves it consented. No data is fetched from the OneTrust CDN.
package com.onetrust.otpublishers.headless.Public;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OTPublishersHeadlessSDK {
    private static final String PREFS = "OTStandInConsent";
    private static final String KEY_CONSENTED_DATE = "consentedDate";
    private static final String[] GROUPS = {"C0001", "C0002", "C0003", "C0004"};
    private static final String ALWAYS_ACTIVE_GROUP = "C0001";
    private static final String EVENT_STATUS = "OTT_EVENT_STATUS";
    private static final String CONSENT_UPDATED = "OTConsentUpdated";

    private final Context context;
    private final SharedPreferences preferences;
    private final List<OTEventListener> eventListeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Nothing to download here: the domain's groups are known, so start-up always succeeds. */
    public void startSDK(String otStorageLocation, String domainIdentifier, String languageCode,
            OTSdkParams otSdkParams, OTCallback otCallback) {
        otCallback.onSuccess(new OTResponse(200,
                "Consent data of " + domainIdentifier + " (" + languageCode + ") ready"));
    }

    /** True until a consent choice is stored. */
    public boolean shouldShowBanner() {
        return !preferences.contains(KEY_CONSENTED_DATE);
    }

    public void addEventListener(OTEventListener otEventListener) {
        eventListeners.add(otEventListener);
    }

    /** 1 consented, 0 not consented, -1 no choice stored yet (or unknown group). */
    public int getConsentStatusForGroupId(String customGroupId) {
        return preferences.getInt(customGroupId, -1);
    }

    /** The stored choice as the script the SDK gives to web views (window.OTExternalConsent). */
    public String getOTConsentJSForWebView() {
        StringBuilder groups = new StringBuilder();
        for (String group : GROUPS) {
            int status = getConsentStatusForGroupId(group);
            if (status != -1) {
                groups.append(groups.length() == 0 ? "" : ",").append(group).append(':').append(status);
            }
        }
        return "var OTExternalConsent = {\n"
                + "\"consentedDate\":\"" + preferences.getString(KEY_CONSENTED_DATE, "") + "\",\n"
                + "\"groups\":\"" + groups + "\"\n"
                + "};";
    }

    public void showBannerUI(AppCompatActivity activity) {
        for (OTEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onShowBanner(new OTUIDisplayReason(101, "Banner shown: no consent choice stored"));
        }
        showConsentDialog(activity, "We use cookies", true);
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
        for (OTEventListener listener : new ArrayList<>(eventListeners)) {
            listener.onShowPreferenceCenter(new OTUIDisplayReason(102, "Preference center shown on request"));
        }
        showConsentDialog(activity, "Privacy preference centre", false);
    }

    private void showConsentDialog(AppCompatActivity activity, String title, final boolean banner) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage("Strictly necessary cookies are always active. Allow performance, "
                        + "functionality and targeting cookies?")
                .setCancelable(false)
                .setPositiveButton("Accept All", (dialog, which) -> onChoice(true, banner))
                .setNegativeButton("Reject All", (dialog, which) -> onChoice(false, banner))
                .show();
    }

    private void onChoice(boolean acceptAll, boolean banner) {
        SharedPreferences.Editor editor = preferences.edit();
        for (String group : GROUPS) {
            editor.putInt(group, acceptAll || ALWAYS_ACTIVE_GROUP.equals(group) ? 1 : 0);
        }
        editor.putString(KEY_CONSENTED_DATE,
                new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
        editor.commit();

        for (String group : GROUPS) {
            sendBroadcast(new Intent(group).putExtra(EVENT_STATUS, getConsentStatusForGroupId(group)));
        }
        sendBroadcast(new Intent(CONSENT_UPDATED));

        for (OTEventListener listener : new ArrayList<>(eventListeners)) {
            if (banner) {
                if (acceptAll) listener.onBannerClickedAcceptAll(); else listener.onBannerClickedRejectAll();
                listener.onHideBanner();
            } else {
                if (acceptAll) listener.onPreferenceCenterAcceptAll(); else listener.onPreferenceCenterRejectAll();
                listener.onHidePreferenceCenter();
            }
            listener.allSDKViewsDismissed((banner ? "BANNER_" : "PREFERENCE_CENTER_")
                    + (acceptAll ? "ALLOW_ALL" : "REJECT_ALL"));
        }
    }

    /** Limited to this app, so receivers registered RECEIVER_NOT_EXPORTED get it. */
    private void sendBroadcast(Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }
}
