/*
 * Turns a push payload Bundle into a posted Android notification. showNotification runs
 * extractNotificationDetails, which parses the "alert" JSON and the "mce" JSON into a details
 * object with an MCE payload. Registered action implementations may then veto display.
 * createNotification builds the notification with Notification.Builder on API 16 and above, or
 * with the aa builder below that. Every action becomes a broadcast PendingIntent to
 * NotifActionReceiver that carries the push data plus action extras. Sound, vibration and lights
 * are applied to the built notification before it is posted, and a group summary is added when
 * needed. Custom expanded layouts are registered through setCustomLayout and stored by name in
 * NotificationPreferences as CustomLayout JSON.
 */
package com.ibm.mce.sdk.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.support.v4.a.aa;
import android.widget.RemoteViews;

import com.c.a.a.i.b_2;
import com.c.a.a.i.d_2;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.notification.Action;
import com.ibm.mce.sdk.api.notification.Expandable;
import com.ibm.mce.sdk.api.notification.ExpandableType;
import com.ibm.mce.sdk.api.notification.MceInputNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationAction;
import com.ibm.mce.sdk.api.notification.MceNotificationActionRegistry;
import com.ibm.mce.sdk.api.notification.MceNotificationPayload;
import com.ibm.mce.sdk.api.notification.NotificationDetails;
import com.ibm.mce.sdk.api.notification.NotificationsPreference;
import com.ibm.mce.sdk.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationsUtility {

	private static final String TAG = "NotificationsUtility";
	/**
	 * Intent extra keys that getActionExtras writes onto each action intent, next to the copied
	 * push data.
	 */
	public static final String ACTION_NAME_EXTRA = "MCE.notif.name";
	public static final String ACTION_PAYLOAD_EXTRA = "MCE.payload";
	public static final String ACTION_TYPE_EXTRA = "MCE.notif.type";
	public static final String MAILING_ID_EXTRA = "MCE.mailingId";
	public static final String ATTRIBUTION_EXTRA = "MCE.attribution";

	/**
	 * Legacy JSON keys, read only when the newer "expandable-actions" or "notification-action" key
	 * is absent.
	 */
	public static final String OLD_EXPANDABLE_ACTIONS_KEY = "actions";
	public static final String OLD_NOTIFICATION_ACTION_KEY = "action";
	/**
	 * getExpandableActionsBackwardsCompatible keeps only this many actions: with five actions in
	 * the JSON, the array holds 3 and the last two are never parsed.
	 */
	private static final int MAX_ACTIONS_PER_EXPANDABLE = 3;

	public static final String COPYRIGHT = "\n\n" + 
			"Licensed Materials - Property of Example"  + "\n" + 
			"5725E28, 5725S01, 5725I03" + "\n" +
			"ֲ© Copyright Example Corp. 2015, ${YEAR}." + "\n" +
			"US Government Users Restricted Rights - Use, duplication or disclosure" + "\n" +
			"restricted by GSA ADP Schedule Contract with Example Corp." + "\n\n";


	/**
	 * Used below Android N: adds a button with icon 0 and no remote input.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private static Notification.Builder addActionToBuilderApi16To22(Notification.Builder builder, String actionName, PendingIntent actionPIntent){
		builder.addAction(0, actionName, actionPIntent);
		return builder;
	}

	@TargetApi(android.os.Build.VERSION_CODES.M)
	private static Notification.Builder addActionToBuilderApi23AndAbove(Notification.Builder builder, String actionName, PendingIntent actionPIntent, boolean addRemoteInput){
		// No icon is given to the action, matching the icon 0 of the older path.
		Notification.Action.Builder actionBuilder = new Notification.Action.Builder(null, actionName, actionPIntent);
		// A reply field is attached only on API 24+ and only when the caller found an
		// MceInputNotificationAction for the action type; the typed text is stored under
		// "mce.input.value".
		if(addRemoteInput && isAndroidNorAbove()){
			// Create the remote input
			RemoteInput remoteInput = new RemoteInput.Builder("mce.input.value")
			.setLabel(actionName).build();
			actionBuilder.addRemoteInput(remoteInput);
		}
		builder.addAction(actionBuilder.build());
		return builder;
	}

	/**
	 * Sets a big-text or big-picture style, then appends one button per expandable action; each
	 * button gets its own PendingIntent from createActionPendingIntent. The Notification.Builder
	 * setters return the same builder, so the reassignments here still change the caller's
	 * builder.
	 */
	@TargetApi(android.os.Build.VERSION_CODES.JELLY_BEAN)
	private static void addExpandable(Notification.Builder builder, Expandable expandable, MceNotificationPayload mceNotificationPayload, Context context, Bundle data, int flags, Class<?> errorActivity, UUID uuid) {
		switch (expandable.getType()) {
		case text:
			Logger.d(TAG, "Adding text expandable with: " + expandable.getValue());
			builder = builder.setStyle(new Notification.BigTextStyle().bigText(expandable.getValue()));
			break;
		case image:
			Logger.d(TAG, "Adding image expandable with: " + expandable.getValue());
			// getBitmapFromURL blocks on the network and returns null on failure, in which case
			// the picture style gets a null bitmap.
			builder = builder.setStyle(new Notification.BigPictureStyle().bigPicture(getBitmapFromURL(expandable.getValue())));
			break;
		// Custom expandables are dealt with before this point (rendered as RemoteViews in the
		// new-API path, converted in the compat path), so here they get no style, only their
		// action buttons.
		case custom:
			// This should not be reached!
		default:
			// do nothing
			break;
		}

		if (expandable.getActions() != null) {
			Logger.d(TAG, "Adding " + expandable.getActions().length + " actions");
			for (int i = 0; i < expandable.getActions().length; i++) {
				PendingIntent intent = createActionPendingIntent(context, data, expandable.getActions()[i], mceNotificationPayload, flags, errorActivity, uuid);
				Logger.d(TAG, "Adding notification #" + i + ".  type: " + expandable.getActions()[i].getType());
				// From API 24 the Action.Builder path is taken so that an input action can carry a
				// RemoteInput; older versions use the plain addAction overload.
				if(isAndroidNorAbove()){
					MceNotificationAction action = MceNotificationActionRegistry.getNotificationAction(expandable.getActions()[i].getType());
					// Action types with no registered implementation get a normal button without a
					// reply field.
					boolean addRemoteInput = action != null && action instanceof MceInputNotificationAction;
					builder = addActionToBuilderApi23AndAbove(builder, expandable.getActions()[i].getName(), intent, addRemoteInput);
				}
				else{
					builder = addActionToBuilderApi16To22(builder, expandable.getActions()[i].getName(), intent);
				}
			}
		}
	}


	/**
	 * Counterpart of the method above for the aa.d_2 builder used on API levels below 16: the same
	 * text or image choice, with actions added as plain buttons that never carry a remote input.
	 */
	private static void addExpandable(aa.d_2 builder, Expandable expandable, MceNotificationPayload mceNotificationPayload, Context context, Bundle data, int flags, Class<?> errorActivity, UUID uuid) {

		switch (expandable.getType()) {
		case text:
			Logger.d(TAG, "Adding text expandable with: " + expandable.getValue());
			builder = builder.a(
					new aa.c_2()
					.a(expandable.getValue()));
			break;
		case image:
			Logger.d(TAG, "Adding image expandable with: " + expandable.getValue());
			builder = builder.a(
					new aa.b_2()
					.a(getBitmapFromURL(expandable.getValue())));
			break;
		case custom:
			// This should not be reached!
		default:
			// do nothing
			break;
		}

		if (expandable.getActions() != null) {
			Logger.d(TAG, "Adding " + expandable.getActions().length + " actions");
			for (int i = 0; i < expandable.getActions().length; i++) {
				PendingIntent intent = createActionPendingIntent(context, data, expandable.getActions()[i], mceNotificationPayload, flags, errorActivity, uuid);
				Logger.d(TAG, "Adding notification #" + i + ".  type: " + expandable.getActions()[i].getType());
				builder = builder.a(0, expandable.getActions()[i].getName(),
						intent);
			}
		}
	}

	/**
	 * Wraps one action in a broadcast to NotifActionReceiver. The intent carries the push data
	 * plus action extras, the caller's flags and error activity class, and uuid.hashCode(), the
	 * same id showNotification passes to notify.
	 */
	private static PendingIntent createActionPendingIntent(Context context,
			Bundle data, Action action, MceNotificationPayload payload, int flags, Class<?> errorActivity, UUID uuid) {
		Bundle extras = getActionExtras(data, action, payload);
		Intent actionIntent = new Intent(context, NotifActionReceiver.class);
		actionIntent.putExtras(extras);
		actionIntent.putExtra("com.ibm.mce.sdk.NOTIF_ACTION_FLAGS", flags);
		actionIntent.putExtra("com.ibm.mce.sdk.NOTIF_ACTION_CLASS", errorActivity);
		actionIntent.putExtra("mce.notif.id", uuid.hashCode());
		// Intent equality ignores extras, so a fixed request code would make getBroadcast hand
		// back one shared PendingIntent carrying the first action's extras; a random code keeps
		// each action's intent distinct.
		PendingIntent intent = PendingIntent.getBroadcast(context,
				UUID.randomUUID().hashCode(), actionIntent, 0);
		return intent;
	}

	/**
	 * Posts an extra notification under a random id that only marks the group summary, showing
	 * just the preference icon; setGroup and setGroupSummary need API 20.
	 */
	@TargetApi(20)
	private static void createGroupsSummary(Context context, NotificationManager notificationManager, String group) {
		int notifyId = UUID.randomUUID().hashCode();
		
		Notification.Builder builder = new Notification.Builder(context).setSmallIcon(
				MceSdk.getNotificationsClient().getNotificationsPreference().getIcon(context));
		builder.setGroup(group);
		builder.setGroupSummary(true);
		
		notificationManager.notify(notifyId, builder.build());
		
	}

	/**
	 * Chooses the builder by API level: Notification.Builder from 16 (Jelly Bean), the aa compat
	 * builder below.
	 */
	public static Notification createNotification(Context context, Bundle data, NotificationDetails details, int iconId, int flags, Class<?> errorActivity, UUID uuid) {
		if(Build.VERSION.SDK_INT >= 16){
			return createNotificationWithNewAPI(context, data, details, iconId, flags, errorActivity, uuid);
		}
		else{
			return createNotificationCompat(context, data, details, iconId, flags, errorActivity, uuid);
		}
	}

	/**
	 * Compat path: sets no large icon and applies no visibility, priority, channel or group. The
	 * top-level action becomes the content intent.
	 */
	public static Notification createNotificationCompat(Context context, Bundle data, NotificationDetails details, int iconId, int flags, Class<?> errorActivity, UUID uuid) {
		Logger.d(TAG, "calling old API create notification");
		aa.d_2 builder = new aa.d_2(context)
		.a(iconId)
		.a((CharSequence) details.getSubject())
		.b(details.getMessage());

		if (details.getAction() != null) {
			Logger.d(TAG, "Adding notification");
			PendingIntent intent = createActionPendingIntent(context, data, details.getAction(), details.getMceNotificationPayload(), flags, errorActivity, uuid);
			builder = builder.a(intent);
		}

		if (details.getExpandable() != null) {
			// A custom layout cannot be shown here, so the expandable is converted in place
			// through ExpandableImpl, which changes the shared details object; the cast relies on
			// extractExpandable having created it.
			if(ExpandableType.custom.equals(details.getExpandable().getType())){
				Logger.w(TAG, "Custom notifications can only be used from API level 16 or above.");
				((ExpandableImpl) details.getExpandable()).convertToRegularTypeFromCustom();
			}

			Logger.d(TAG, "Adding expandable");
			addExpandable(builder, details.getExpandable(), details.getMceNotificationPayload(), context, data, flags, errorActivity, uuid);

		}

		return builder.a();
	}

	/**
	 * With a null alert, only the preference sound, vibration and lights are filled in; subject,
	 * message and expandable stay null, so showNotification later posts nothing. Otherwise each
	 * per-push value overrides its preference.
	 */
	public static NotificationDetails createNotificationDetails(Context context, String alert, String payload) throws JSONException {
		Logger.d(TAG, "Notification details: " + alert);

		MceNotificationPayload mcePayload = extractMCEPayload(context, payload);

		NotificationsPreference notificationsPreference = MceSdk.getNotificationsClient().getNotificationsPreference();

		NotificationDetailsImpl details;

		if(alert == null){
			boolean soundEnabled = notificationsPreference.isSoundEnabled(context);
			Integer sound = notificationsPreference.getSound(context);

			boolean vibrateEnabled = notificationsPreference.isVibrateEnabled(context);
			long[] vibratePattern = notificationsPreference.getVibrationPattern(context);

			boolean lightsEnabled = notificationsPreference.isLightsEnabled(context);
			int[] lights = notificationsPreference.getLights(context);

			details = new NotificationDetailsImpl(null, null, null, null, null, false, false, soundEnabled, sound, vibrateEnabled, vibratePattern, lightsEnabled, lights, mcePayload);			
		}
		else{

			// Parses the alert string; malformed JSON throws JSONException out of this method.
			JSONObject alertJSON = JSONObjectInstrumentation.init(alert);

			Expandable expandable = null;
			if (alertJSON.has("expandable")) {
				expandable = extractExpandable(alertJSON
						.getJSONObject("expandable"));
			}

			Action action = null;
			// The newer key wins over the legacy "action" key. skipName is true because the
			// content action is not a labelled button.
			if (alertJSON.has("notification-action")) {
				action = extractAction(
						alertJSON.getJSONObject("notification-action"), true);
			} else if(alertJSON.has(OLD_NOTIFICATION_ACTION_KEY)){
				action = extractAction(alertJSON.getJSONObject(OLD_NOTIFICATION_ACTION_KEY), true);
			}

			// optString returns "" rather than null for absent keys, so subject, message and icon
			// URL are empty strings when missing; later checks test length and isEmpty.
			String subject = alertJSON.optString("subject");

			String message = alertJSON.optString("message");

			String smallIconUrl = alertJSON.optString("icon");

			// Each boolean falls back to the stored preference when the push omits it.
			boolean soundEnabled = alertJSON.optBoolean("soundEnabled", notificationsPreference.isSoundEnabled(context));
			Integer sound = notificationsPreference.getSound(context);
			// The sound name is resolved as a raw resource; getIdentifier returns 0 for unknown
			// names. For example "sound":"chime" uses R.raw.chime if it exists and otherwise keeps
			// the preference sound.
			String soundName = alertJSON.optString("sound", null);
			if(soundName != null){
				int otherSound = context.getResources().getIdentifier(soundName, "raw", context.getPackageName());
				if(otherSound > 0){
					sound = otherSound;
				}
			}

			boolean vibrateEnabled = alertJSON.optBoolean("vibrate", notificationsPreference.isVibrateEnabled(context));
			long[] vibratePattern =  notificationsPreference.getVibrationPattern(context);
			// An explicit pattern array fully replaces the preference pattern; getLong throws
			// JSONException if an element is not numeric.
			JSONArray alertVibratePattern = alertJSON.optJSONArray("vibratePattern");
			if(alertVibratePattern != null){
				vibratePattern = new long[alertVibratePattern.length()];
				for(int i=0; i<alertVibratePattern.length(); i++){
					vibratePattern[i] = alertVibratePattern.getLong(i);
				}
			}

			boolean lightsEnabled = alertJSON.optBoolean("lights", notificationsPreference.isLightsEnabled(context));
			int[] lights = notificationsPreference.getLights(context);
			// Expected as [argb, onMs, offMs]; setNotificationPreferences uses the default lights
			// if the array has fewer than three entries.
			JSONArray alertLights = alertJSON.optJSONArray("lightsPreferences");
			if(alertLights != null){
				lights = new int[alertLights.length()];
				for(int i=0; i<alertLights.length(); i++){
					lights[i] = alertLights.getInt(i);
				}
			}

			boolean isSensitive = alertJSON.optBoolean("sensitive", false);
			boolean isHighPriority = alertJSON.optBoolean("highPriority", false);

			details = new NotificationDetailsImpl(action, subject, message,
					smallIconUrl, expandable, isSensitive, isHighPriority, soundEnabled,
					sound, vibrateEnabled, vibratePattern, lightsEnabled, lights, mcePayload);
		}

		return details;
	}

	/**
	 * Builds with Notification.Builder. It returns null only when a custom expandable's
	 * RemoteViews cannot be created, and showNotification then posts nothing.
	 */
	@TargetApi(16)
	private static Notification createNotificationWithNewAPI(Context context, Bundle data, NotificationDetails details, int iconId, int flags, Class<?> errorActivity, UUID uuid){
		Logger.d(TAG, "calling new API create notification");
		Notification.Builder builder = new Notification.Builder(context)
		.setSmallIcon(iconId)
		.setContentTitle(details.getSubject())
		.setContentText(details.getMessage());

		// A configured large icon id of zero or below falls back to the small icon.
		int largeIconId = MceSdk.getNotificationsClient().getNotificationsPreference().getLargeIcon(context);

		if(largeIconId <= 0){
			// without a configured large icon, the small icon is used as large icon
			largeIconId = iconId;
		}

		// From API 23 the resource goes in as an Icon; before that a Bitmap from b_2.a is set
		// instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Logger.d(TAG, "Setting large icon to " + largeIconId);
			Icon icon = Icon.createWithResource(context, largeIconId);
			builder = builder.setLargeIcon(icon);
		}
		else{
			Logger.d(TAG, "Setting large icon to " + largeIconId);
			Bitmap largeIcon = b_2.a(context.getResources(), largeIconId);
			builder = builder.setLargeIcon(largeIcon);
		}

		// A failed download passes null here, which replaces the resource large icon set above.
		if(details.getIconUrl() != null && !details.getIconUrl().isEmpty()){
			// set icon from URL should override any other icon set
			builder = builder.setLargeIcon(getBitmapFromURL(details.getIconUrl()));
		}

		if (details.getAction() != null) {
			Logger.d(TAG, "Adding notification action");
			PendingIntent intent = createActionPendingIntent(context, data, details.getAction(), details.getMceNotificationPayload(), flags, errorActivity, uuid);
			builder = builder.setContentIntent(intent);
		}
		else{
			Logger.d(TAG, "No notification action");
		}

		if (details.getExpandable() != null) {

			// Custom expandables bypass addExpandable and setLolipopNotification, so sensitivity,
			// priority, channel and group are not applied to them.
			if (ExpandableType.custom.equals(details
					.getExpandable().getType())) {
				// use custom layout
				RemoteViews views = getCustomNotificationView(context, details, data, flags, errorActivity, uuid);

				if (views != null) {
					Logger.d(TAG, "Adding custom expandable with layout: "
							+ details.getExpandable().getValue());

					// bigContentView is assigned on the built Notification so that the custom
					// views replace the expanded content.
					Notification notification = builder.build();
					notification.bigContentView = views;

					return notification;
				} else {
					// delivery failed - we couldn't create layout for this notification.
					Logger.d(TAG, "Custom expandable failed.");
					return null;
				}
			}   
			else {
				// if different than custom, do old logic
				
				Logger.d(TAG, "Adding expandable");
				addExpandable(builder, details.getExpandable(),
						details.getMceNotificationPayload(), context, data, flags, errorActivity, uuid);
			}

		}
		// Visibility, priority, channel and group are applied only from API 21.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			setLolipopNotification(context, builder, details);
		}
		return builder.build();
	}

	/**
	 * Every key except "type" and "name" becomes a string payload entry, with nested values stored
	 * as their JSON text. For example {"type":"url","name":"Open","value":"x"} yields payload
	 * {value:"x"}. With skipName false, an absent name becomes "" through optString and throws.
	 */
	private static Action extractAction(JSONObject json, boolean skipName) throws JSONException {
		String type = json.getString("type");
		if(type == null){
			throw new JSONException("Missing notification type in action");
		}

		String name = json.optString("name");
		if(!skipName && (name == null || name.isEmpty())){
			throw new JSONException("Missing notification name in action");
		}

		Iterator<String> keys = json.keys();
		Map<String, String> payload = new HashMap<String, String>();
		while(keys.hasNext()){
			String key = keys.next();
			if(!"type".equals(key) && !"name".equals(key)){
				payload.put(key, json.get(key).toString());
			}
		}

		return new ActionImpl(type, name, payload);
	}

	/**
	 * ExpandableType.valueOf throws IllegalArgumentException for unknown type names, which is
	 * rethrown as JSONException. Custom expandables also keep their optional "text" and "image"
	 * values.
	 */
	private static Expandable extractExpandable(JSONObject json) throws JSONException {
		Expandable expandable;
		try {
			ExpandableType type = ExpandableType.valueOf(json
					.getString("type"));
			String value = json
					.optString("value");

			Action[] actions = null;
			if (json.has("expandable-actions")) {
				// Action parsing for buttons requires a name on each action.
				actions = getExpandableActionsBackwardsCompatible(json, "expandable-actions");
			}
			else if (json.has(OLD_EXPANDABLE_ACTIONS_KEY)) {
				actions = getExpandableActionsBackwardsCompatible(json, OLD_EXPANDABLE_ACTIONS_KEY);
			}

			expandable = new ExpandableImpl(type, value, actions);

			if (type == ExpandableType.custom) {
				String bigText = json.optString("text", null);
				String imageUrl = json.optString("image", null);

				((ExpandableImpl) expandable).setCustomProperties(bigText, imageUrl);
			}
		} catch (IllegalArgumentException e) {
			throw new JSONException("Illegal expandable type: " + json.getString("type"));
		}

		return expandable;
	}

	/**
	 * Always returns a payload object, and an empty one when the mce string is null, so
	 * getActionExtras can read it without a null check.
	 */
	private static MceNotificationPayload extractMCEPayload(Context context, String json) throws JSONException {
		MceNotificationPayloadImpl payload = new MceNotificationPayloadImpl();

		Logger.d(TAG, "MCE payload: " + json);
		if(json != null){

			JSONObject jsonObject = JSONObjectInstrumentation.init(json);

			// fill in attribution identifier if available
			String attribution = jsonObject.optString("attribution");
			// optString yields "" for absent keys, so blank values are skipped rather than stored.
			if (attribution != null && attribution.trim().length() > 0) {
				payload.setAttribution(attribution);
			}

			// fill in mailing if available
			String mailingId = jsonObject.optString("mailingId");
			Logger.v(TAG, "Searching for mailingId in message payload: " + json + " and found " + mailingId);
			if (mailingId != null && mailingId.trim().length() > 0) {
				Logger.v(TAG, "Setting payload mailingId to: " + mailingId);
				payload.setMailingId(mailingId);
			}

			// fill in group if specified
			String group = jsonObject.optString("group");
			// An explicit group wins; attribution is used as the group only when the
			// group-by-attribution preference is on.
			if(group != null && !group.isEmpty()){
				payload.setGroup(group);
			}
			else if(attribution != null && attribution.trim().length() > 0 && NotificationPreferences.isGroupByAttribution(context)){
				// if not set, group by attribution if preference is set
				payload.setGroup(attribution);
			}
		}

		return payload;
	}

	/**
	 * Extracts the notification details from a notification push.
	 * @param pushPayload The payload received in the notification push.
	 * @return a {@link NotificationDetails} object with metadata for a notification. 
	 * @throws JSONException 
	 */
	public static NotificationDetails extractNotificationDetails(Context context, Bundle pushPayload) throws JSONException {
		return extractNotificationDetails(context, pushPayload.getString("alert"), pushPayload.getString("mce"));
	}

	/**
	 * Extracts the notification details from a notification push.
	 * @param alert the alert value from the push.
	 * @param mce the mce value from the push.
	 * @return a {@link NotificationDetails} object with metadata for a notification. 
	 * @throws JSONException 
	 */
	public static NotificationDetails extractNotificationDetails(Context context, String alert, String mce) throws JSONException {
		return createNotificationDetails(context, alert, mce);
	}

	/**
	 * Copies the push data so the receiver gets every original extra without changing data. The
	 * copy also holds NOTIF_SOURCE_ID because showNotification adds it before building. Action
	 * payload entries are nested as a Bundle under ACTION_PAYLOAD_EXTRA.
	 */
	private static Bundle getActionExtras(Bundle data, Action action, MceNotificationPayload mcePayload) {
		Bundle extras = new Bundle(data);
		extras.putString(ACTION_TYPE_EXTRA, action.getType());
		extras.putString(ACTION_NAME_EXTRA, action.getName());
		Bundle payload = new Bundle();
		for (String key : action.getPayloadKeys()) {
			payload.putString(key, action.getPayloadValue(key));
		}
		extras.putBundle(ACTION_PAYLOAD_EXTRA, payload);

		// pass attribution to the action
		if(mcePayload.getAttribution() != null){
			extras.putString(ATTRIBUTION_EXTRA, mcePayload.getAttribution());
		}

		// Put mailing Id in the extras if it was found in the payload.
		if(mcePayload.getMailingId() != null){
			Logger.v(TAG, "Setting mailingId in action extra to " + mcePayload.getMailingId());
			extras.putString(MAILING_ID_EXTRA, mcePayload.getMailingId());
		}
		else{
			Logger.v(TAG, "No setting for mailingId in action extra");
		}
		return extras;
	}

	/**
	 * get bit map from URL
	 * @param src source url
	 * @return bitmap or null if load fail
	 */
	private static Bitmap getBitmapFromURL(String src) {
		// Downloads on the calling thread. Any IOException, including a malformed URL, results in
		// null, and the stream and connection are released in finally on every path.
		Bitmap myBitmap = null;
		HttpURLConnection connection = null;
		InputStream input = null;
		try {
			URL url = new URL(src);
			connection = (HttpURLConnection) d_2
					.a(url.openConnection());
			connection.setDoInput(true);
			connection.connect();
			input = connection.getInputStream();
			myBitmap = b_2.a(input);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
		return myBitmap;
	}

	/**
	 * Inflates the custom layout registered under the expandable's value and fills its text, image
	 * and action views. Any Throwable, or a missing layout or name, results in null, which makes
	 * the caller drop the notification.
	 */
	private static RemoteViews getCustomNotificationView(Context context, NotificationDetails details, Bundle data, int flags, Class<?> errorActivity, UUID uuid){
		RemoteViews views = null;
		try {
			String layoutName = details.getExpandable().getValue();
			if (layoutName != null) {
				CustomLayout customLayout = NotificationPreferences.getCustomNotificationLayout(context, layoutName);
				if (customLayout != null) {
					views = new RemoteViews(context.getPackageName(), customLayout.getLayoutId());

					// A view id of 0 marks a slot the layout does not have, so its content is
					// skipped.
					if (details.getExpandable().getCustomBigText() != null && customLayout.getTextViewId() != 0) {
						views.setTextViewText(customLayout.getTextViewId(), details.getExpandable().getCustomBigText());
					}

					if (details.getExpandable().getCustomImageUrl() != null && customLayout.getImageViewId() != 0) {
						views.setImageViewBitmap(customLayout.getImageViewId(), getBitmapFromURL(details.getExpandable().getCustomImageUrl()));
					}

					if (details.getExpandable().getActions() != null && customLayout.getActions() != null) {
						Logger.d(TAG, "Adding " + details.getExpandable().getActions().length + " actions");
						// Only the overlap is bound: 3 campaign actions with a 2-action layout
						// binds 2, and any extra layout views are left without a click handler.
						int actionsCount = Math.min(details.getExpandable().getActions().length, customLayout.getActions().length);
						for (int i = 0; i < actionsCount; i++) {
							PendingIntent intent = createActionPendingIntent(context, data, details.getExpandable().getActions()[i], details.getMceNotificationPayload(), flags, errorActivity, uuid);
							Logger.d(TAG, "Adding action #" + i + ".  type: " + details.getExpandable().getActions()[i].getType());
							String actionName = details.getExpandable().getActions()[i].getName();
							// Button text is replaced only when the layout slot allows it and the
							// name is not blank.
							if (customLayout.getActions()[i].isSupportText() && actionName != null && actionName.trim().length() > 0) {
								Logger.d(TAG, "Setting name of action #" + i + ".  to: " + actionName);
								views.setTextViewText(customLayout.getActions()[i].getViewId(), actionName);
							}
							views.setOnClickPendingIntent(customLayout.getActions()[i].getViewId(), intent);
							Logger.d(TAG, "Done with action #" + i + ".");
						}
					}
				} else {
					Logger.e(TAG, "Could not find custom layout "+layoutName);
				}
			} else {
				Logger.e(TAG, "No layout name received for custom layout.");
			}

		}catch (Throwable t) {
			Logger.e(TAG, "Failed to create custom layout.", t);
			views = null;
		}
		return views;
	}

	/**
	 * getJSONArray throws if the key does not hold an array. Elements past the cap are never read,
	 * so a bad fourth entry causes no error.
	 */
	private static Action[] getExpandableActionsBackwardsCompatible(JSONObject json, String key) throws JSONException {
		JSONArray actionsJson = json.getJSONArray(key);
		Action[] actions = new Action[Math.min(actionsJson.length(), MAX_ACTIONS_PER_EXPANDABLE)];
		for (int i=0; i < actions.length; i++) {
			Action action = extractAction(actionsJson.getJSONObject(i), false);
			actions[i] = action;
		}
		return actions;
	}

	/**
	 * Below API 20 notifications have no group, so the result is null and no summary is made.
	 */
	private static String getGroup(Notification n){
		return Build.VERSION.SDK_INT >= 20 ? getGroupForApi20Plus(n) : null;
	}

	@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
	private static String getGroupForApi20Plus(Notification n){
		return n.getGroup();
	}

	/**
	 * True from API 24 (N) onward.
	 */
	static boolean isAndroidNorAbove(){
		return Build.VERSION.SDK_INT > 23; 
	}

	/**
	 * Set custom layout for the MCE SDK.  This methods supports adding action support using {@link CustomAction}.
	 * For each action you can define the ID of the view for the action, and can also define if this action support
	 * having text replace the current text on the view (specified by the supportText argument).
	 * 
	 * <p>The number of actions defined here <b>does not</b> have to match the number of actions sent in the campaign.  
	 * If there are more actions received then defined here defined custom actions will be displayed.  If less actions
	 * received, them only those will be displayed on the custom layout.

	 * @param context Application context
	 * @param layoutName Name of the layout
	 * @param layoutId ID of the layout
	 * @param textViewId ID of the text view to use
	 * @param imageViewId ID of the image view to use
	 * @param actionViewIds Array of view IDs of the custom actions
	 * @param supportTextInActions Array of booleans that defined for each action if it supports having it's text replaced by the action button name, received with the notification.
	 */
	public static void setCustomLayout(Context context, String layoutName, int layoutId, int textViewId, int imageViewId, int[] actionViewIds, boolean[] supportTextInActions){
		// supportTextInActions is read in parallel with actionViewIds, so it must be at least as
		// long; with no view ids, actions stays null.
		CustomAction[] actions = null;

		if(actionViewIds != null && actionViewIds.length > 0){

			actions = new CustomAction[actionViewIds.length];
			for(int i=0; i<actions.length; i++){
				actions[i] = new CustomAction(actionViewIds[i], supportTextInActions[i]); 
			}
		}

		// Stored by name; getCustomNotificationView reads it back when a push's custom expandable
		// names this layout.
		NotificationPreferences.setCustomNotificationLayout(context, layoutName, new CustomLayout(layoutId, textViewId, imageViewId, actions));
	}

	/**
	 * Sensitive pushes are hidden from the lock screen with VISIBILITY_SECRET. High-priority
	 * pushes get PRIORITY_MAX. The channel is set from API 26, and the payload group when present.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private static void setLolipopNotification(Context context, Notification.Builder builder, NotificationDetails details) {
		
		if(details.isSensitive()){
			builder.setVisibility(Notification.VISIBILITY_SECRET);	
		}

		if(details.isHighPriority()){
			builder.setPriority(Notification.PRIORITY_MAX);
		}
		
		if (Build.VERSION.SDK_INT >= 26) {
			setNotificationChannel(context, builder);			
		}
		
		MceNotificationPayload payload = details.getMceNotificationPayload();
		if(payload != null && payload.getGroup() != null){
			builder.setGroup(payload.getGroup());
		}
	}
	
	@TargetApi(26)
	private static void setNotificationChannel(Context context, Notification.Builder builder) {
		// A null channel id leaves the builder's channel unset.
		String channelId = NotificationPreferences.getNotificationChannelIs(context);

		if(channelId != null){
			Logger.d(TAG, "Set notification channel " + channelId);
			builder.setChannelId(channelId);
		}
	}

	private static void setNotificationPreferences(Context context, Notification notification, NotificationDetails details){

		if(details.isSoundEnabled()){
			Integer soundResourceId = details.getSoundResourceId();
			if(soundResourceId == null){
				notification.defaults |= Notification.DEFAULT_SOUND;	
			}
			else{
				notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/" + soundResourceId);
			}
		}
		if(details.isVibrateEnabled()){
			long[] pattern = details.getVibratePattern();
			if(pattern == null || pattern.length == 0){				
				notification.defaults |= Notification.DEFAULT_VIBRATE;	
			}
			else{
				notification.vibrate = pattern;

			}

		}
		if(details.isLightsEnabled()){
			// The lights flag is set whenever lights are enabled; a complete array such as
			// [0xFFFF0000, 500, 1000] gives a red LED on for 500 ms and off for 1000 ms, and
			// entries past the third are ignored.
			notification.flags |= Notification.FLAG_SHOW_LIGHTS;

			int[] lights = details.getLights();

			if(lights == null || lights.length < 3){				
				notification.defaults |= Notification.DEFAULT_LIGHTS;
			}
			else{
				notification.ledARGB = lights[0];
				notification.ledOnMS = lights[1];
				notification.ledOffMS = lights[2];
			}
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	private static boolean shouldCreateGroupSummary(NotificationManager notificationManager, String group) {
		StatusBarNotification[] statusBarNotifications = notificationManager.getActiveNotifications();
		if(statusBarNotifications != null){
			for(StatusBarNotification statusBarNotification : statusBarNotifications){
				if(group.equals(statusBarNotification.getNotification().getGroup())){
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Shows a notification. 
	 * @param context the application context
	 * @param data the payload received in the push notification
	 * @throws JSONException if the notification payload cannot be parsed
	 */
	public static void showNotification(Context context, Bundle data) throws JSONException {
		showNotification(context, data, 0, null);
	}

	/**
	 * Shows a notification. 
	 * @param context the application context
	 * @param data the payload received in the push notification
	 * @param flags the flags passed on to the notification action intents
	 * @param errorActivity the activity class passed on to the notification action intents
	 * @throws JSONException if the notification payload cannot be parsed
	 */
	public static void showNotification(Context context, Bundle data, int flags, Class<?> errorActivity) throws JSONException {
		// Order: parse details, let the content action and then the expandable actions veto,
		// require visible content, build, apply preferences, post, then add a group summary if
		// needed. Action types without a registered implementation never veto.
		boolean showNotification = true;

		NotificationDetails details = NotificationsUtility.extractNotificationDetails(context, data);

		if(details != null){

			if(details.getAction() != null){
				Logger.d(TAG, "Found action in notification: " + details.getAction().getType());
				MceNotificationAction implementation = MceNotificationActionRegistry.getNotificationAction(details.getAction().getType());
				Logger.d(TAG, "Found action impl : " + implementation);
				showNotification = implementation == null || implementation.shouldDisplayNotification(context, details, data);

				if(!showNotification){
					// an action is saying no to show notification
					return;
				}
			}

			if(details.getExpandable() != null && details.getExpandable().getActions() != null){
				Logger.d(TAG, "Found expandable actions in notification");
				Action[] actions = details.getExpandable().getActions();

				// the notification is displayed only if all the actions agree; once one refuses,
				// the remaining actions are not asked.
				for(int i=0; i<actions.length; i++){
					MceNotificationAction implementation = MceNotificationActionRegistry.getNotificationAction(actions[i].getType());
					Logger.d(TAG, "Found expandable action impl for " + actions[i].getType() + ": " + implementation);
					showNotification = showNotification && (implementation == null || implementation.shouldDisplayNotification(context, details, data));
				}
				if(!showNotification){
					// an action is saying no to show notification
					return;
				}
			}

			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			// only display if the notification is not empty
			if ((details.getSubject() != null && details.getSubject().trim().length() > 0)
					|| (details.getMessage() != null && details.getMessage()
							.trim().length() > 0) || details.getExpandable() != null) {

				// display the notification
				Logger.d(TAG, "Showing notification...");
				// The UUID's hash is both the notification id and the id put into each action
				// intent.
				UUID uuid = UUID.randomUUID();

				// Written into data before building so that every action intent, which copies
				// data, carries the source id; the caller's Bundle is changed too.
				data.putString("com.ibm.mce.sdk.NOTIF_SOURCE_ID", String.valueOf(uuid.hashCode()));

				Notification notification = NotificationsUtility.createNotification(
						context,
						data,
						details,
						MceSdk.getNotificationsClient()
						.getNotificationsPreference().getIcon(context), flags, errorActivity, uuid);

				if(notification == null){
					// the notification could not be created (e.g. missing custom layout)
					Logger.d(TAG, "Nothing to show in notification");
					return;
				}

				// Sound, vibration and lights are set on the built object because they are
				// Notification fields.
				setNotificationPreferences(context, notification, details);

				// Tapping the notification dismisses it.
				notification.flags |= Notification.FLAG_AUTO_CANCEL;

				// Despite the variable name, the gate is isAndroidNorAbove, so group summaries are
				// only considered from API 24.
				boolean isAndroidMAndAbove = NotificationsUtility.isAndroidNorAbove();
				boolean createSummaryForGroup = false;

				String notificationGroup = getGroup(notification);

				// Checked before notify, since once the new notification is posted the group
				// always contains an active member.
				if(isAndroidMAndAbove && notificationGroup != null && !notificationGroup.isEmpty()){
					// check if we need to create a group summary.
					createSummaryForGroup = shouldCreateGroupSummary(notificationManager, notificationGroup);
				}

				notificationManager.notify(uuid.hashCode(), notification);

				if(createSummaryForGroup){
					createGroupsSummary(context, notificationManager, notificationGroup);
				}

			} else {
				Logger.d(TAG, "Nothing to show in notification");
			}
		}
	}

	/**
	 * Custom action metadata for custom layouts.  Each action defines the view ID of the action in the layout
	 * and if the view supports text changing.  If it does it will replace the text of the view with the name of 
	 * the action as received in the notification.
	 *
	 */
	public static class CustomAction {

		/**
		 * Serialized as {"view":id,"supportText":bool}; fromJSON requires both keys and throws
		 * JSONException otherwise.
		 */
		private static final String SUPPORT_TEXT_KEY = "supportText";
		private static final String VIEW_KEY = "view";
		private boolean supportText;
		private int viewId;

		CustomAction(int viewId, boolean supportText){
			this.viewId = viewId;
			this.supportText = supportText;
		}

		static CustomAction fromJSON(JSONObject jsonObject) throws JSONException {
			int viewId = jsonObject.getInt(VIEW_KEY);
			boolean supportText = jsonObject.getBoolean(SUPPORT_TEXT_KEY);
			return new CustomAction(viewId, supportText);
		}

		public int getViewId() {
			return viewId;
		}

		public boolean isSupportText() {
			return supportText;
		}

		JSONObject toJSON() throws JSONException {
			JSONObject json = new JSONObject();
			json.put(VIEW_KEY, viewId);
			json.put(SUPPORT_TEXT_KEY, supportText);
			return json;
		}
	}

	/**
	 * Class that holds custom layout data needed for the MCE SDK to display notifications using custom layouts.
	 * 
	 *
	 */
	public static class CustomLayout {

		/**
		 * JSON keys: layout, text and image are required by fromJSON, and actions is optional.
		 */
		private static final String ACTIONS_KEY = "actions";
		private static final String IMAGE_VIEW_KEY = "image";
		private static final String LAYOUT_KEY = "layout";
		private static final String TEXT_VIEW_KEY = "text";
		private int layoutId;
		private int textViewId;
		private int imageViewId;
		private CustomAction[] actions;

		/**
		 * Varargs lets callers pass the array directly; passing a null array leaves actions null,
		 * which getCustomNotificationView treats as a layout without actions.
		 */
		CustomLayout(int layoutId, int textViewId, int imageViewId, CustomAction... actions){
			this.layoutId = layoutId;
			this.textViewId = textViewId;
			this.imageViewId = imageViewId;
			this.actions = actions;
		}

		/**
		 * Rebuilds a layout stored by toJSON. A layout saved with no actions has no actions key
		 * and comes back with null actions.
		 */
		public static CustomLayout fromJSON(JSONObject jsonObject) throws JSONException{
			int layoutId = jsonObject.getInt(LAYOUT_KEY);
			int textViewId = jsonObject.getInt(TEXT_VIEW_KEY);
			int imageViewId = jsonObject.getInt(IMAGE_VIEW_KEY);
			CustomAction[] actions = null;
			if(jsonObject.has(ACTIONS_KEY)){
				JSONArray jsonArray = jsonObject.getJSONArray(ACTIONS_KEY);
				actions = new CustomAction[jsonArray.length()];
				for(int i=0; i<actions.length; i++){
					actions[i] = CustomAction.fromJSON(jsonArray.getJSONObject(i));
				}
			}
			return new CustomLayout(layoutId, textViewId, imageViewId, actions);
		}

		public CustomAction[] getActions() {
			return actions;
		}

		public int getImageViewId() {
			return imageViewId;
		}

		public int getLayoutId() {
			return layoutId;
		}

		public int getTextViewId() {
			return textViewId;
		}

		public JSONObject toJSON() throws JSONException {
			JSONObject json = new JSONObject();
			json.put(LAYOUT_KEY, layoutId);
			json.put(TEXT_VIEW_KEY, textViewId);
			json.put(IMAGE_VIEW_KEY, imageViewId);
			// An empty actions array is omitted, so after a round trip it becomes null rather than
			// empty.
			if(actions != null && actions.length > 0){
				JSONArray actionsJSON = new JSONArray();
				for(int i=0; i<actions.length; i++){
					actionsJSON.put(i, actions[i].toJSON());
				}

				json.put(ACTIONS_KEY, actionsJSON);
			}


			return json;
		}
	}

}
