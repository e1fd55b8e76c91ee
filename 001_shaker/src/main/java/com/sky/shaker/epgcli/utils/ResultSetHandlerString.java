/*
 * Reduces a query result to the first column of its first row as a String, or to null when there
 * are no rows; any further rows are ignored.
 */
package com.sky.shaker.epgcli.utils;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.dbutils.ResultSetHandler;

public class ResultSetHandlerString implements ResultSetHandler  {

	public String handle(ResultSet resultset) throws SQLException {

		if (!resultset.next()) {
			return null;
		}
		
		return resultset.getString(1);
	}

}
