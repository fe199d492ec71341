/*
 * Records one visit to a place on a calendar day: the place id, the start time, that start
 * truncated to local midnight, and the hours spent so far. Identity rests on place id and start
 * time. The day is derived from the start, so it stays out of equals and hashCode. updateDuration
 * recomputes hours from a millisecond clock value supplied by the caller, and the nested iterator
 * steps one day at a time between two dates.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.Logger;
import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DateTypeTemplate;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * A place daily visit.
 */
@Database.Table(name = "daily_visit")
public class DailyVisit {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	private static final String TAG = "DailyVisit";
	/**
	 * The Place's id
	 */
	@Database.Column(name = "place_id", id = true, index = "ASC")
	private String placeId;
	/**
	 * Visit Date
	 */
	@Database.Column(name = "visit_date", index = "DESC", typeTemplate = DateTypeTemplate.class)
	private Date visitDate;
	/**
	 * Visit Start Time
	 */
	@Database.Column(name = "visit_start_time", id = true, typeTemplate = DateTypeTemplate.class)
	private Date visitStartTime;
	/**
	 * Duration
	 */
	@Database.Column(name = "hours")
	private float durationInHours;

	/*
	 * Init the DailyVisit.
	 */
	public DailyVisit() {

	}

	/**
	 * Construction for the DailyVisit.
	 */
	public DailyVisit(String placeId, Date visitStartTime) {
		this.placeId = placeId;
		// visitDate is fixed here and is not recalculated if the visit later runs past midnight.
		this.visitDate = getDailyDate(visitStartTime);
		this.visitStartTime = visitStartTime;
		this.durationInHours = 0.f;
	}

	public static Date getDailyDate(Date visitDate) {
		// Uses the default time zone, so the same instant can fall on different days under
		// different zones; a start of 14:35:20.500 becomes 00:00:00.000 of the same local day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(visitDate);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		DailyVisit dailyVisit = (DailyVisit) o;

		if (!placeId.equals(dailyVisit.placeId)) {
			return false;
		}
		return visitStartTime.equals(dailyVisit.visitStartTime);
	}

	public float getDurationInHours() {
		return durationInHours;
	}

	public String getPlaceId() {
		return placeId;
	}

	public Date getVisitDate() {
		return visitDate;
	}

	public Date getVisitStartTime() {
		return visitStartTime;
	}

	@Override
	public int hashCode() {
		int result = placeId.hashCode();
		result = 31 * result + visitStartTime.hashCode();
		return result;
	}

	public void setDurationInHours(float durationInHours) {
		this.durationInHours = durationInHours;
	}

	@Override
	public String toString() {
		return "DailyVisit{" + "placeId='" + placeId + '\'' + ", visitDate=" + Iso8601.toString(visitDate) + "(" + visitDate.getTime() + ")"
				+ ", visitStartTime=" + Iso8601.toString(visitStartTime) + ", durationInHours=" + durationInHours + '}';
	}

	public void updateDuration(long now) {
		// Milliseconds since the start are divided by 3,600,000: 5,400,000 ms elapsed gives 1.5
		// hours.
		durationInHours = (float) (now - visitStartTime.getTime()) / 3600000.f;
		// A now earlier than the start leaves a negative duration in place; it is only logged, not
		// clamped.
		if (durationInHours < 0) {
			Logger.d(TAG, "DVDH_NEG: now: " + now + ", visit stat time: " + visitStartTime.getTime());
		}
	}

	static class DailyDateIterator implements Iterator<Date> {

		private Date currentDate;
		private Date endDate;

		public DailyDateIterator(Date currentDate, Date endDate) {
			this.endDate = endDate;
			this.currentDate = currentDate;
			Logger.d(TAG, "DDFill: Iter created (" + Iso8601.toString(currentDate) + ", " + Iso8601.toString(endDate) + ")");
		}

		@Override
		public boolean hasNext() {
			// The test is strictly before, so iteration stops once currentDate reaches endDate.
			boolean result = currentDate.getTime() < endDate.getTime();
			Logger.d(TAG, "DDFill: Iter has next? (" + Iso8601.toString(currentDate) + ", " + Iso8601.toString(endDate) + ") -> " + result);
			return result;
		}

		@Override
		public Date next() {
			// Advances first and returns the new date, so the starting date is never returned and
			// endDate itself is: from day 1 midnight to day 3 midnight the iterator yields day 2,
			// then day 3. Calendar.add carries over year ends.
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(currentDate);
			calendar.add(Calendar.DAY_OF_YEAR, 1);
			Logger.d(TAG, "DDFill: Iteration (" + Iso8601.toString(currentDate) + ", " + Iso8601.toString(calendar.getTime()) + ")");
			currentDate = calendar.getTime();
			return currentDate;
		}
	}
}
