package com.sky.shaker.epgcli.apps.brick;

import java.io.Writer;

/**
 * Produces a brick's page, either returned as a String or written into a caller's Writer.
 */
public interface BrickGenerator {
	/**
	 * 
	 * @return la pagina che compone il contenuto del brick
	 */
	public String getPage();
	/**
	 * Scrive all'interno di un writer il codice del template 
	 * @param w
	 */
	public void writePage(Writer w);
}
