/*
 * Renders FreeMarker templates for DAO subclasses, and every instance shares one static template
 * configuration. Each constructor calls init while the static flag is false. init builds the
 * Configuration, points template loading at a directory built from the application context paths
 * plus the "ftl.repository.path" property, and sets the flag only once that step succeeds.
 * fillTemplate renders into a string through fillTemplateByWriter, which loads the named template
 * and processes the data model while holding a lock on the shared configuration, and wraps any
 * failure in FreeMarkerException.
 */
package com.sky.shaker.epgcli.dao;

import com.sky.shaker.epgcli.exceptions.FreeMarkerException;

import freemarker.template.Configuration;
import freemarker.template.ObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;

public class FreeMarkerBaseDao extends BaseDao {

	/** L'oggetto di log per l'applicazione */
	private static final Logger logger = Logger.getLogger(FreeMarkerBaseDao.class);
	
	/**
	 * Shared by every instance and replaced each time init runs.
	 */
	private static Configuration m_fm_config = null;
	/**
	 * Stays false when the template directory could not be set, and then every render call throws
	 * FreeMarkerException.
	 */
	private static boolean freeMarkerinitialized = false;

	public boolean isFreeMarkerinitialized() {
		return freeMarkerinitialized;
	}

	public FreeMarkerBaseDao() {
		super();
		if ( !isFreeMarkerinitialized() )
			init();
	};

	public FreeMarkerBaseDao(ServletContext cts) {
		super(cts);
		if ( !isFreeMarkerinitialized() )
			init();
	}
	
	private void init() {

		synchronized (FreeMarkerBaseDao.class) {
			m_fm_config = new Configuration();
			m_fm_config.setObjectWrapper(ObjectWrapper.DEFAULT_WRAPPER);

			try {
				String dir = epgAppContextService.getConfPath() + epgAppContextService.getApplicationPath()
						+ getProperty("ftl.repository.path");
				logger.debug("ftl.repository.path ... " + dir);

				if (dir == null) {
					logger.error("Specificare la chiave 'ftl.repository.path' nel file webapp.properties");
				} else {
					// FreeMarker throws IOException here when the path is not a readable
					// directory; that is only logged below, so the flag stays false.
					m_fm_config.setDirectoryForTemplateLoading(new File(dir));
					logger.debug(MessageFormat.format("Templates path = {0}", dir));
					freeMarkerinitialized = true;
				}
			} catch (IOException ioe) {
				logger.error(ioe);
			}
		}
	}

	public String fillTemplate(Map data, String templateName) throws FreeMarkerException {
		String result = null;
		StringWriter writer = new StringWriter();
		fillTemplateByWriter(writer, data, templateName);
		try {
			// Closing a StringWriter leaves its buffer intact, so toString below still returns the
			// rendered text.
			writer.close();
		} catch (IOException e) {
		}
		result = writer.toString();
		return result;
	}

	public void fillTemplateByWriter(Writer wr, Map data, String templateName)
			throws FreeMarkerException {

		if (freeMarkerinitialized) {
			// The lock on the shared configuration means only one template lookup and render runs
			// at a time across all instances.
			synchronized (m_fm_config) {
				Template template = null;
				try {
					template = m_fm_config.getTemplate(templateName);
				} catch (IOException ioe) {
					throw new FreeMarkerException(ioe);
				}

				// When no template object is available nothing is written, and fillTemplate then
				// returns an empty string.
				if (template != null) {
					try {
						template.process(data, wr);
					} catch (IOException ioe) {
						throw new FreeMarkerException(ioe);
					} catch (TemplateException te) {
						throw new FreeMarkerException(te);
					}
				}
			}
		} else {
			throw new FreeMarkerException("FreeMarker Configuration not inizialized.");
		}
	}
}
