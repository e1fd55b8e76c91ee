/*
 * Base class for DAOs. On construction it finds the EpgAppContextService in the OSGi service
 * registry and runs its init, then forwards queries, properties and the DataSource from that
 * service. It also keeps one lazily opened JDBC connection per DAO instance, which callers give
 * back with releaseConn.
 */
package com.sky.shaker.epgcli.dao;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.sql.DataSource;

import org.apache.commons.dbutils.DbUtils;
import org.apache.log4j.Logger;
import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;

public class BaseDao {

	protected EpgAppContextService epgAppContextService;
	private final static Logger logger = Logger.getLogger(BaseDao.class);
	
	private ServletContext servletContext;
	private Connection conn=null;
	
	public BaseDao(){
		this(null);
	}
	
	public BaseDao(ServletContext ctx) {
		// recupera il servizio OSGi e lo inizializza con il contesto ricevuto (anche null)
		setEpgAppContextService();
		// init runs again on the one registered service for each DAO that is constructed.
		epgAppContextService.init(ctx);
	}

	protected ServletContext getServletContext() {
		return servletContext;
	}

	protected void setServletContext(ServletContext servletContext) {
		this.servletContext = servletContext;
	}
	
	public EpgAppContextService getEpgAppContextService() {
		return epgAppContextService;
	}
	
	public void setEpgAppContextService() {
		// Looks up the service only while the field is still null, so later calls keep the
		// instance that was already found.
		if(epgAppContextService==null){
			BundleContext bundleContext = FrameworkUtil.getBundle(EpgAppContextService.class).getBundleContext();
			ServiceReference serviceRef = bundleContext.getServiceReference(EpgAppContextService.class.getName());
			epgAppContextService = (EpgAppContextService)bundleContext.getService(serviceRef);
		}
	}

	public Map getQueries(){
		return epgAppContextService.getQueries();
	}
	
	public String getQuery(String key){
		return epgAppContextService.getQuery(key);
	}
	
	public String getProperty(String key){
		return epgAppContextService.getProperty(key);
	}
	
	public Connection getConnection() throws SQLException{
		// The first call opens a connection from the DataSource and caches it; later calls return
		// that same connection until releaseConn clears it.
		if(conn==null){conn=epgAppContextService.getDataSource().getConnection();}
		return conn;
	}
	
	public void releaseConn (){
		if(conn!=null) {
			try {
				DbUtils.close(conn);
			} catch (SQLException e) {
				
			}
			// Any failure to close is ignored, but the field is still cleared so the next
			// getConnection opens a fresh connection.
			conn=null;
		}
	}
	
	public DataSource getDataSource(){
		return epgAppContextService.getDataSource();
	}
	
	public Map getAppProperties(){
		return epgAppContextService.getAppProperties();
	}
}
