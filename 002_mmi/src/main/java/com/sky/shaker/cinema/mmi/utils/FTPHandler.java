package com.sky.shaker.cinema.mmi.utils;

import com.enterprisedt.net.ftp.FTPClient;
import com.enterprisedt.net.ftp.FTPConnectMode;
import com.enterprisedt.net.ftp.FTPMessageCollector;
import com.enterprisedt.net.ftp.FTPTransferType;
import com.sky.shaker.cinema.mmi.exception.PropertiesException;

import java.io.File;
import java.text.MessageFormat;

public class FTPHandler {
	
	/**
	 * Shared by both methods and replaced on each call, so one instance must not run two transfers
	 * at the same time.
	 */
	FTPClient ftp = null;
	
	
	/**
	 * Downloads every ".zip" in the FTP login directory into startPath plus "path.downloaded.zip",
	 * and can delete each remote copy after its download. Errors are only logged, so the caller
	 * gets no signal.
	 */
	public void getMyMovieZips(String startPath) {
		
		try {

			UtilsStatic.logDebug(MessageFormat.format("FTP params - host: {0} - port: {1} - user: {2} - password: {3}", 
					UtilsStatic.getProp("ftp.host"), 
					UtilsStatic.getIntProp("ftp.port"),
					UtilsStatic.getProp("ftp.user"),
					"***"
			));
			
			//Create an instance of FTPClient.
			ftp = new FTPClient();
	 
			// Set various client properties . . .
			ftp.setRemoteHost(UtilsStatic.getProp("ftp.host"));
			ftp.setRemotePort(UtilsStatic.getIntProp("ftp.port"));
			
			//Assign a message collector to capture reply messages
            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);
	 
			//Connect to the destination host
			ftp.connect();
			
			//Authenticate ourself with the FTP server
			ftp.login(UtilsStatic.getProp("ftp.user"), UtilsStatic.getProp("ftp.password"));
	 
			//Use passive mode
			ftp.setConnectMode(FTPConnectMode.PASV);
	 
			//Transfer files as binary
			ftp.setType(FTPTransferType.BINARY);
	 
			//Get directory listing . . .
			String[] fileList = ftp.dir();
			UtilsStatic.logDebug(MessageFormat.format("File list length: {0}", fileList.length));
			for (int i = 0; i < fileList.length; i++) {
				UtilsStatic.logDebug(MessageFormat.format("File name: {0}", fileList[i]));
				
				// The length guard keeps substring from going negative. The match is
				// case-sensitive, so "A.ZIP" is skipped. For "x.zip" (length 5) it compares
				// substring(1).
				if (fileList[i].length() > 3 && fileList[i].substring(fileList[i].length()-4).equals(".zip")) {
					UtilsStatic.logDebug(MessageFormat.format("Downloading File: {0}", fileList[i]));
					// Plain concatenation, so any path separators must already be in startPath and
					// the property.
					StringBuilder filename = new StringBuilder(startPath + UtilsStatic.getProp("path.downloaded.zip"));
					filename.append(fileList[i]);
	                ftp.get(filename.toString(), fileList[i]);
	                
	                // Deletion happens only after get returns. A missing flag property throws and
	                // ends the loop after that download.
	                if (UtilsStatic.getBooleanProp("delete.remote.ftp.files")) {
	                    UtilsStatic.logDebug(MessageFormat.format("Deleting remote file: {0}", fileList[i]));
	                    ftp.delete(fileList[i]);
	                }
	                
				}
			}
 
		} catch (Exception e) {
			// Any failure skips the remaining files. Files already fetched stay on disk.
			UtilsStatic.logError(MessageFormat.format("Error while handling mymovie FTP connection: {0}", e.getMessage()));
		} finally {
			try {
              if (ftp.connected()) {
                  ftp.quit();
              }
            } catch (Exception e) {
                UtilsStatic.logError(MessageFormat.format("Error while closing mymovie FTP connection: {0}", e.getMessage()));
            }
		}
		
	}
	
	
	/**
	 * Uploads each file under its bare name into the current remote directory. The first failing
	 * put skips the rest.
	 */
	public void moveFlvViaFTP_OLD(File[] flvs) {
		
		try {

			//Create an instance of FTPClient.
			ftp = new FTPClient();
	 
			// Set various client properties . . .
			ftp.setRemoteHost(UtilsStatic.getProp("ftp.host"));
			ftp.setRemotePort(UtilsStatic.getIntProp("ftp.port"));
			
			//Assign a message collector to capture reply messages
            FTPMessageCollector listener = new FTPMessageCollector();
            ftp.setMessageListener(listener);
	 
			//Connect to the destination host
			ftp.connect();
			
			//Authenticate ourself with the FTP server
			ftp.login(UtilsStatic.getProp("ftp.user"), UtilsStatic.getProp("ftp.password"));
	 
			//Use passive mode
			ftp.setConnectMode(FTPConnectMode.PASV);
	 
			//Transfer files as binary
			ftp.setType(FTPTransferType.BINARY);
	 
			//Change to the optional feed subdirectory
			try {
				// A missing or blank "feed.ftp.subdir" throws PropertiesException, which is
				// ignored here, so uploads go to the login directory. A failing chdir still aborts
				// the upload.
				ftp.chdir(UtilsStatic.getProp("feed.ftp.subdir"));
			} catch (PropertiesException pe) {
			}
			
			//Upload the files
			for (int i = 0; i < flvs.length; i++) {
				UtilsStatic.logDebug("Uplaoding via FTP file " + flvs[i]);
				ftp.put(flvs[i].getPath(), flvs[i].getName());
			}
			
		} catch (Exception e) {
			UtilsStatic.logError("Error while handling feed FTP connection: " + e);
		} finally {
			try {
              if (ftp.connected()) {
                  ftp.quit();
              }
            } catch (Exception e) {
                UtilsStatic.logError("Error while closing feed FTP connection: " + e);
            }
		}
		
	}
	

}
