/*
 * Starts location tracking as a scheduled SDK job by fetching the location update receiver from
 * LocationRetrieveService and handing it the running job service and parameters before tracking
 * begins. endJob does nothing, so ending the job does not stop tracking.
 */
package com.ibm.mce.sdk.location;

import android.app.job.JobParameters;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;
import com.ibm.mce.sdk.util.Logger;

public class LocationRetrieveJob implements MceSdkJob<Object> {
    
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n"
            + "5725E28, 5725S01, 5725I03\n" + "\u05b2\u00a9 Copyright IBM Corp. 2018, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with IBM Corp.\n\n";
    
    private static final String TAG = "LocationRetrieveJob";
    
    
    @Override
    public void endJob(MceJobService jobService, Object jobData) {
        
    }

    @Override
    public boolean isThreaded() {
        return false;
    }

    /**
     * Hands the job service to the location update receiver and starts location tracking.
     */
    @Override
    public void startJob(MceJobService jobService, Object jobData, JobParameters params) {
        LocationRetrieveService.LocationUpdateReceiver locationUpdateReceiver = LocationRetrieveService.getLocationUpdateReceiver(jobService.getApplicationContext());
        // Set before startLocationTracking so the receiver already holds the service and
        // parameters when tracking begins.
        locationUpdateReceiver.setMceJobService(jobService, params);
        Logger.v(TAG, "Location retrieval job started - starting location updates");
        locationUpdateReceiver.startLocationTracking();
    }

}
