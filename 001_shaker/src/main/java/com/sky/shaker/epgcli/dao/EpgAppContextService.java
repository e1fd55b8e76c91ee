/*
 * Contract the DAOs use to reach queries, application properties and the DataSource once init has
 * run with an optional servlet context.
 */
package com.sky.shaker.epgcli.dao;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

public interface EpgAppContextService {
	void init(ServletContext ctx);
	Map getQueries();
	String getQuery(String key);
	String getProperty(String key);
	DataSource getDataSource();
	Map getAppProperties();
	String getConfPath();
	String getApplicationPath();
	String getApplicationProperties();
}
