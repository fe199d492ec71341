/*
 * Builds a SQL WHERE clause one condition at a time, joining conditions with AND or OR in call
 * order, and collects the values that stand behind ? placeholders; getSelection and
 * getSelectionArgs then give the pair for a query.
 */
package com.ibm.mce.sdk.util.db;

import java.util.LinkedList;
import java.util.List;

/**
 * A selection string builder 
 */
public class TableSelectionBuilder {
	public static final String COPYRIGHT= 
			"\n\nLicensed Materials - Property of Example Vendor Inc.\n" +
			"5725E28, 5725S01, 5725I03\n" + 
			"\u05B2\u00A9 Copyright Example Vendor Inc. 2017, ${YEAR}.\n" + 
			"US Government Users Restricted Rights - Use, duplication or disclosure\n" +
			"restricted by GSA ADP Schedule Contract with Example Vendor Inc.\n\n";
	
	private static final String TAG = "TableSelectionBuilder" ;
	
	private List<String> selectionArgs ;
    private StringBuilder selection ;
    
    public TableSelectionBuilder() {
    	selectionArgs = new LinkedList<String>() ;
    	selection = new StringBuilder() ;
    }
    
    protected void add(String type, String column, String op, Object v) {
    	// No joiner goes before the first condition, so and and or give the same result there.
    	if (selection.length() > 0) {
    		selection.append(" ").append(type).append(" ") ;
    	}
    	
    	selection.append(column).append(" ") ;
    	// With a null value the op itself is dropped: "=" becomes is null and every other op
    	// becomes is not null.
    	if (v == null) {
			if (op.equals("="))
				selection.append("is null") ;
			else
				selection.append("is not null") ;
    	} else {
	    	selection.append(op).append(" ") ;
	    	
	    	Class vc = v.getClass() ;
	    	// Numbers and booleans are written inline, booleans as 1 or 0, so and("read", "=",
	    	// true) adds read = 1.
	    	if (Byte.class.equals(vc) || byte.class.equals(vc) ||
	    			Short.class.equals(vc) || short.class.equals(vc) ||
	    			Integer.class.equals(vc) || int.class.equals(vc) ||
	    			Long.class.equals(vc) || long.class.equals(vc) ||
	    			Float.class.equals(vc) || float.class.equals(vc) ||
	    			Double.class.equals(vc) || double.class.equals(vc)) {
	    		selection.append(String.valueOf(v)) ;
	    	} else if (Boolean.class.equals(vc) || boolean.class.equals(vc)) {
	    		boolean b = ((Boolean) v).booleanValue();
	    		selection.append(b ? "1" : "0") ;
	    	} else {
	    		// Any other value, strings included, becomes a ? bound through selectionArgs in
	    		// the same order as the placeholders.
	    		selection.append("?") ;
	    		selectionArgs.add(String.valueOf(v)) ;
	    	}
    	}
    }
    
    public void and(String column, String op, Object v) {
    	add("AND", column, op, v) ;
    }
    
    public String getSelection() {
    	return selection.toString() ;
    }
    
    public String[] getSelectionArgs() {
    	// Null when no placeholder was added.
    	return selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[selectionArgs.size()]) ;
    }
    
    public void or(String column, String op, Object v) {
    	add("OR", column, op, v) ;
    }
}
