/*
 * Merges the listed properties files into one Properties object, in list order, and publishes it
 * through UtilsStatic. It then registers character replacements in UtilsStatic from two
 * comma-separated properties. initAll also builds an Oracle DataSource from the db.* properties
 * and stores it in UtilsStatic. Properties must be loaded first, because every later lookup reads
 * the object stored in UtilsStatic.
 */
package com.sky.shaker.cinema.mmi.utils;

import com.sky.shaker.cinema.mmi.exception.PropertiesException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;

import oracle.jdbc.pool.OracleDataSource;

public class StartupApplication {

	private String log4jFile = null;
	private String log4jAppender = null;
	private ArrayList<String> propertiesFiles = new ArrayList<String>();

	
	/**
	 * The list is kept as given, not copied, so setPropertiesFile later adds to the caller's list.
	 */
	public StartupApplication(String log4jFile, String log4jAppender, ArrayList<String> propertiesFiles) {
		this.log4jFile = log4jFile;
		this.log4jAppender = log4jAppender;
		this.propertiesFiles = propertiesFiles;
	}
	
	/**
	 * propertiesFiles keeps its empty default list, so files can still be added with
	 * setPropertiesFile.
	 */
	public StartupApplication(String log4jFile, String log4jAppender) {
		this.log4jFile = log4jFile;
		this.log4jAppender = log4jAppender;
	}
	
	public StartupApplication() {}

	
	public String getLog4jFile() {
		return log4jFile;
	}


	public void setLog4jFile(String log4jFile) {
		this.log4jFile = log4jFile;
	}


	public String getLog4jAppender() {
		return log4jAppender;
	}


	public void setLog4jAppender(String log4jAppender) {
		this.log4jAppender = log4jAppender;
	}


	public ArrayList<String> getPropertiesFiles() {
		return propertiesFiles;
	}


	public void setPropertiesFiles(ArrayList<String> propertiesFiles) {
		this.propertiesFiles = propertiesFiles;
	}
	
	/**
	 * Appends rather than replaces; a path added twice is loaded twice.
	 */
	public void setPropertiesFile(String propertiesFilePath) {
		propertiesFiles.add(propertiesFilePath);
	}
	
	
	private void initPropertiesPrivate() {
		
		Properties prop = new Properties();
		
		String propertiesFile = null;
		Iterator<String> iter = propertiesFiles.iterator();
		while (iter.hasNext()) {
			propertiesFile = iter.next();
			// A missing or unreadable file is logged and skipped, and the remaining files still
			// load. Because load puts each key, a later file's value replaces an earlier one for
			// the same key.
			try {
				UtilsStatic.logDebug(propertiesFile);
				prop.load(new FileInputStream(propertiesFile));
			} catch (FileNotFoundException e) {
				UtilsStatic.logError(MessageFormat.format("Error to read the properties file: {0} - {1}",
						propertiesFile, e.getMessage()));
			} catch (IOException e) {
				UtilsStatic.logError(MessageFormat.format("Error to read the properties file: {0} - {1}",
						propertiesFile, e.getMessage()));
			}
		}
		
		// Stored even if no file loaded, so UtilsStatic then reports each lookup as not found
		// rather than reporting null properties.
		UtilsStatic.setApplicationProperties(prop);
		
		try {
			String badCharsCodes = UtilsStatic.getProp("bad.chars.codes");
			String goodCharsCodes = UtilsStatic.getProp("good.chars.codes");
			// Entries pair by index: bad.chars.codes "8217" with good.chars.codes "39" makes code
			// 8217 purge to code 39.
			String[] badCharsCodesArray = badCharsCodes.split(",");
			String[] goodCharsCodesArray = goodCharsCodes.split(",");
			for (int i=0; i < badCharsCodesArray.length; i++) {
				try {
					// A non-numeric bad code is skipped silently, and the other pairs are still
					// registered.
					UtilsStatic.setPurgeChar(Integer.parseInt(badCharsCodesArray[i]), goodCharsCodesArray[i]);
				} catch (NumberFormatException nfe) {
					
				}
			}
		} catch (PropertiesException e) {
			UtilsStatic.logDebug("NO bad-good chars codes found");
		}
	}
	
	

	private void initDataSourcePrivate() {

		// If any db property is missing or blank, getProp throws, the error is logged and no
		// DataSource is set.
		try {
			String dbUrl = UtilsStatic.getProp("db.url");
			String dbUser = UtilsStatic.getProp("db.user");
			String dbPass = UtilsStatic.getProp("db.password");
			
			if (dbUrl != null && dbUser != null && dbPass != null && !dbUrl.trim().equals("") &&
					!dbUser.trim().equals("") && !dbPass.trim().equals("")) {
				UtilsStatic.logInfo(MessageFormat.format("Connecting to the DB througth the db parameters - db.url: {0} db.user: {1} db-password: {2}",
						dbUrl,
						dbUser,
						"***"
				));
				OracleDataSource ds;
				try {
					ds = new OracleDataSource();
					ds.setURL(dbUrl);
					ds.setUser(dbUser);
					ds.setPassword(dbPass);
					// Only configures and stores the DataSource; connections are opened later by
					// whoever calls getDs.
					UtilsStatic.setDs(ds); 
				} catch (SQLException e) {
					UtilsStatic.logError(MessageFormat.format("Error to connect to the DB: {0} - {1}", dbUrl, e.getMessage()));
				}
			}
		} catch (PropertiesException pe) {
			UtilsStatic.logError(pe.getMessage());
		}
	}

	
	/**
	 * Loads properties only and leaves UtilsStatic's DataSource unset.
	 */
	public void initProperties() {
		initPropertiesPrivate();
	}
	
	
	/**
	 * Properties go first because initDataSourcePrivate reads db.* through UtilsStatic.getProp.
	 */
	public void initAll() {
		initPropertiesPrivate();
		initDataSourcePrivate();
	}
}
