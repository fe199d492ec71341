/*
 * Converts Date fields to and from millisecond timestamps stored in an INTEGER column, for use as
 * a Column typeTemplate.
 */
package com.ibm.mce.sdk.util.db;

import java.util.Date;

/**
 * default date to long type template
 *
 *
 */
public class DateTypeTemplate implements DatabaseHelper.TypeTemplate<Date, Long> {
	public static final String COPYRIGHT= 
			"\n\nLicensed Materials - Property of Example Vendor Inc.\n" +
			"5725E28, 5725S01, 5725I03\n" + 
			"\u05B2\u00A9 Copyright Example Vendor Inc. 2017, ${YEAR}.\n" + 
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	@Override
	public Date fromDbValue(Long value) {
		return new Date(value) ;
	}

	@Override
	public String getColumnType() {
		return "INTEGER";
	}

	@Override
	public Long toDbValue(Date date) {
		// A null date is stored as 0, so it reads back as the epoch rather than as null.
		return date == null ? Long.valueOf(0) : Long.valueOf(date.getTime());
	}

}
