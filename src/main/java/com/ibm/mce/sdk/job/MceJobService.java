package com.ibm.mce.sdk.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.PersistableBundle;

import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.util.property.PropertyContainerJsonTemplate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MCE service for running SDK jobs using the Android job scheduler. Must be registered on Android SDK API >= 21.
 * 
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MceJobService extends JobService {

    /** The constant COPYRIGHT. */
    public static final String COPYRIGHT = "\n\nLicensed Materials - Property of Northwind\n" + "5725E28, 5725S01, 5725I03\n"
            + "ֲ© Copyright Northwind Ltd. 2018, ${YEAR}.\n"
            + "US Government Users Restricted Rights - Use, duplication or disclosure\n"
            + "restricted by GSA ADP Schedule Contract with Northwind Ltd.\n\n";

    public static final String JOB_CLASS_EXTRA_KEY = "jobClass";
    public static final String JOB_PARAMETERS_EXTRA_KEY = "jobParameters";

    private static final String TAG = "MceJobService";

    /**
     * Creates the job persistable bundle.
     *
     * @param jobClass the job class
     * @param parameters the parameters
     * @return the persistable bundle
     */
    protected static PersistableBundle createJobPersistableBundle(Class<? extends MceSdkJob> jobClass, Object parameters) {
        PersistableBundle bundle = new PersistableBundle();
        // The class is stored by name and rebuilt by reflection in getJob, so it needs a public
        // no-argument constructor.
        bundle.putString(JOB_CLASS_EXTRA_KEY, jobClass.getName());
        String jsonParameters;
        try {
            Object json = new PropertyContainerJsonTemplate().toJSON(parameters);
            if (json instanceof JSONObject) {
                // A JSON object goes through JSONObjectInstrumentation.toString, and any other JSON
                // value is stored as its toString. On JSONException the parameters are stored as
                // null, and the job still runs with null.
                jsonParameters = JSONObjectInstrumentation.toString((JSONObject) json);
            } else {
                jsonParameters = json.toString();
            }
        } catch (JSONException e) {
            Logger.d(TAG, "Failed to create job properties for " + jobClass + " with " + parameters);
            jsonParameters = null;
        }
        bundle.putString(JOB_PARAMETERS_EXTRA_KEY, jsonParameters);
        return bundle;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private MceSdkJob getJob(JobParameters params) {
        MceSdkJob job = null;
        String jobClassString = params.getExtras().getString(JOB_CLASS_EXTRA_KEY);
        if (jobClassString != null) {
            try {
                // Any failure to load or instantiate is logged and yields null, so onStartJob and
                // onStopJob then do nothing.
                Class<? extends MceSdkJob> jobClass = (Class<? extends MceSdkJob>) Class.forName(jobClassString);
                job = jobClass.newInstance();
            } catch (Exception e) {
                Logger.e(TAG, "Failed to initiate job " + jobClassString, e);
            }
        }
        return job;
    }

    private Object getJobParameters(JobParameters params) {
        Object jobParameters = null;
        String jobParametersString = params.getExtras().getString(JOB_PARAMETERS_EXTRA_KEY);
        if (jobParametersString != null) {
            try {
                // Unparsable parameters leave the job with null parameters.
                jobParameters = new PropertyContainerJsonTemplate().fromJSON(JSONObjectInstrumentation.init(jobParametersString));
            } catch (Exception e) {
                Logger.d(TAG, "Failed to initiate job parameters from " + jobParametersString, e);
            }
        }
        return jobParameters;
    }

    /**
     * Schedule a job to run periodically.
     * 
     * @param context
     * @param jobClass the job class to run
     * @param jobParameters the job class properties object
     * @param intervalMillis the period between each job trigger
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void schedule(Context context, Class<? extends MceSdkJob> jobClass, Object jobParameters, long intervalMillis) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle bundle = createJobPersistableBundle(jobClass, jobParameters);
        // The job id is the class name's hashCode. Scheduling the same class again, periodic or
        // immediate, replaces its earlier job.
        JobInfo.Builder builder = new JobInfo.Builder(jobClass.getName().hashCode(), new ComponentName(context, MceJobService.class))
                .setExtras(bundle).setPersisted(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N on, the platform raises any interval or flex below its minimum, so the 1000
            // ms flex is not kept as given.
            builder = setPeriodicAndroidNplus(builder, intervalMillis);
        } else {
            builder = builder.setPeriodic(intervalMillis);
        }

        jobScheduler.schedule(builder.build());
    }

    /**
     * Schedule a job to run once after a 1 second delay.
     * 
     * @param context
     * @param jobClass
     * @param jobParameters
     */
    public static void scheduleForNow(Context context, Class<? extends MceSdkJob> jobClass, Object jobParameters) {
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        PersistableBundle bundle = createJobPersistableBundle(jobClass, jobParameters);
        // Equal latency and deadline of 1000 ms make the job run about one second later, whatever
        // its constraints. It is not persisted, so a reboot drops it.
        jobScheduler.schedule(new JobInfo.Builder(jobClass.getName().hashCode(), new ComponentName(context, MceJobService.class))
                .setExtras(bundle).setPersisted(false).setMinimumLatency(1000).setOverrideDeadline(1000).build());
    }

    /**
     * function needed to be split as it fails in earlier AndroidSDK versions
     */
    @TargetApi(Build.VERSION_CODES.N)
    private static JobInfo.Builder setPeriodicAndroidNplus(JobInfo.Builder builder, long intervalMillis) {
        // The two-argument setPeriodic exists only from API 24. It is reached only behind the
        // SDK_INT check in schedule.
        return builder.setPeriodic(intervalMillis, 1000);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        MceSdkJob job = getJob(params);
        if (job != null) {
            Object jobParameters = getJobParameters(params);
            // Non-threaded jobs run on the main thread, where JobService callbacks arrive.
            if (!job.isThreaded()) {
                Logger.d(TAG, "Launching job " + job);
                job.startJob(this, jobParameters, params);
            } else {
                Logger.d(TAG, "Launching threaded job " + job);
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        job.startJob(MceJobService.this, jobParameters, params);
                    }
                };
                thread.start();
            }
        }
        // Returning true keeps the job active until jobFinished is called for these params.
        return job != null;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // A fresh instance is built from the extras, so state held by the instance started in
        // onStartJob is not available here.
        MceSdkJob job = getJob(params);
        if (job != null) {
            Object jobParameters = getJobParameters(params);
            job.endJob(this, jobParameters);
        }
        // Returning true asks the scheduler to run the job again later.
        return true;
    }
}
