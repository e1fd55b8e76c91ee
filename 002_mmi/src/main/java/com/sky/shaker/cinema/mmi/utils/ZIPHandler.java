package com.sky.shaker.cinema.mmi.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.MessageFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZIPHandler {

	/**
	 * Estrae tutti i file dello zip nella cartella di destinazione, creando le sottocartelle.
	 * Gli errori vengono scritti nei log.
	 */
	public void unzip(File zip, File destDir) {
		UtilsStatic.logDebug(MessageFormat.format("Unzip {0} in {1}", zip, destDir));
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(destDir, entry.getName());
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					int read;
					while ((read = in.read(buffer)) > 0) {
						out.write(buffer, 0, read);
					}
				}
			}
		} catch (IOException e) {
			UtilsStatic.logError(MessageFormat.format("Error while unzipping file {0}: {1}", zip, e.getMessage()));
		}
	}
}
