// Stand-in for the Airship SDK (com.urbanairship.android:urbanairship-core), which no public
// registry serves: the androidx.startup initializer the SDK's own manifest registers, which takes
// Airship off through Autopilot when the app starts.
package com.urbanairship;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public class AirshipInitializer implements Initializer<Boolean> {
    @Override
    public Boolean create(Context context) {
        Autopilot.automaticTakeOff(context);
        return true;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
