/*
 * Holds the app's single background job queue, created lazily on the first getInstance call and
 * configured against the application context. The queue runs one job at a time on one consumer and
 * sends its log output to Android logging under a fixed tag. setJobmanager swaps the held queue,
 * and later getJobManager calls return the replacement.
 */
package com.sellavia.jobs;

import android.util.Log;

import com.sellavia.MyApplication;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.config.Configuration;
import com.path.android.jobqueue.log.CustomLogger;

public class ApplicationJobManager {
	private JobManager jobManager;
	private static ApplicationJobManager instance;

	private ApplicationJobManager() {
		configureJobManager();
	}

	/**
	 * Synchronized so that two concurrent first calls cannot create two managers, each with its
	 * own queue.
	 */
	public static synchronized ApplicationJobManager getInstance() {
		if (instance == null) {
			instance = new ApplicationJobManager();
		}
		return instance;
	}

	private void configureJobManager() {
		Configuration configuration = new Configuration.Builder(MyApplication.getAppContext()).customLogger(new CustomLogger() {
			private static final String TAG = "JOBS";

			@Override
			public boolean isDebugEnabled() {
				// Debug output is always on, so every debug message from the queue reaches Log.d.
				return true;
			}

			@Override
			public void d(String text, Object... args) {
				// Messages are printf-style templates that String.format fills with args.
				Log.d(TAG, String.format(text, args));
			}

			@Override
			public void e(Throwable t, String text, Object... args) {
				Log.e(TAG, String.format(text, args), t);
			}

			@Override
			public void e(String text, Object... args) {
				Log.e(TAG, String.format(text, args));
			}
		}).minConsumerCount(1)// always keep at least one consumer alive
				.maxConsumerCount(1)// at most one consumer at a time
				.loadFactor(1)// one job per consumer
				.consumerKeepAlive(120)// wait 2 minutes
				.build();

		jobManager = new JobManager(MyApplication.getAppContext(), configuration);
	}

	public JobManager getJobManager() {
		return jobManager;
	}

	public void setJobmanager(JobManager newJobManager) {
		jobManager = newJobManager;
	}
}
