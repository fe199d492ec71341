/*
 * A job run through MceJobService that, once started, sends every queued event via
 * EventsManager.sendAllEvents with the application context and then reports itself finished.
 */
package com.ibm.mce.sdk.events;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.os.Build;

import com.ibm.mce.sdk.job.MceJobService;
import com.ibm.mce.sdk.job.MceSdkJob;
import com.ibm.mce.sdk.util.Logger;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class EventsJob implements MceSdkJob<Object> {
	private static final String TAG = "EventsJob";
	
	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Sample Vendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright Sample Vendor Inc. 2018, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with Sample Vendor Inc.\n\n";

	/**
	 * Nothing needs stopping here, because startJob completes all its work before it returns.
	 */
	@Override
	public void endJob(MceJobService jobService, Object params) {

	}

	@Override
	public boolean isThreaded() {
		return true;
	}

	@Override
	public void startJob(MceJobService jobService, Object params, JobParameters jobParams) {
		Logger.d(TAG, "Events wakeful trigger was called from job");
		
		EventsManager.sendAllEvents(jobService.getApplicationContext());
		
		// Passing false tells the platform that this job run does not need to be rescheduled.
		jobService.jobFinished(jobParams, false);
	}
}
