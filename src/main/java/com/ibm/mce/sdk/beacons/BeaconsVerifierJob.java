/*
 * Job-scheduler fallback for BeaconsVerifier. When started, it begins the same one-minute runNext
 * loop on the application context and reports itself finished at once without asking for a retry.
 * From then on the loop continues through the handler rather than through the job.
 */
package com.ibm.mce.sdk.beacons;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Build;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class BeaconsVerifierJob implements MceSdkJob<Object> {
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Example Corp\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Example Corp. 2018, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Example Corp.\n\n";

    @Override
    public boolean isThreaded() {
        // startJob only posts to a handler and returns, so it does not need its own thread.
        return false;
    }

    @Override
    public void startJob(MceJobService service, Object object, JobParameters params) {
        BeaconsVerifier.runNext(service.getApplicationContext());
        service.jobFinished(params, false);
    }

    @Override
    public void endJob(MceJobService service, Object object) {
        // do nothing
    }
}
