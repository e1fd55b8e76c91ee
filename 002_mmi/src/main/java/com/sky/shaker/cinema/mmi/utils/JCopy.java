package com.sky.shaker.cinema.mmi.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class JCopy {

	/**
	 * Copia il file sorgente nel file di destinazione (sovrascrivendolo), creando la cartella di destinazione.
	 */
	public void copyFile(File in, File out) throws IOException {
		// Files.copy does not create missing folders, so this must run first; out must have a
		// parent directory in its path.
		out.getParentFile().mkdirs();
		Files.copy(in.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
