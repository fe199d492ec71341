/*
 * Represents one visit to a place, from arrival to departure, with its length in hours. A visit is
 * open while departureDate is null. Setting the departure closes it and recomputes the duration
 * from the departure time, while updateDuration lets callers refresh the hours of an open visit
 * from any clock value. Equality uses place id and arrival time.
 */
package com.ibm.mce.sdk.location.cognitive;

import com.ibm.mce.sdk.util.Iso8601;
import com.ibm.mce.sdk.util.db.Database;
import com.ibm.mce.sdk.util.db.DateTypeTemplate;

import java.util.Date;

/**
 * A place visit.
 */
@Database.Table(name = "visit")
public class Visit {

	public static final String COPYRIGHT = "\n\nLicensed Materials - Property of ExampleVendor\n5725E28, 5725S01, 5725I03\n\u05b2\u00a9 Copyright ExampleVendor 2017, ${YEAR}.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with ExampleVendor.\n\n";

	/**
	 * Visit's Arrival Time
	 */
	@Database.Column(name = "arrival_date", typeTemplate = DateTypeTemplate.class)
	private Date arrivalDate;
	/**
	 * Visit's Departure Time (null while the visit is ongoing)
	 */
	@Database.Column(name = "departure_date", typeTemplate = DateTypeTemplate.class)
	private Date departureDate;
	/**
	 * Visit's Duration in hours
	 */
	@Database.Column(name = "hours")
	private float durationInHours;
	/**
	 * The Place's id
	 */
	@Database.Column(name = "place_id", index = "ASC")
	private String placeId;

	public Visit() {
	}

	public Visit(String placeId, Date arrivalDate) {
		this.placeId = placeId;
		this.arrivalDate = arrivalDate;
		this.departureDate = null;
		// Hours stay at zero until updateDuration or setDepartureDate runs.
		this.durationInHours = 0.f;
	}

	@Override
	public boolean equals(Object o) {
		boolean result = false;

		if (this == o) {
			result = true;
		} else {
			if (o != null && getClass() == o.getClass()) {
				Visit visit = (Visit) o;
				// Place id and arrival time together identify a visit, matching hashCode.
				if (placeId.equals(visit.placeId)) {
					result = arrivalDate.equals(visit.arrivalDate);
				} else {
					result = false;
				}
			} else {
				result = false;
			}
		}

		return result;
	}

	public Date getArrivalDate() {
		return arrivalDate;
	}

	public Date getDepartureDate() {
		return departureDate;
	}

	public float getDurationInHours() {
		return durationInHours;
	}

	public String getPlaceId() {
		return placeId;
	}

	@Override
	public int hashCode() {
		int result = placeId.hashCode();
		result = 31 * result + arrivalDate.hashCode();
		return result;
	}

	public void setDepartureDate(Date departureDate) {
		this.departureDate = departureDate;
		// Duration is derived from the departure itself, so a departure 8,100,000 ms after arrival
		// stores 2.25 hours; the argument must not be null because its time is read here.
		updateDuration(departureDate.getTime());
	}

	public void setDurationInHours(float durationInHours) {
		this.durationInHours = durationInHours;
	}

	@Override
	public String toString() {
		return "Visit{" + "placeId='" + placeId + '\'' + ", arrivalDate=" + Iso8601.toString(arrivalDate) + ", departureDate=" + Iso8601.toString(departureDate) + ", durationInHours=" + durationInHours + '}';
	}

	public void updateDuration(long now) {
		// Float division of elapsed milliseconds by 3,600,000; unlike DailyVisit, nothing logs a
		// negative result.
		durationInHours = (now - arrivalDate.getTime()) / 3600000.f;
	}
}
