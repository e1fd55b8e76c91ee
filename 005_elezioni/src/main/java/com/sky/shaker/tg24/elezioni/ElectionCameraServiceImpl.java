package com.sky.shaker.tg24.elezioni;

import com.day.commons.datasource.poolservice.DataSourcePool;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import freemarker.cache.FileTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.utility.StringUtil;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Dictionary;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import javax.sql.DataSource;
import org.apache.sling.commons.osgi.OsgiUtil;
import org.osgi.service.component.ComponentContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import com.sky.shaker.tg24.elezioni.generator.comparator.OrdinamentoCoalizioni;
import com.sky.shaker.tg24.elezioni.generator.template.beans.ComuneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.DettaglioProvinciaBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.RisultatiBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.BrikBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContentutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiCollegioPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiProvincePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRipartizioneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ContenutiCorrelatiRisultatiComunePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioAreaEsteroBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCircoscrizioneBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.DettaglioCollegioBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.ProvinciaCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.RipartizioniCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.camera.SingoloComuneCameraBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiEsteroPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiNazionalePoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiProvinciaPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.template.beans.senato.ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean;
import com.sky.shaker.tg24.elezioni.generator.util.DataUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;
import com.sky.shaker.tg24.elezioni.service.camera.ContenutiCorrelatiCircoscrizioneCameraBean;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;





/**
 * Settings are kept in instance fields set by configure and property values in a static map shared
 * across instances. One more mutable field, definitivo, is rewritten by setGeneralInfo on every
 * result row, so concurrent calls on the same instance share it.
 */
@SuppressWarnings("unused")
public class ElectionCameraServiceImpl implements ElectionCameraService {
    
	/**
	 * The logger is created with this class as its name, so subclasses that use this protected
	 * field log under this name rather than their own.
	 */
	protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);	

	/**
	 * Set by bindSource and cleared by unbindSource. getConnection dereferences it without a
	 * check, so while it is null every connection request fails and yields null.
	 */
	private DataSourcePool source;
	
	/**
	 * All reading of settings happens in configure, so the same logic can be driven with any
	 * Dictionary and not only with the activation context.
	 */
	protected void activate(final ComponentContext componentContext) {
		// Relays the component properties to the configuration.
		this.configure(componentContext.getProperties());
	}
	
	/**
	 * Reads four settings, each null when missing, then loads the properties file whose path is
	 * the plain concatenation confPath + applicationPath + applicationProperties. No separators
	 * are added, so the configured values must carry their own slashes. A missing setting becomes
	 * the text "null" inside the path and the open fails. PROPERTIES is static and load only adds
	 * or replaces keys, so a second configure merges into what earlier runs left.
	 */
	protected void configure(final Dictionary<?, ?> properties) {
		// Read the properties.
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		// dsName is the name later handed to DataSourcePool.getDataSource; with no setting it
		// stays null and the lookup in getConnection fails.
		this.dsName = OsgiUtil.toString(properties.get("dsName"), null);		
		// templates_dirs is stored as one string and is only split on semicolons when
		// getTemplatePaths runs.
		this.templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
		// An IOException, including a missing file, is only logged and activation still completes.
		// Every later getProperty for keys the file would have supplied then returns null, which
		// leaves brik URLs and styles null and the renderAllData flag false.
		try {
			// Initializes the properties file InputStream.
			FileInputStream fis = new FileInputStream(confPath + applicationPath + applicationProperties);
			// Loads data from File to Properties.
			PROPERTIES.load(fis);
			// Closes the properties file InputStream.
			fis.close();
		} catch(final IOException e) {
			// Manages properties file InputStream problems.
			this.log.error("Can't create PROPERTIES", e);
		}
		// Logs the activation.
		this.log.debug("Elezioni Camera - activated ... ");
	}
	
	/**
	 * Initialised from a system property when the instance is created, so it is already set when
	 * configure builds paths. If that property is absent the field is null and shows up as the
	 * text "null" at the head of every path.
	 */
	protected String confPath = System.getProperty("cq.home.conf");
	
	/**
	 * Middle part of every configured path. It is prepended directly to the properties file name
	 * and to each template directory.
	 */
	protected String applicationPath;
	protected String applicationProperties;
	protected String dsName;
	
	/**
	 * Semicolon-separated directory list. getTemplatePaths resolves each entry under confPath +
	 * applicationPath.
	 */
	protected String templatesDirs;
	
	/**
	 * @return TemplateLoader[]
	 */
	public TemplateLoader[] getTemplatePaths() {
		// Initializes the TemplateLoader array.
		TemplateLoader[] multiLoader = null;
		// Builds one FileTemplateLoader per semicolon-separated entry, in configuration order:
		// "a/;b/" gives two loaders, on confPath + applicationPath + "a/" and on confPath +
		// applicationPath + "b/". FreeMarker's FileTemplateLoader constructor throws IOException
		// when a directory cannot be used; the catch then logs and returns the array with the
		// later slots still null. A null templatesDirs makes split throw NullPointerException,
		// which this catch does not handle.
		try {
			// String-splits the template directory names.
			final String[] paths = this.templatesDirs.split(";");			
			// Chooses the correct size for the TemplateLoader array 
			// and initializes it.
			multiLoader = new TemplateLoader[paths.length];
			// For each template directory path.
			for(int i = 0; i < paths.length; i++) {
				// Stores a FreeMarker template loader using the relative template directory.
				multiLoader[i] = new FileTemplateLoader(new File(this.confPath + this.applicationPath + paths[i]));				
			}
		} catch (IOException e) {
			// Manages template paths problems.
			this.log.error("Can't get template paths", e);
		}
		// Returns the TemplateLoader array.		
		return multiLoader;
	}
	
	/**
	 * Defines a Properties static field.
	 */
	protected static final Properties PROPERTIES = new Properties();
	
	/**
	 * @return Property
	 */
	public String getProperty(String key) {
		// Plain lookup in the static PROPERTIES map, so every instance sees the same values. A key
		// that was never loaded returns null, and callers here treat null as "use the default key"
		// or "hide the item".
		return PROPERTIES.getProperty(key);		
	}
	
	/**
	 * @return DataBase Connection.
	 */
	private Connection getConnection() {
		// Initializes the DataBase connection object.
		DataSource dataSource = null;
		Connection con = null;
		
		// Any failure, such as an unbound source or an unknown dsName, is printed and turned into
		// a null return instead of an exception. Callers call prepareStatement on the result
		// directly, so a null connection surfaces as a NullPointerException inside their own try,
		// where it is wrapped with their prefix and rethrown.
		try {
			// Get the datasource.
			dataSource = (DataSource) this.source.getDataSource(this.dsName);
			// Get the connection from the datasource.
			con = dataSource.getConnection();
			// Returns the Connection.
			return con;
		} catch (final Exception e) {
			// Manages DataBase connection problems.
			e.printStackTrace();
			return null;
		}
	}
	
	/**
	 * Zero-based position of seggi_lista among the result columns. The read adds one because JDBC
	 * columns start at 1, giving column 6, which is tli.seggi_lista in the ripartizione query the
	 * callers pass. Unlike the other column indexes further down, this one is static.
	 */
	private static int indice_seggiLista = 5;
	
	/**
	 * @return Presence of lists results.
	 * @throws Exception
	 */
	public boolean mostraSeCiSonoRisultati( String query, Map<String,Object> param, String LOGPREFIX ) throws Exception {
		// Initializes the connection object.
		Connection c = null;
		// Returns true at the first row whose seats column is non-null and not equal to
		// BigDecimal.ZERO. It returns false after scanning every row, including when the query
		// returns none. Any failure is rethrown as a new Exception, and the connection is closed
		// in finally on both paths.
		try {
			// Get the connection to DB
			c = getConnection();					
			// Execute the query
			ResultSet rs = null;
			PreparedStatement pstmt = null;									
			// Scroll-insensitive and read-only statement; the method itself only moves forward
			// with next.
			pstmt = c.prepareStatement( query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );			
			// Binds parameters by position from the string keys "1" to "n". With the callers' map
			// {1: year as Integer, 2: "Camera", 3: "ITALIA+ESTERO"} this gives setInt(1),
			// setString(2) and setString(3). Only String and Integer values are bound. Any other
			// type, or a missing key such as "2" in a map holding only "1" and "3", leaves that
			// position unbound, and a key beyond the map size is never read.
			for ( int i = 1; i <= param.size(); i++ ) {
				Object obj = param.get(i+"");
				if ( obj instanceof String )
					pstmt.setString(i, (String) obj );
				else if ( obj instanceof Integer )
					pstmt.setInt(i, (Integer) obj);
			}
			rs = pstmt.executeQuery();											
			// Looks for a non-zero value in the seats column.
			BigDecimal val = null;					
			// Rows are scanned in the query's order, and the first non-zero seat count ends the
			// scan early.
			while ( rs.next() ) {
				// Reads the seats value of the list.
				if ( rs.getBigDecimal( indice_seggiLista + 1 ) != null ) {
					// BigDecimal.equals also compares scale, so a stored zero with scale, such as
					// 0.00, is not equal to BigDecimal.ZERO and counts as a result here.
					val = rs.getBigDecimal( indice_seggiLista + 1 );
					// A non-zero value means there are results.
					if ( !val.equals( BigDecimal.ZERO ) ) {
						return true;
					}
				}
			}						
		} catch ( Exception e ) {
			// The new Exception carries only the prefix, a fixed message and the caught
			// exception's text; the caught exception is not attached as its cause.
			throw new Exception(LOGPREFIX + "Errore durante la verifica della presenza dei dati per Nazionale+Estero. \n" + e);
		} finally {			
			// A failure while closing is logged and swallowed, so it never replaces the return
			// value or an exception already on its way out.
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error( LOGPREFIX+" "+Throwables.getStackTraceAsString(e) );					
			}															
		}					
		// Reached when every row had a null or zero seat count, or when there were no rows.
		return false;
	}

	/**
	 * Utility function for getting semaphore value to set renderAllData in all the methods 
	 * 
	 * @param anno
	 * @param propSemaforo
	 * @param LOG_PREFIX 
	 * @return renderAllData
	 */
	private boolean getRenderAllData( String anno, String propSemaforo, String LOG_PREFIX ) {
		//get value for semaphore all the system: if it is true render all data otherwise only graph
		boolean renderAllData = false;			
		// For an ordinary key, Properties.getProperty and Boolean.parseBoolean do not throw, so
		// the result is decided by the value. Only "true", in any case, gives true; a missing key
		// or any other text gives false, which hides the data.
		try {
			// The key is the prefix followed directly by the year, so the prefix must end with its
			// own dot, as "pageServer.renderAllData.politiche." does.
			renderAllData = Boolean.parseBoolean( getProperty( propSemaforo + anno ) );
		} catch ( Exception e ) {
			log.error( LOG_PREFIX +" Property " + propSemaforo + anno + " incorrectly setted in DB. Data will not be displayed", e );
		}
		return renderAllData;
	}
		
	/**
	 * @param collegio 
	 * @return Alias name for circoscrizione Valle d'Aosta
	 */
	private static String getAlias( String collegio ){
		// Maps a collegio name to its display name. Only "Collegio 1", compared ignoring case,
		// gives "VALLE D'AOSTA"; every other name gives null, and callers pass that null on. A
		// null argument throws NullPointerException.
		String alias = null;
		if ( collegio.equalsIgnoreCase( "Collegio 1" ) ){
			alias = "VALLE D'AOSTA";			
		}

		return alias;		
	}
	
	
	/**
	 * @param collegio
	 * @param year
	 * @param test
	 * @return Model for template.
	 * @throws Exception 
	 */
	public Map<String, Object> getSingoloCollegio( String collegio, int year, boolean test) throws Exception {
		log.info("getSingoloCollegio");
		// The upper-cased name is what the collegio query compares against nome_collegio, while
		// the alias from getAlias feeds every label and link. For "collegio 1" the query gets
		// "COLLEGIO 1" and the page shows the Valle d'Aosta alias.
		final String UCircoscrizione = collegio.toUpperCase();
		// The encoded name comes from the alias, not from the collegio name itself, so for any
		// collegio other than "Collegio 1" it is built from null.
		final String encodeCircoscrizione = NamingConventionUtils.encodeEnteName( getAlias( collegio ) );
		
		// Initialize model
		final Map<String, Object> model = new HashMap<String, Object>();
		// Inserts data into model.
		model.put("breadCrumb", createBreadcrumb( "Nazionale", getAlias( collegio ), null, null, encodeCircoscrizione, null, null, year, "camera", "politiche", "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] " ) );
		// Model keys are fixed names that readers of the map look values up by. The test flag
		// picks the query variant inside createDettaglioCollegio. A database failure there
		// propagates, and no model is returned.
		model.put("dettaglioCollegi", createDettaglioCollegio(UCircoscrizione, year, test, "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] "));
		// Related links are built from the alias, so the results link points at the alias-based
		// page.
		model.put("contenutiCorrelatiCollegioPolitiche" , createContenutiCorrelatiCollegioCamera(year, getAlias( collegio ) ));
		// The brik URL and style come only from the year's default properties.
		model.put("brik", createBrik(year, "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] "));
		return model;
	}
	
	/**
	 * Builds the breadcrumb of the list of provinces of a collegio.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumb( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// Each field is copied only when its argument is non-null, so a caller drops a breadcrumb
		// level by passing null and the bean keeps its own default for it.
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			// Circoscrizioni are shown as collegi here.
			breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
		}
		if (provincia != null) {
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		}
		if (comune != null) {
			breadcrumb.setComune(StringUtil.capitalize(comune));
		} 
		if (encodeCircoscrizione != null){
			// Encoded values are run through encodeEnteNamePolitiche here even when callers have
			// already passed them through another NamingConventionUtils call. The stored value is
			// whatever the two steps produce together.
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		}
		if (encodeProvincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		}
		if (encodeComune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		}
		// Zero or negative years leave the year unset instead of storing them.
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}	
		if (electionType != null) {
			// Lower-casing makes "CAMERA" and "camera" produce the same stored type.
			breadcrumb.setElectionType(electionType.toLowerCase());
		}
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle province del collegio=" + circoscrizione + "\n" + breadcrumb.toString() );
		return breadcrumb;
	}
	
	/**
	 * Builds the breadcrumb of the list of provinces of a circoscrizione.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumbCircoscrizione( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche,String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// Follows the same rules as createBreadcrumb: null arguments are skipped, encoded names go
		// through encodeEnteNamePolitiche, and the year is kept only when positive. The difference
		// lies in the circoscrizione label.
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {			
			// The circoscrizione label is just the capitalised name, with no "Collegio " or "Circ.
			// " prefix.
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		}
		if (provincia != null) {
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		}
		if (comune != null) {
			breadcrumb.setComune(StringUtil.capitalize(comune));
		} 
		if (encodeCircoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		}
		if (encodeProvincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		}
		if (encodeComune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}	
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle province della circoscrizione=" + circoscrizione + " : \n" + breadcrumb.toString() );
		return breadcrumb;
	}
	
	/**
	 * Breadcrumb for a circoscrizione results page. The label prefix depends on whether the name
	 * is the one configured under pageServer.collegi.camera, so one method serves both the single
	 * collegio and the ordinary circoscrizioni.
	 */
	private BreadcrumbBean createBreadcrumbRisCircoscrizione( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			// Case-insensitive comparison with the configured collegio name. equalsIgnoreCase
			// returns false for a null property, so without that setting every name gets the
			// "Circoscrizione " prefix. When the property equals the name ignoring case, the label
			// becomes "Collegio " followed by the capitalised name.
			if ( circoscrizione.equalsIgnoreCase( getProperty( "pageServer.collegi.camera" ) ) ){
				breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
			} else {
				breadcrumb.setCircoscrizione("Circoscrizione " + StringUtil.capitalize(circoscrizione));
			}
		}
		if (provincia != null) {
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		}
		if (comune != null) {
			breadcrumb.setComune(StringUtil.capitalize(comune));
		} 
		if (encodeCircoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		}
		if (encodeProvincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		}
		if (encodeComune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}			
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori della BreadcrumbBean del risultato della circoscrizine=" + circoscrizione + " : \n" + breadcrumb.toString() );		
		return breadcrumb;
	}
	
	/**
	 * Builds the breadcrumb of the list of comuni of a provincia.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumbProvincia( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// Breadcrumb for a provincia page. The circoscrizione gets the short "Circ. " prefix, and
		// the provincia is rendered and then prefixed.
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			breadcrumb.setCircoscrizione("Circ. " + StringUtil.capitalize(circoscrizione));
		}
		if (provincia != null) {
			// renderEnteName runs on the bare name before the prefix is added; capitalize then
			// works on the whole label, "Provincia di " included.
			breadcrumb.setProvincia(StringUtil.capitalize("Provincia di " + NamingConventionUtils.renderEnteName( provincia ) ) );
		}
		if (comune != null) {
			breadcrumb.setComune(StringUtil.capitalize(comune));
		}
		if (encodeCircoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		}
		if (encodeProvincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		}
		if (encodeComune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}	
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}			
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dell'elenco comuni della provincia=" + provincia + " \n" + breadcrumb.toString() );
		return breadcrumb;
	}
	
	/**
	 * Builds the breadcrumb of a comune; it stays empty unless all names and
	 * encoded names are given.
	 *
	 * @return create breadcrumb per comune.
	 */
	private BreadcrumbBean createBreadcrumbComune(String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX) {		
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// All seven names must be non-null, or nothing is set at all, not even the year or
		// election type, and the caller receives an empty bean.
		if ( nazionale != null && circoscrizione != null && provincia != null && comune != null && encodeCircoscrizione != null && encodeProvincia != null && encodeComune != null ) {
			// Path described by the breadcrumb
			log.info( LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName( nazionale ) + "/" + NamingConventionUtils.encodeEnteName( encodeCircoscrizione ) + "/" + NamingConventionUtils.encodeEnteName( encodeProvincia ) + "/" + NamingConventionUtils.encodeEnteName( encodeComune ) );
			// Also printed in human-readable text.
			log.info( LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName(nazionale) + " > " + NamingConventionUtils.encodeEnteName( circoscrizione ) + " > " + NamingConventionUtils.encodeEnteName( provincia ) + " > " + NamingConventionUtils.encodeEnteName( comune ) );
			
			// Stores the values found in the breadcrumb
			breadcrumb.setNazionale( nazionale );
			
			// We replace this so Valle D'Aosta is correctly displayed (without the "Circ." neither
			// "Provincia di").
			if(circoscrizione.equalsIgnoreCase("VALLE D'AOSTA")) {
				// For Valle d'Aosta the hierarchy has one level fewer. The comune takes the
				// provincia slot and its encoded name the encoded provincia slot, the comune slot
				// stays empty, and the provincia argument is not used. The match is on
				// circoscrizione, ignoring case.
				breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
				breadcrumb.setProvincia(StringUtil.capitalize( comune ) );
				breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche( encodeCircoscrizione ));
				breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche( encodeComune ));
			} else {
				// Other circoscrizioni keep all three levels: the "Circ. " prefix, "Provincia di "
				// plus the provincia as given, and the comune, each with its encoded name.
				breadcrumb.setCircoscrizione("Circ. " + StringUtil.capitalize(circoscrizione));
				breadcrumb.setProvincia(StringUtil.capitalize("Provincia di " + provincia ) );
				breadcrumb.setComune( StringUtil.capitalize( comune ) );
				breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche( encodeCircoscrizione ));
				breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche( encodeProvincia ));
				breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche( encodeComune ));
			}				
			// Year, type and politiche kind are set after the branch, so they apply to both
			// layouts.
			if ( anno > 0 ) {
				breadcrumb.setAnno( anno );
			}	
			if ( electionType != null ) {
				breadcrumb.setElectionType( electionType.toLowerCase() );
			}			
			if ( tipoPolitiche != null ) {
				breadcrumb.setTipoPolitiche( tipoPolitiche );
			}
		}
		return breadcrumb;
	}	
	
	/**
	 * Builds the breadcrumb of the list of foreign ripartizioni.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumbRipartizioneEstera( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// Generic breadcrumb used both for the list of foreign ripartizioni and for a single
		// ripartizione. Only non-null arguments are copied, with capitalisation and encoding, as
		// in createBreadcrumbCircoscrizione.
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		}
		if (provincia != null) {
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		}
		if (comune != null) {
			breadcrumb.setComune(StringUtil.capitalize(comune));
		} 
		if (encodeCircoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		}
		if (encodeProvincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		}
		if (encodeComune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}			
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle ripartizioni estere:\n" + breadcrumb.toString() );
		return breadcrumb;
	}
	
	/**
	 * Builds the breadcrumb of the Nazionale + Estero results; the encoded
	 * names are derived from the plain ones.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumbNazioneEstero(String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX) {		
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// The logged path and text contain only the top level, whatever else is passed.
		log.info( LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName( nazionale ) );
		log.info( LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName(nazionale ) );
		// Stores the values found in the breadcrumb
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		// Plain names are stored as given, without capitalisation.
		if (circoscrizione != null) {
			breadcrumb.setCircoscrizione(circoscrizione);
		}
		if (provincia != null) {
			breadcrumb.setProvincia(provincia);
		}
		if (comune != null) {
			breadcrumb.setComune(comune);
		}
		// Encoded names are derived here from the plain arguments, so for circoscrizione "X" the
		// encoded value is encodeEnteNamePolitiche("X").
		if (circoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione));
		}
		if (provincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
		}
		if (comune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}	
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}			
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dei risultati Nazionale + Estero: \n" + breadcrumb.toString() );
		return breadcrumb;
	}
		
	/**
	 * Builds the breadcrumb of the Nazionale results at the Camera; the encoded
	 * names are derived from the plain ones.
	 *
	 * @return create breadcrumb.
	 */
	private BreadcrumbBean createBreadcrumbNazione(String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX) {		
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		// Same construction as createBreadcrumbNazioneEstero, differing only in the debug text;
		// the encoded names again come from the plain arguments.
		log.info( LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName( nazionale ) );
		log.info( LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName( nazionale ) );
		// Stores the values found in the breadcrumb
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			breadcrumb.setCircoscrizione(circoscrizione);
		}
		if (provincia != null) {
			breadcrumb.setProvincia(provincia);
		}
		if (comune != null) {
			breadcrumb.setComune(comune);
		}
		if (circoscrizione != null){
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione));
		}
		if (provincia != null){
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
		}
		if (comune != null){
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comune));
		}
		if (anno > 0) {
			breadcrumb.setAnno(anno);
		}	
		if (electionType != null) {
			breadcrumb.setElectionType(electionType.toLowerCase());
		}			
		if (tipoPolitiche != null) {
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		}
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean del risulato Nazionale alla Camera: \n" + breadcrumb.toString() );
		return breadcrumb;
	}


	/**
	 * Slf4j Logger
	 */
    
    /**
     * createContenutiCorrelatiProvincia
     * Create ContenutiCorrelatiRisultatiProvinciaPoliticheBean bean for the provided params
     *
     * @param regione 
     * @param circoscrizione
     * @param provincia
     * @param year
     *
     */
    public static ContenutiCorrelatiRisultatiProvinciaPoliticheBean createContenutiCorrelatiProvincia(String regione, String circoscrizione, String provincia, int year){

		// Static, so it reads no properties and opens no connection. Every link is a fixed path
		// prefix, the year, the chamber and encoded names, joined into an .html path.
		ContenutiCorrelatiRisultatiProvinciaPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiProvinciaPoliticheBean();

		// Trentino-Alto Adige gets no Senate link, so otherResults and its label stay unset. The
		// check ignores case and throws NullPointerException when regione is null.
		if(!regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){

			// For year Y, regione R and provincia P the link is the politiche prefix, then
			// Y/senato/, then the encoded R, then /risultati_provincia_ with the encoded P, then
			// .html.
			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/risultati_provincia_"+
					NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");

		}

		// Here the "provincia_" prefix goes through encodeEnteNamePolitiche together with the
		// name, unlike the Senate link above, where "/risultati_provincia_" is a literal.
		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
				"/comuni"+
			".html"
		);

		// Labels go through renderEnteName and are then lower-cased, so the final text is lower
		// case whatever the rendering does.
		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());

		// Link to the circoscrizione's province list: the politiche prefix, Y/camera/, the encoded
		// circoscrizione, then /province.html.
		relatedContent.setProvincesInSame(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/province"+
			".html"
		);

		relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());

		return relatedContent;
	}
    
    /**
     * createContenutiCorrelatiComune
     * Create ContenutiCorrelatiRisultatiComunePoliticheBean bean for the provided params
     *
     * @param regione 
     * @param circoscrizione
     * @param provincia
     * @param comune
     * @param year
     * @param LOGPREFIX
     *
     */
    private ContenutiCorrelatiRisultatiComunePoliticheBean createContenutiCorrelatiComune(String regione, String circoscrizione, String provincia, String comune, int year, String LOGPREFIX) throws Exception {
		
		// Chooses among three link layouts by circoscrizione name, compared ignoring case: Valle
		// d'Aosta, Trentino-Alto Adige, and all others. A null circoscrizione throws
		// NullPointerException.
		ContenutiCorrelatiRisultatiComunePoliticheBean relatedContent = new ContenutiCorrelatiRisultatiComunePoliticheBean();
		
		if(circoscrizione.equalsIgnoreCase("VALLE D'AOSTA")) {
			
			// Valle d'Aosta has no provincia level. The Senate link is the region followed by
			// /risultati_ and the encoded comune, the in-area link goes to the circoscrizione's
			// /comuni page, and no province-list link is set.
			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/risultati_"+
					NamingConventionUtils.encodeEnteNamePolitiche(comune)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");
			
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questo collegio").toLowerCase());
		
		} else if(circoscrizione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")){
			
			String collegio = null;
			
			// Database lookup of the comune's Senate collegio. A failure propagates as an
			// exception, and zero rows give null.
			collegio = getCollegioByProvinciaAndComune(provincia, comune, "Senato", LOGPREFIX);
			
			//If the related collegio is null, the link in the view must not be rendered
			if(collegio != null) {
			
				// Path: region, then /collegio_ and the encoded collegio, then /risultati_ and the
				// encoded comune.
				relatedContent.setOtherResults(
					"/tg24/speciale_elezioni/politiche/"+
						year+
						"/"+
						"senato"+
						"/"+
						NamingConventionUtils.encodeEnteNamePolitiche(regione)+
						"/collegio_"+
						NamingConventionUtils.encodeEnteNamePolitiche(collegio)+
						"/risultati_"+
						NamingConventionUtils.encodeEnteNamePolitiche(comune)+
					".html"
				);
			
			}

			relatedContent.setOtherResultsLabel("al Senato");
	
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());
	
			relatedContent.setProvincesInSame(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/province"+
				".html"
			);
	
			// This label is a fixed sentence, not passed through renderEnteName as the labels in
			// createContenutiCorrelatiProvincia are.
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
			
		} else {
			
			// Default layout: the Senate link goes through the region, then /provincia_ with the
			// encoded provincia, then /risultati_ with the encoded comune.
			relatedContent.setOtherResults(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"senato"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(regione)+
					"/provincia_"+
					NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
					"/risultati_"+
					NamingConventionUtils.encodeEnteNamePolitiche(comune)+
				".html"
			);

			relatedContent.setOtherResultsLabel("al Senato");
			
			// The in-area link lists the comuni of the same provincia: circoscrizione, then the
			// encoded "provincia_" plus name, then /comuni.html.
			relatedContent.setDetailInSameProvince(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche("provincia_"+provincia)+
					"/comuni"+
				".html"
			);

			relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());
			
			relatedContent.setProvincesInSame(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/province"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
			
		}
		
		return relatedContent;
	}
    
    /**
     * createContenutiCorrelatiCollegioCamera
     * Create ContenutiCorrelatiCollegioPoliticheBean bean for the provided params
     *
     * @param year
     * @param collegio
     *
     */
   private ContenutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegioCamera(int year, String collegio){
		
		// Sets only the in-area link, pointing at the collegio results page: Y/camera/risultati_
		// plus the encoded collegio. The caller passes the alias from getAlias.
		ContenutiCorrelatiCollegioPoliticheBean relatedContent = new ContenutiCorrelatiCollegioPoliticheBean();
	
		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/risultati_"+
				NamingConventionUtils.encodeEnteNamePolitiche(collegio)+
			".html"
		);
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiCircoscrizioneCamera
     * Create ContenutiCorrelatiCircoscrizioneCameraBean bean for the provided params
     *
     * @param year
     * @param circoscrizione
     *
     */
	private ContenutiCorrelatiCircoscrizioneCameraBean createContenutiCorrelatiCircoscrizioneCamera(int year, String circoscrizione){
		
		ContenutiCorrelatiCircoscrizioneCameraBean relatedContent = new ContenutiCorrelatiCircoscrizioneCameraBean();
	
		// Link to the circoscrizione results page, Y/camera/risultati_ plus the encoded name; the
		// label is the rendered word, lower-cased.
		relatedContent.setDetailInSameCircosc(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/risultati_"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
			".html"
		);
		
		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRisCircoscrizioneCamera
     * Create ContenutiCorrelatiCircoscrizioneCameraBean bean for the provided params
     *
     * @param year
     * @param circoscrizione
     *
     */
	private ContenutiCorrelatiCircoscrizioneCameraBean createContenutiCorrelatiRisCircoscrizioneCamera(int year, String circoscrizione){
		
		ContenutiCorrelatiCircoscrizioneCameraBean relatedContent = new ContenutiCorrelatiCircoscrizioneCameraBean();
	
		// Same choice as createBreadcrumbRisCircoscrizione. When the name equals the
		// pageServer.collegi.camera property, ignoring case, the link lists the comuni of that
		// collegio; otherwise it lists provinces. A missing property always selects the provinces
		// link.
		if(circoscrizione.equalsIgnoreCase(this.getProperty("pageServer.collegi.camera"))){
			
			relatedContent.setProvincesInSameCircosc(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/comuni"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Comuni al voto in questo collegio");
		
		} else { 
	
			relatedContent.setProvincesInSameCircosc(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
					"/"+
					"province"+
				".html"
			);
			
			relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");
		
		}
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiProvinceCamera
     * Create ContenutiCorrelatiProvincePoliticheBean bean for the provided params
     *
     * @param circoscrizione
     * @param provincia
     * @param year
     *
     */
	private ContenutiCorrelatiProvincePoliticheBean createContenutiCorrelatiProvinceCamera(String circoscrizione, String provincia, int year) {
		
		ContenutiCorrelatiProvincePoliticheBean relatedContent = new ContenutiCorrelatiProvincePoliticheBean();
	
		// Two links for a provincia page. One goes to its results page (Y/camera/, the encoded
		// circoscrizione, /risultati_provincia_ and the encoded provincia); the other goes to the
		// circoscrizione's province list.
		relatedContent.setDetailInSameProvince(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/risultati_provincia_"+
				NamingConventionUtils.encodeEnteNamePolitiche(provincia)+
			".html"
		);
		
		relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("provincia").toLowerCase());
		relatedContent.setProvincesInSameCirscr(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)+
				"/province"+
			".html"
		);
		
		relatedContent.setProvincesInSameLabel(NamingConventionUtils.renderEnteName("circoscrizione").toLowerCase());
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRipartizioneCamera
     * Create ContenutiCorrelatiRipartizioneCameraBean bean for the provided params
     *
     * @param year
     * @param LOGPREFIX
     *
     */
	private ContenutiCorrelatiRipartizioneCameraBean createContenutiCorrelatiRipartizioneCamera(int year, String LOGPREFIX){
		
		// The links for the estero list page are fixed, except the Nazionale+Estero link, which is
		// added only when the database already holds seats for it.
		ContenutiCorrelatiRipartizioneCameraBean relatedContent = new ContenutiCorrelatiRipartizioneCameraBean();
		
		relatedContent.setDettaglioCameraDeputatiEstero(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"risultati"+
			".html"
		);
		
		relatedContent.setDettaglioCameraDeputatiNazionale(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"risultati"+
			".html"
		);		
		
		//Check if the Nazionale+Estero page is available to be rendered
		
		//Create query
		String mysql = 
			"\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
		
		//Create params map
		Map<String, Object> param = new TreeMap<>();
		
		// Keys "1" to "3" are read back in order by mostraSeCiSonoRisultati. The year stays an
		// Integer so it is bound with setInt, and the other two values with setString.
		param.put("1", year);
		param.put("2", "Camera");
		// Matches aCo.nome_ripartizione of the aggregated Italia+Estero ripartizione; the literal
		// is already upper case.
		param.put("3", "ITALIA+ESTERO".toUpperCase());
		
		// Defaults to hidden, so a query failure, logged below, leaves the link out.
		boolean show = false;
		
		try {
			
			// Runs a full database query each time these related links are built.
			show = mostraSeCiSonoRisultati(mysql, param, LOGPREFIX);
			
			log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
		
		} catch (Exception e) {			
		
			log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
		
		}
		
		//Set in the bean the link in the body based on the result of the query
		if(show){
		
			// Set only when the check found at least one non-zero seat count.
			relatedContent.setSeggiCameraDeputatiNazionaleEstero(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					"italiani_estero_nazionale"+
					"/"+
					"risultati"+
				".html"
			);
		
		}
		
		// This link's path carries a fixed year, not the year argument.
		relatedContent.setDettaglioCameraDeputati("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
		
		return relatedContent;
	}
	
	/**
     * createContenutiCorrelatiRipartizioneEsteraPolitiche
     * Create ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean bean for the provided params
     *
     * @param year
     * @param LOGPREFIX
     *
     */
	private ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean createContenutiCorrelatiRipartizioneEsteraPolitiche(int year, String LOGPREFIX){
		
		// Builds the related links for one ripartizione results page: the ripartizioni list, the
		// estero and national results pages, and the Nazionale+Estero page only when seats exist
		// for it.
		ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean relatedContent = new ContenutiCorrelatiRisultatiRipartizioneEsteraPoliticheBean();
		
		relatedContent.setRipartizioniEstere(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"ripartizioni"+
			".html"
		);
		
		relatedContent.setRipartizioniEstereLabel("Ripartizioni al voto");
		
		relatedContent.setDettaglio(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"italiani_estero"+
				"/"+
				"risultati"+
			".html"
		);

		relatedContent.setDettaglioLabel("Camera dei deputati");

		relatedContent.setDettaglioNazionale(
			"/tg24/speciale_elezioni/politiche/"+
				year+
				"/"+
				"camera"+
				"/"+
				"risultati"+
			".html"
		);
		
		relatedContent.setDettaglioNazionaleLabel("Camera dei deputati");
		
		//Check if the Nazionale+Estero page is available to be rendered
		
		//Create query
		String mysql = 
			"\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
		
		//Create params map
		Map<String, Object> param = new TreeMap<>();
		
		param.put("1", year);
		param.put("2", "Camera");
		param.put("3", "ITALIA+ESTERO".toUpperCase());
		
		boolean show = false;
		
		try {
			
			// The same kind of seat check as in createContenutiCorrelatiRipartizioneCamera, with
			// the same three parameters.
			show = mostraSeCiSonoRisultati(mysql, param, LOGPREFIX);
			
			log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
		
		} catch (Exception e) {			
		
			log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
		
		}
		
		//Set in the bean the link in the body based on the result of the query
		if(show){
		
			relatedContent.setSeggiNazionaleEstero(
				"/tg24/speciale_elezioni/politiche/"+
					year+
					"/"+
					"camera"+
					"/"+
					"italiani_estero_nazionale"+
					"/"+
					"risultati"+
				".html"
			);
			
			// The label is set together with its link, so a hidden link has no label either.
			relatedContent.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
		
		}
		
		return relatedContent;
	}
    


    /**
     * Related links for the national results page. The estero detail link is always set, the
     * Nazionale+Estero link only when mostraSeCiSonoRisultati finds seats, and the fixed-year
     * detail link last.
     */
    private ContenutiCorrelatiRisultatiNazionalePoliticheBean createContenutiCorrelatiRisultatiNazionalePolitiche(final int year, final String LOGPREFIX)
    {
        final ContenutiCorrelatiRisultatiNazionalePoliticheBean contenutiCorrelatiRisultatiNazionalePoliticheBean = new ContenutiCorrelatiRisultatiNazionalePoliticheBean();

        // Valorizza con il link alla pagina dettaglio italiani estero della Camera
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/")
                .append("italiani_estero").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioEsteroLabel("Camera dei deputati");

        /*
         * Se esistono risultati per il Nazionale + Estero, valorizza anche con il link alla pagina dettagli.
         */
        final Map<String, Object> param = new TreeMap<String, Object>();
        /*
         * VALORIZZO MANUALMENTE I PARAMETRI
         */
        // Anno
        param.put("1", year);
        // Intestazione
        param.put("2", "Camera");
        // Nome ripartizione
        param.put("3", "ITALIA+ESTERO".toUpperCase());

        // Vedo se esistono risultati
        boolean show = false;
        try
        {
            // The query is passed inline. Its third bound value selects the ITALIA+ESTERO
            // ripartizione, and column 6 is the seats value checked.
            show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t",
                    param, LOGPREFIX);
            log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
        } catch (final Exception e)
        {
            // A failure only costs the optional link; the rest of the bean is still returned.
            log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
        }

        // Se si
        if (show)
        {
            // Valorizza con il link alla pagina dettaglio Nazionale + Estero della Camera
            contenutiCorrelatiRisultatiNazionalePoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero_nazionale")
                    .append("/").append("risultati").append(".html").toString());
            // Valorizza con l' etichetta "Camera dei Deputati"
            contenutiCorrelatiRisultatiNazionalePoliticheBean.setSeggiNazionaleEsteroLabel("Camera dei deputati");
        }

        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiNazionalePoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiNazionalePoliticheBean;
    }

    /**
     * Same pattern for the estero results page, with the ripartizioni list link and its label
     * added and a different label on the Nazionale+Estero link.
     */
    private ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiEsteroPolitiche(final int year, final String LOGPREFIX)
    {
        final ContenutiCorrelatiRisultatiEsteroPoliticheBean contenutiCorrelatiRisultatiEsteroPoliticheBean = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();

        // Valorizza con il link alla pagina ripartizioni estere della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setRipartizioniEstere(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero").append("/")
                .append("ripartizioni").append(".html").toString());
        // Valorizza con l' etichetta "Ripartizioni estere al voto"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setRipartizioniEstereLabel("Ripartizioni estere al voto");
        // Valorizza con il link alla pagina dettaglio nazionale della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionale(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionaleLabel("Camera dei deputati");

        /*
         * Se esistono risultati per il Nazionale + Estero, valorizza anche con il link alla pagina dettagli.
         */
        final Map<String, Object> param = new TreeMap<String, Object>();
        /*
         * VALORIZZO MANUALMENTE I PARAMETRI
         */
        // Anno
        param.put("1", year);
        // Intestazione
        param.put("2", "Camera");
        // Nome ripartizione
        param.put("3", "ITALIA+ESTERO".toUpperCase());

        // Vedo se esistono risultati
        boolean show = false;
        try
        {
            // Seat check for the Nazionale+Estero link, with the same year, "Camera" and
            // "ITALIA+ESTERO" parameters as the national builder.
            show = mostraSeCiSonoRisultati("\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t",
                    param, LOGPREFIX);
            log.debug(LOGPREFIX + "Visualizza link Risultati Nazionale+Estero per show=" + show);
        } catch (final Exception e)
        {
            log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
        }

        // Se si
        if (show)
        {
            // Valorizza con il link alla pagina dettaglio Nazionale + Estero della Camera
            contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero_nazionale")
                    .append("/").append("risultati").append(".html").toString());
            // Valorizza con l' etichetta "Totale seggi Nazionale + Estero"
            contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEsteroLabel("Totale seggi Nazionale + Estero");
        }

        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiEsteroPoliticheBean;
    }

    /**
     * No database check here. This bean is for the Nazionale+Estero page itself, so its seggi slot
     * carries the link to the estero results page (italiani_estero/risultati), next to the
     * national and fixed-year links.
     */
    private ContenutiCorrelatiRisultatiEsteroPoliticheBean createContenutiCorrelatiNazionaleEsteroPolitiche(final int year)
    {
        final ContenutiCorrelatiRisultatiEsteroPoliticheBean contenutiCorrelatiRisultatiEsteroPoliticheBean = new ContenutiCorrelatiRisultatiEsteroPoliticheBean();

        // Valorizza con il link alla pagina dettaglio nazionale della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionale(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioNazionaleLabel("Camera dei deputati");
        // Valorizza con il link alla pagina dettaglio Estero della Camera
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEstero(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/").append("camera").append("/").append("italiani_estero").append("/")
                .append("risultati").append(".html").toString());
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setSeggiNazionaleEsteroLabel("Camera dei deputati");
        // Valorizza con il link alla pagina dettagli della Camera dell' anno 2008
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglio("/tg24/speciale_elezioni/politiche/2008/camera/risultati.html");
        // Valorizza con l' etichetta "Camera dei Deputati"
        contenutiCorrelatiRisultatiEsteroPoliticheBean.setDettaglioLabel("Camera dei deputati");

        return contenutiCorrelatiRisultatiEsteroPoliticheBean;
    }

    /**
     * Builds the comuni index for one collegio. A Hashtable maps each first letter, as stored, to
     * the comuni starting with it in query order, and key '0' holds the comuni flagged superiore.
     * A flagged comune is the same ComuneBean object in both places.
     */
    private DettaglioCollegioBean createDettaglioCollegio(final String collegio, final int year, final boolean test, final String LOGPREFIX) throws Exception
    {
        // Il bean da ritornare
        final DettaglioCollegioBean dettaglioBean = new DettaglioCollegioBean();
        // La tabella dei comuni
        final Hashtable<Character, List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
        // Lista grandi citta
        final LinkedList<ComuneBean> listaGrandiCitta = new LinkedList<ComuneBean>();
        // Lista dei comuni della prima lettera del comune
        LinkedList<ComuneBean> lista = new LinkedList<ComuneBean>();

        // La connessione
        Connection c = null;
        // Jdbc
        try
        {
            // Prendi la connessione
            c = getConnection();

            // ResultSet contenente i comuni del collegio
            ResultSet rs = null;
            // PrepareStatement
            PreparedStatement pstmt = null;
            // Query
            String query = null;

            // The test query joins regions through the provincia registry, has no year or
            // election-type filter, and sorts by nome_comune and then id_turno descending; it
            // takes one parameter.
            if (test)
            {
                query = "select  distinct anagComune.id_comune,anagCollegio.nome_collegio, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagRegione.nome_regione from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on anagComune.id_collegio=anagCollegio.id_collegio "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagComune.id_provincia=anagProvincia.id_provincia "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on anagProvincia.id_regione=anagRegione.id_regione "
                        + "join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune "
                        + "join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione "
                        + "join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione "
                        + "join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune "
                        + "join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica "
                        + "where nome_collegio = ? order by nome_comune ASC, id_turno DESC";
            } else
            {
                // The production query joins every registry through the ente row and filters by
                // collegio, year and election type; it takes three parameters.
                query = "select   distinct anagcomune.id_comune,  anagCollegio.nome_collegio,  "
                        + "\t\t\t  anagProvincia.nome_provincia,   "
                        + "\t  anagComune.nome_comune,  "
                        + "\t  demo.superiore,  "
                        + "\t  turnoelezione.id_turno_elezione,  "
                        + "\t  enteElezione.renderizza_link_dettaglio,  "
                        + "\t  anagRegione.nome_regione"
                        + "\t  from SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune  "
                        + "  inner join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on enteElezione.id_comune = anagComune.id_comune  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_COLLEGIO anagCollegio on enteElezione.id_collegio=anagCollegio.id_collegio  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on enteElezione.id_provincia=anagProvincia.id_provincia  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione on enteElezione.id_regione=anagRegione.id_regione  "
                        + "\t  inner join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione  "
                        + "\t  inner join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione  "
                        + "\t  inner join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune  "
                        + "\t  inner join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica  "
                        + "\t  where nome_collegio = ? "
                        + "  and anagElezione.anno_elezione= ? and anagelezione.descrizione= ? order by nome_comune ASC";
            }

            // Prepara PreparedStatement

            pstmt = c.prepareStatement(query,
                    ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
            // (2) Setta i parametri
            // Collegio
            pstmt.setString(1, collegio);
            // The number of bound values must match the chosen query: one in test mode, three
            // otherwise.
            if (!test)
            {
                pstmt.setInt(2, year);
                pstmt.setString(3, "Camera");
            }

            // Esegui
            rs = pstmt.executeQuery();

            // The row count is only logged; the loop below still walks the result set with next.
            log.info(LOGPREFIX + " Sono stati restituiti " + (rs != null ? Util.resultSetSize(rs) : "null") + " risultati.");

            // These counters only number the log lines, starting at 1.
            int contComMax = 1;
            int contComMin = 1;

            // comune
            String lastVal = "A";
            // Holds the previous comune name. Duplicate rows, for example one per turno, are
            // skipped only when they are adjacent, which the ORDER BY on nome_comune ensures.
            String nomeComune = "";
            // Scorri i risultati
            while (rs.next())
            {
                // Vedeo se sono a superiore o meno per salvare il comune in lista generale o speciale
                boolean superiore = false;

                // A comune is superiore only when column 5 equals BigDecimal.ONE by equals, which
                // also checks scale, so 1.0 would not match. Null or any other value counts as not
                // superiore.
                if (BigDecimal.ONE.equals(rs.getBigDecimal(5)))
                {
                    superiore = true;
                }

                // Controlla che non vengano salvati al bean comuni duplicati
                if (nomeComune.equalsIgnoreCase(rs.getString(4)))
                {
                    continue;
                }

                // Letter grouping, starting from lastVal "A", for rows "Alfa", "Alfa", "Beta":
                // Alfa starts with A, so nothing is flushed and it joins the list; the second Alfa
                // is skipped as a duplicate; Beta changes the letter, so the list is stored under
                // 'A', a new list starts and lastVal becomes "B". A null or empty name makes
                // substring fail, and the whole call then fails through the catch.
                nomeComune = rs.getString(4);
                // Se la prima lettera del comune e' diversa dalla lastVal le salvo il valore precedente
                if (!lastVal.equalsIgnoreCase(nomeComune.substring(0, 1)))
                {
                    // Se e' stata costruita la lista, salva la lista con la lastVal come chiave
                    if (lista.size() > 0)
                        tabellaComuni.put(lastVal.toCharArray()[0], lista);
                    // Crea la nuova lista
                    lista = new LinkedList<ComuneBean>();
                    // Cambia il valore della lastVal
                    lastVal = nomeComune.substring(0, 1);
                }

                // Ottieni il ComuneBean
                final ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(4)), superiore);

                // Popola fields comune
                cb.setEncodedNome(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(4)));
                // The collegio display name is the alias of column 2, so only the collegio that
                // getAlias knows gets a non-null name.
                cb.setCollegio(getAlias(rs.getString(2)));
                cb.setEncodedCollegio(NamingConventionUtils.encodeEnteNamePolitiche(getAlias(rs.getString(2))));
                cb.setProvincia(rs.getString(3));
                cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
                // The detail-link flag from column 7 is passed through as read, null included.
                cb.setRenderizza_link_dettaglio(rs.getBigDecimal(7));
                // Imposta regione
                cb.setRegione(rs.getString(8));
                cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(8)));
                // Aggiungi riga alla lista della singola lettera
                lista.add(cb);

                // Debug string
                log.info(LOGPREFIX + contComMin + "\u00b0 Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: " + cb.toString());

                contComMin++;

                // A flagged comune is added to the big-cities list as the same object already
                // placed in its letter list.
                if (cb.isSuperiore())
                {
                    listaGrandiCitta.add(cb);

                    log.info(LOGPREFIX + contComMax + "\u00b0 Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: " + cb.toString());

                    contComMax++;
                }
            } // while(rs.next())

            // Scrivi la lista al temine dei comuni
            if (lista.size() > 0)
                tabellaComuni.put(lastVal.toCharArray()[0], lista);

            // put would overwrite the list of a letter that came back after another one; sorting
            // by name keeps each letter in one run. Key '0' is added even when its list is empty,
            // so a successful call always yields that key.
            tabellaComuni.put(new Character('0'), listaGrandiCitta);

            // Scrivi la tabella al bean
            dettaglioBean.setTabellaComuni(tabellaComuni);

        } catch (final Exception e)
        {
            // Wraps any failure, a null connection included, in a new Exception with the prefix
            // and the caught exception's text.
            throw new Exception(LOGPREFIX + " Errore durante la creazione" + e);
        } finally
        // Release JDBC Resources
        {
            // Only the connection is closed explicitly. Close failures are logged so they do not
            // hide the method's outcome.
            try
            {
                if (c != null)
                    c.close();
            } catch (final SQLException e)
            {
                log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
            }
        }

        // Setta nome Collegio
        dettaglioBean.setNomeCollegio(NamingConventionUtils.renderEnteName(getAlias(collegio)));
        // Year
        dettaglioBean.setYear(year);

        // The name and year set just above are reached only when the query part succeeded. The
        // name comes from getAlias of the upper-cased input, which still matches "COLLEGIO 1"
        // because the comparison ignores case.
        return dettaglioBean;
    }



		
	/** creates the DettaglioAreaEsteroBean listing the ripartizioni (excluding ESTERO and ITALIA+ESTERO) for the given election */
	private DettaglioAreaEsteroBean createDettaglioRipartizione(int annoElezione, String type_of_election, String LOGPREFIX) throws Exception{		
		log.debug(LOGPREFIX+"Reading data for template elencoRipartizioneEstera with  election year="+annoElezione+" election type="+type_of_election);
		DettaglioAreaEsteroBean dettaglioBean = new DettaglioAreaEsteroBean();
		// Every ripartizione goes into one list under key '0'; there is no letter grouping here.
		Hashtable<Character,List<RipartizioniCameraBean>> tabellaRipartizioni = new Hashtable<Character, List<RipartizioniCameraBean>>();
		LinkedList<RipartizioniCameraBean> tempList =  new LinkedList<RipartizioniCameraBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			// Excludes the ESTERO and ITALIA+ESTERO aggregates and filters by year and election
			// type. Each joined row becomes one entry, since the loop does no de-duplication of
			// its own.
			pstmt = c.prepareStatement("select  anagRipart.nome_ripartizione from SKYEL2012.SKYIT_ANAGRAFICA_RIPARTIZIONE anagRipart join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagRipart.id_ripartizione = enteElezione.id_ripartizione join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoElezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagElezione.id_elezione = enteElezione.id_elezione where anagRipart.nome_ripartizione != 'ESTERO' and anagRipart.nome_ripartizione != 'ITALIA+ESTERO' and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_ripartizione ASC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setInt(1, annoElezione);
			pstmt.setString(2, type_of_election);
			rs = pstmt.executeQuery();
			int cont=1;
			while(rs.next()){
				log.info(LOGPREFIX+cont+"a ripartizione trovata: "+rs.getString(1));
				RipartizioniCameraBean cb = new RipartizioniCameraBean(NamingConventionUtils.renderEnteName(rs.getString(1)));
				// Encoded with encodeEnteName, not the Politiche variant used for most other
				// encoded fields.
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(1)));
				// The detail link is enabled for every ripartizione regardless of database flags.
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				tempList.add(cb);
				cont++;
			}
		} catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		// Reached only after a successful query, because a failure has already thrown.
		tabellaRipartizioni.put(new Character('0'), tempList);
		dettaglioBean.setTabellaRipartizioni(tabellaRipartizioni);		
		// The heading is the fixed word "estero" passed through renderEnteName.
		dettaglioBean.setNomeRipartizione(NamingConventionUtils.renderEnteName("estero"));
		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;
	}
	
	/** creates the DettaglioCircoscrizioneBean listing the province of the given circoscrizione */
	private DettaglioCircoscrizioneBean createDettaglioCircoscrizione(String codiceCircoscrizione, int annoElezione, String type_of_election, String LOGPREFIX) throws Exception{
		log.debug(LOGPREFIX+"Reading data for template elencoCircoscrizione with circoscrizione="+codiceCircoscrizione+" election year="+annoElezione+" election type="+type_of_election);
		DettaglioCircoscrizioneBean dettaglioBean = new DettaglioCircoscrizioneBean();
		Hashtable<Character,List<ProvinciaCameraBean>> tabellaProvince = new Hashtable<Character, List<ProvinciaCameraBean>>();
		LinkedList<ProvinciaCameraBean> tempList =  new LinkedList<ProvinciaCameraBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			// DISTINCT removes the repeats that the ente and turno joins would produce for each
			// provincia. Rows are sorted by provincia name, and all go under key '0'.
			pstmt = c.prepareStatement("select distinct anagRegione.nome_regione, anagprovincia.nome_provincia, anagcircoscr.nome_circoscrizione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr on anagCircoscr.id_circoscrizione=anagprovincia.id_circoscr_pol join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagCircoscr.id_circoscrizione = enteElezione.id_circoscrizione join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione where nome_circoscrizione = ? and anagElezione.anno_elezione = ? and anagElezione.descrizione = ? order by nome_provincia ASC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, codiceCircoscrizione);
			pstmt.setInt(2, annoElezione);
			pstmt.setString(3, type_of_election);
			rs = pstmt.executeQuery();
			int dim=Util.resultSetSize(rs);
			// An empty result is not an error: only a warning is logged, and the page is still
			// built with an empty list under '0'.
			if(dim==0){
				log.warn(LOGPREFIX+ "SingolaCircoscrizioneDataReaderJPA] Non sono state trovate province per la circoscrizione="+codiceCircoscrizione+". Creazione pagina province.html con lista vuota!");
			}else{
				log.info(LOGPREFIX+" Sono stati restituiti " + (rs!=null? dim:"null") +" risultati.");
			}
			int cont=1;
			while(rs.next()){
				log.info(LOGPREFIX+cont+"a provincia trovata per la circoscrizione "+codiceCircoscrizione+": "+rs.getString(2));
				// renderEnteName gives the display name and encodeEnteName the URL name, while the
				// regione, circoscrizione and provincia fields use the Politiche encoder.
				ProvinciaCameraBean cb = new ProvinciaCameraBean(NamingConventionUtils.renderEnteName(rs.getString(2)));
				cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(2)));
				cb.setRegione(rs.getString(1));
				cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));
				cb.setCircoscrizione(rs.getString(3));
				cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(3)));
				cb.setProvincia(rs.getString(2));
				cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));
				cb.setRenderizza_link_dettaglio(BigDecimal.ONE);
				// Each entry carries the "Provincia di " label prefix for display.
				cb.setEtichetta("Provincia di ");
				tempList.add(cb);
				cont++;
			}
		}catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		// The name and year are set from the method's inputs after the query, not from the rows.
		tabellaProvince.put(new Character('0'), tempList);
		dettaglioBean.setTabellaProvince(tabellaProvince);		
		dettaglioBean.setNomeCircoscrizione(NamingConventionUtils.renderEnteName(codiceCircoscrizione));
		dettaglioBean.setYear(annoElezione);
		return dettaglioBean;
	}

	/** creates the DettaglioProvinciaBean: comuni of the provincia grouped by initial letter, plus the larger comuni under key '0' */
	private DettaglioProvinciaBean createDettaglioProvincia(String codiceProvincia, int annoElezione, String type_of_election, String LOGPREFIX) throws Exception {
		log.debug(LOGPREFIX+"Reading data for template dettaglioProvincia with provincia="+codiceProvincia+" election year="+annoElezione+" election type="+type_of_election);
		DettaglioProvinciaBean dettaglioBean = new DettaglioProvinciaBean();
		Hashtable<Character,List<ComuneBean>> tabellaComuni = new Hashtable<Character, List<ComuneBean>>();
		LinkedList<ComuneBean> tempList =  new LinkedList<ComuneBean>();
		// Collects the comuni flagged superiore for key '0', next to the per-letter lists in
		// tabellaComuni.
		LinkedList<ComuneBean> tempList2 =  new LinkedList<ComuneBean>();
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			// Sorted by nome_comune and then id_turno descending, so for a comune with several
			// turni the row with the highest id_turno comes first and is the one kept.
			pstmt = c.prepareStatement("select DISTINCT  anagRegione.nome_regione, anagProvincia.nome_provincia, anagComune.nome_comune, demo.superiore, turnoElezione.id_turno, enteElezione.renderizza_link_dettaglio, anagCircoscr.nome_circoscrizione from SKYEL2012.SKYIT_ANAGRAFICA_REGIONE anagRegione join SKYEL2012.SKYIT_ANAGRAFICA_PROVINCIA anagProvincia on anagRegione.id_regione=anagprovincia.id_regione join SKYEL2012.SKYIT_ANAGRAFICA_CIRCOSCR anagCircoscr on anagCircoscr.id_circoscrizione=anagprovincia.id_circoscr_pol join SKYEL2012.SKYIT_ANAGRAFICA_COMUNE anagComune on anagProvincia.id_provincia = anagComune.id_provincia join SKYEL2012.SKYIT_ENTE_ELEZIONE enteElezione on anagComune.id_comune = enteElezione.id_comune join SKYEL2012.SKYIT_TURNO_ELEZIONE turnoElezione on enteElezione.id_ente_elezione = turnoelezione.id_ente_elezione join SKYEL2012.SKYIT_ANAGRAFICA_ELEZIONE anagElezione on anagelezione.id_elezione = enteElezione.id_elezione join SKYEL2012.SKYIT_DEMOGRAFICA_COMUNI demoComuni on demoComuni.id_comune = anagComune.id_comune join SKYEL2012.SKYIT_DEMOGRAFICA demo on demo.id_demografica = demoComuni.id_demografica where nome_provincia = ? and anagElezione.anno_elezione = ? and descrizione = ? order by nome_comune ASC, id_turno DESC",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, codiceProvincia);
			pstmt.setInt(2, annoElezione);
			pstmt.setString(3, type_of_election);
			rs = pstmt.executeQuery();
			int dim=Util.resultSetSize(rs);
			// Letter grouping starts from "A", as in createDettaglioCollegio, so the first A-names
			// join the initial list without a flush.
			String lastVal="A";
			String currentString = "";
			String nomeProvincia = "";
			log.info(LOGPREFIX + "il numero di comuni trovati per la provincia: " +codiceProvincia+ " e': " + dim);
			int contComMax = 1;
			int contComMin = 1;
			while(rs.next()){
				if (nomeProvincia == "") {
					dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(rs.getString(2)));
				}
				// Only the first row of each run of equal names builds a bean. For a comune with
				// rows for turno 2 and turno 1, the turno 2 row sets ballottaggio from column 5
				// and the other row is skipped.
				if (!currentString.equalsIgnoreCase(rs.getString(3))) {
					// Evita i duplicati dovuti ai diversi turni dello stesso comune
					currentString = rs.getString(3);
					// A new initial letter stores the finished list under the previous letter and
					// opens a new one. put would overwrite an earlier list if a letter came back,
					// which the ORDER BY prevents.
					if (!lastVal.equalsIgnoreCase(currentString.substring(0, 1))) {
						if (tempList.size()>0) {
							tabellaComuni.put(lastVal.toCharArray()[0], tempList);
						}
						tempList = new LinkedList<ComuneBean>();
						lastVal=currentString.substring(0, 1);
					}
					boolean superiore=false;
					// Same scale-sensitive test as in createDettaglioCollegio, here on column 4:
					// only a value equal to BigDecimal.ONE marks the comune superiore.
					if(BigDecimal.ONE.equals(rs.getBigDecimal(4))){
						superiore=true;
					}
					ComuneBean cb = new ComuneBean(NamingConventionUtils.renderEnteName(rs.getString(3)), superiore);
					cb.setEncodedNome(NamingConventionUtils.encodeEnteName(rs.getString(3)));
					// Column 5, the turno id, is stored on the bean as ballottaggio, as read.
					cb.setBallottaggio(rs.getBigDecimal(5));
					cb.setRegione(rs.getString(1));
					cb.setEncodedRegione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(1)));
					cb.setCircoscrizione(rs.getString(7));
					cb.setEncodedCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(7)));
					cb.setProvincia(rs.getString(2));
					cb.setEncodedProvincia(NamingConventionUtils.encodeEnteNamePolitiche(rs.getString(2)));
					cb.setRenderizza_link_dettaglio(rs.getBigDecimal(6));
					tempList.add(cb);
					log.info(LOGPREFIX + contComMin +"° Comune aggiunto alla lista di tutti i comuni della pagina comuni.html: "+ cb.toString());
					contComMin++;
					if (cb.isSuperiore()) {
						tempList2.add(cb);
						log.info("[Elezioni Politiche Camera] "+ contComMax +"° Comune aggiunto alla lista dei comuni maggiori di 15.000 ab. della pagina comuni.html: "+ cb.toString());
						contComMax++;
					}
				}
			}
			// The last letter's list is stored after the loop, since no later change of letter
			// would flush it.
			if(tempList.size()>0){
				tabellaComuni.put(lastVal.toCharArray()[0], tempList);
			}
		}catch (Exception e) {
			throw new Exception(LOGPREFIX +" Errore durante la creazione"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		// Key '0' is added even when no comune is superiore.
		tabellaComuni.put(new Character('0'), tempList2);
		dettaglioBean.setTabellaComuni(tabellaComuni);		
		// Replaces any provincia name set while reading rows with the rendered input name.
		dettaglioBean.setNomeProvincia(NamingConventionUtils.renderEnteName(codiceProvincia));
		dettaglioBean.setYear(annoElezione);		
		return dettaglioBean;
	}
	
	/** builds the data model for the results page of a single comune of the Camera */
	public Map<String, Object> getCameraSingoloComune(String siglaRegione, String nomeCircoscrizione, String nomeProvincia, String nomeComune, int annoElezione, boolean active_collegio, boolean test) throws Exception {

		Map<String, Object> model=new HashMap<String, Object>();
		log.info("[CAMERA-COMUNE-RISULTATI] Lettura dati per comune: "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione);

		// These "encode" values are rendered names, not encoded ones. createBreadcrumbComune
		// encodes them again with encodeEnteNamePolitiche, and the comune is passed as given.
		String encodeCircoscrizione = NamingConventionUtils.renderEnteName(nomeCircoscrizione);
		String encodeProvincia = NamingConventionUtils.renderEnteName(nomeProvincia);
		String encodeComune = nomeComune;

		// Lettura dei dati per creazione breadcrumb e singolo comune
		model.put("breadCrumb",createBreadcrumbComune("Nazionale", nomeCircoscrizione, nomeProvincia, nomeComune, encodeCircoscrizione, encodeProvincia, encodeComune, annoElezione, "camera", "politiche", "[CAMERA-COMUNE-RISULTATI] "));
		// Region and comune are rendered here and then rendered again, and encoded, inside
		// createSingoloComune; the brik property keys are built from those results.
		model.put("singoloComune",createSingoloComune(NamingConventionUtils.renderEnteName(siglaRegione),NamingConventionUtils.renderEnteName(nomeComune), annoElezione));
		// Exceptions from the results query are rethrown unchanged, so the related-content step
		// below is then skipped.
		try {
			// This prefix matches none of the named branches in setFirstAndSecondTurnData, so the
			// comune query runs. It binds the comune, the provincia and siglaRegione upper-cased,
			// and the provincia is bound only when the year is the current one.
			setFirstAndSecondTurnData(model, annoElezione, null, null, null, null, siglaRegione, nomeProvincia, nomeComune, active_collegio, test, "[CAMERA-COMUNE-RISULTATI] ");
		} catch (Exception e) {
			throw e;
		}
		log.debug("[CAMERA-COMUNE-RISULTATI] Creazione contenuti correlati per "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione+" "+annoElezione);
		// For Trentino-Alto Adige this runs one more query, to find the Senate collegio.
		model.put("ContenutiCorrelatiRisultatiComunePolitiche", createContenutiCorrelatiComune(siglaRegione, nomeCircoscrizione, nomeProvincia, nomeComune, annoElezione, "[CAMERA-COMUNE-RISULTATI] "));
		log.info("[CAMERA-COMUNE-RISULTATI] Creazione DataModel COMPLETATA con successo per "+nomeComune+" - "+nomeProvincia+" - "+nomeCircoscrizione);

		return model;
	}
		
	/**
	 * Builds the single comune bean, with brik url and style read from the properties
	 * (specific for the comune, or the default of the year).
	 */
	private SingoloComuneCameraBean createSingoloComune(String region, String city, int year) {
		SingoloComuneCameraBean bean = new SingoloComuneCameraBean();
		bean.setAnno(year);
		bean.setComune(city);
		bean.setRegionName(NamingConventionUtils.renderEnteName(region));
		bean.setEncodedRegionName(NamingConventionUtils.encodeEnteName(region));

		// The per-comune key comes first: "pageServer.politiche.singoloComune.brik." + encoded
		// region + "." + encoded city + "." + year. When it is absent, the year's default key is
		// used. For region R, city C and year Y the lookups are brik.R.C.Y and then
		// brik.default.Y, with R and C encoded.
		String brickUrl = this.getProperty("pageServer.politiche.singoloComune.brik."+NamingConventionUtils.encodeEnteName(region)+"."+NamingConventionUtils.encodeEnteName(city)+"."+year );
		if(brickUrl == null ){
			brickUrl = this.getProperty("pageServer.politiche.singoloComune.brik.default."+year);
		}


		bean.setBrikUrl(brickUrl);

		// The style falls back on its own, so a comune can get its specific URL with the default
		// style, or the reverse.
		String brikStyle = this.getProperty("pageServer.politiche.singoloComune.brik."+NamingConventionUtils.encodeEnteName(region)+"."+NamingConventionUtils.encodeEnteName(city)+"."+year+".style");
		if(brikStyle == null ){
			brikStyle = this.getProperty("pageServer.politiche.singoloComune.brik.default."+year+".style");
		}
		bean.setBrikStyleClass(brikStyle);

		// The refresh interval is set only when the year equals the current year of the default
		// calendar; for other years the bean keeps its default.
		if(Calendar.getInstance().get(Calendar.YEAR) == year){
			bean.setRefreshInterval(300);
		}

		return bean;

	}


	/**
	 * Returns the name of the collegio whose ente row belongs to the given comune and provincia
	 * for the given election type, or null when there is none.
	 */
	private String getCollegioByProvinciaAndComune(String codProv, String nomeComune, String type_of_election, String LOGPREFIX) throws Exception {
		String collegio=null;
		Connection c=null;
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt =null;
			// There is no year filter and no ORDER BY, so when several rows match, the first one
			// the database returns is used.
			pstmt = c.prepareStatement("SELECT COLLEGIO.NOME_COLLEGIO FROM SKYEL2012.SKYIT_ente_elezione ENTE,SKYEL2012.SKYIT_anagrafica_collegio COLLEGIO, SKYEL2012.SKYIT_anagrafica_comune COMUNE, SKYEL2012.SKYIT_anagrafica_provincia PROVINCIA , SKYEL2012.SKYIT_anagrafica_elezione aes WHERE ENTE.id_comune=comune.id_comune AND ENTE.id_collegio IS NOT NULL AND ente.id_collegio=collegio.id_collegio AND provincia.id_provincia=comune.id_provincia and aes.id_elezione = ente.id_elezione and aes.descrizione=? AND provincia.nome_provincia=? and comune.nome_comune=?",ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			pstmt.setString(1, type_of_election);
			// Both names are upper-cased before binding, so the comparison uses the upper-cased
			// input.
			pstmt.setString(2, codProv.toUpperCase());
			pstmt.setString(3, nomeComune.toUpperCase());
			rs = pstmt.executeQuery();
			// With zero rows collegio stays null, which the caller reads as "do not render the
			// link".
			if(Util.resultSetSize(rs)>0){
				rs.next();
				collegio=rs.getString(1);
			}
		}catch (Exception e) {
			// The message keeps the provincia and comune, so the failing lookup can be identified.
			throw new Exception(LOGPREFIX +"Errore durante il recupero del collegio per provincia:"+codProv+" e comune:"+nomeComune+" \n"+e);
		} finally{
			try {
				if(c!=null){
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " +Throwables.getStackTraceAsString(e));
			}
		}
		return collegio;
	}

	// Column indexes of the result set columns
	private int indiceImage = 20;
	/**
	 * Zero-based positions in the select list of the results queries in setFirstAndSecondTurnData;
	 * every read adds one for JDBC's 1-based columns. indiceImage 20 is column 21,
	 * tLi.simbolo_lista, and indiceAggiornamento 13 is column 14, data_ultimo_aggiornamento. Some
	 * comune queries append a 23rd column, which these indexes do not reach.
	 */
	private int indiceAggiornamento = 13;
	/**
	 * Column 17, ael.archivio; a value equal to BigDecimal.ONE marks the results as final.
	 */
	private int indiceArchivio = 16;
	/**
	 * Column 20, sDa.descrizione_sorgente, shown as the data source.
	 */
	private int indiceDescrizione_sorgente = 19;
	private int indicePercentuale_votanti = 15;
	private int indiceVotanti_tot = 14;
	/**
	 * Columns 12 and 13 hold the total and the counted sections; setGeneralInfo derives the
	 * sections percentage from them.
	 */
	private int indiceTotale_sezioni = 11;
	private int indiceSezioniParziali = 12;
	/**
	 * Column 2, tli.ID_COALIZIONE: null marks a coalition row, while a value ties a list row to
	 * its coalition.
	 */
	private int indice_id_coalizione = 1;
	/**
	 * Column 22, tLi.ID_TURNO_LISTA, used as the id of coalition rows.
	 */
	private int indice_idTurnoLista = 21;
	private int indice_nomeLista = 3;
	private int indice_votiLista = 17;
	private int indice_percentualeVotiLista = 4;
	/**
	 * Column 8, the surname column: aca.cognome, or the 'NON DISPONIBILE' constant in the
	 * ripartizione queries.
	 */
	private int indice_nome_candidato = 7;
	/**
	 * Column 19, tca.eletto, which is NULL in the ripartizione queries.
	 */
	private int indice_Eletto = 18;
	/**
	 * Column 6, tli.seggi_lista, the same column that mostraSeCiSonoRisultati checks.
	 */
	private int indice_Seggi = 5;
	private int indice_idLista = 2;
	


	
	
	
	/**
	 * Fills the model key "schedaRisultatiPrimoTurno" with the results of one area. The query is
	 * chosen by exact equality of LOGPREFIX, trailing space included, then by the test flag, then
	 * by whether anno is the current year; parameters are bound by the same LOGPREFIX tests. A
	 * prefix that matches no branch gets the comune query, which needs comune and region, and for
	 * the current year also provincia, to be non-null.
	 */
	private void setFirstAndSecondTurnData(Map<String, Object> model, int anno, String txtEstero, String nazione, String circoscrizione, String collegio, String region, String provincia, String comune, boolean byCollegio, boolean queryPerDatiDitest, String LOGPREFIX) throws Exception {
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		// annoCorrente tells the bean whether anno equals the current calendar year.
		primoTurno.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR)==anno);
		
		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();
		SchedaRisultatiPrimoTurnoBean.Candidate cand = null;
		
		Connection c = null; 
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;
			
			// Bound as the election description; only the comune branch in test mode replaces it
			// with "Comunali".
			String tipoElezione = "Camera";
				
			// Nazionale+Estero uses a ripartizione-level query (id_ripartizione set, every other
			// level null) for the ripartizione named by the third parameter. The candidate columns
			// are constants or NULL, and rows come ordered by coalition id descending, then list
			// percentage ascending.
			if (LOGPREFIX.equals("[CAMERA-NAZIONE+ESTERO-RISULTATI] ")) {
				if(queryPerDatiDitest) {	
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");					
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {	
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else {					
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE"); 
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {					
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else {					
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =? \tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}
			} else if (LOGPREFIX.equals("[CAMERA-ESTERO-RISULTATI] ")) {
				// Estero uses the same ripartizione-level query shape, and its production path has
				// a single query for every year.
				if(queryPerDatiDitest) {	
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {	
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\t\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else {
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\t\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}
				else { 
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\t\t\t\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
				}
			} else if (LOGPREFIX.equals("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ")) {
				// The foreign ripartizione branch uses the same query shape as the estero branch.
				if(queryPerDatiDitest) {	
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {	
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else {
						query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					query= "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\t\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =?\tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
				}
			} else if (LOGPREFIX.equals("[CAMERA-NAZIONE-RISULTATI] ")) {
				// Nazione joins candidates, lists and the nazione registry at national level. For
				// years other than the current one the query also drops candidates with percentage
				// -1 or with zero votes, while keeping rows where those values are null.
				if(queryPerDatiDitest) {
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				} else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null) ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				}
			} else if (LOGPREFIX.equals("[CAMERA-CIRCOSCRIZIONE-RISULTATI] ")) {
				// Circoscrizione rows need both id_circoscrizione and id_regione set and no
				// provincia or comune; the same past-year candidate filter applies.
				if(queryPerDatiDitest) {	
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_circoscr aCo on eel.id_circoscrizione = aco.id_circoscrizione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is not null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_circoscrizione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_circoscr aCo on eel.id_circoscrizione = aco.id_circoscrizione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is not null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_circoscrizione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				} else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_circoscr aCo on eel.id_circoscrizione = aco.id_circoscrizione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is not null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_circoscrizione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_circoscr aCo on eel.id_circoscrizione = aco.id_circoscrizione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is not null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_circoscrizione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				}
			} else if (LOGPREFIX.equals("[CAMERA-COLLEGIO-RISULTATI] ")) {
				// Collegio rows need collegio, circoscrizione and provincia set and no comune, and
				// are matched on nome_collegio.
				if(queryPerDatiDitest) {	
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is not null and eel.id_provincia is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is not null and eel.id_provincia is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				} else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is not null and eel.id_provincia is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is not null and eel.id_provincia is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				}
			} else if (LOGPREFIX.equals("[CAMERA-PROVINCIA-RISULTATI] ")) {
				// Provincia joins the provincia registry directly on the ente row and matches
				// nome_provincia; the past-year variant adds the candidate filter.
				if(queryPerDatiDitest) {			
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and aCo.nome_provincia=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				}else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}else {
						query= "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and aCo.nome_provincia=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
					}
				}
			}else {
				// Comune: the current-year query matches comune, provincia and regione, five
				// parameters in all. The query for other years matches only comune and regione,
				// four parameters, and adds the candidate filter.
				if(queryPerDatiDitest) {		
					log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and apr.nome_provincia=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";	
					}else {
						query= "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";	
					}
					// In test mode the comune query reads the "Comunali" election instead of the
					// Camera one.
					tipoElezione="Comunali";
				}else {
					log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
						query= "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and apr.nome_provincia=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";	
					}else {
						query= "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";	
					}
				}
			}
			
			pstmt = c.prepareStatement(query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);

			// For Nazionale+Estero the third value comes from nazione in test mode and from
			// txtEstero otherwise. getCameraNazioneEsteroResult passes "ITALIA+ESTERO" as nazione
			// and its ripartizione argument as txtEstero.
			if (LOGPREFIX.equals("[CAMERA-NAZIONE+ESTERO-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				if(queryPerDatiDitest) {
					pstmt.setString(3, nazione.toUpperCase());
				}else {
					pstmt.setString(3, txtEstero.toUpperCase());
				}
			} else if (LOGPREFIX.equals("[CAMERA-ESTERO-RISULTATI] ")) {
				// The estero and ripartizione branches bind txtEstero upper-cased, so it must be
				// non-null.
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				pstmt.setString(3, txtEstero.toUpperCase());
			} else if (LOGPREFIX.equals("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				pstmt.setString(3, txtEstero.toUpperCase());
			} else if (LOGPREFIX.equals("[CAMERA-NAZIONE-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				// Nazione binds the nazione argument, upper-cased, as nome_nazione.
				pstmt.setString(3, nazione.toUpperCase());
			} else if (LOGPREFIX.equals("[CAMERA-CIRCOSCRIZIONE-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				// The circoscrizione, provincia and collegio branches each bind only their own
				// name as the third value, so it must be non-null; the other area arguments play
				// no part in the query.
				pstmt.setString(3, circoscrizione.toUpperCase());
			} else if (LOGPREFIX.equals("[CAMERA-PROVINCIA-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				pstmt.setString(3, provincia.toUpperCase());
			} else if (LOGPREFIX.equals("[CAMERA-COLLEGIO-RISULTATI] ")) {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				pstmt.setString(3, collegio.toUpperCase());
			} else {
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
				pstmt.setString(3, comune.toUpperCase());
				// Uses the same current-year test as the query choice, so the number of bound
				// values matches. For the current year, provincia then region fill positions 4 and
				// 5; otherwise region fills position 4.
				if(Calendar.getInstance().get(Calendar.YEAR)==anno) {
					// la query dell'anno corrente filtra anche per provincia
					pstmt.setString(4, provincia.toUpperCase());
					pstmt.setString(5, region.toUpperCase());
				}else {
					pstmt.setString(4, region.toUpperCase());
				}
			}
			
			rs = pstmt.executeQuery();
			log.info(LOGPREFIX+" Sono stati restituiti " +(rs!=null?Util.resultSetSize(rs):"null")+ " risultati.");
			
			// legge dal properties: pageServer.renderAllData.politiche.
			boolean renderAllDataPrimoTurno = getRenderAllData(""+anno, "pageServer.renderAllData.politiche.", "[REGIONALI-REGIONE-RISULTATI] ");
			// The flag comes from "pageServer.renderAllData.politiche." followed by the year, and
			// a missing or non-"true" value gives false. Errors in that lookup are logged under a
			// fixed prefix, not under this method's LOGPREFIX.
			primoTurno.setRenderUpdate(renderAllDataPrimoTurno);
			
			// SI POSIZIONANO LE INFO GENERALI E I CANDIDATI DI PRIMOTURNO //
			while (rs.next()) {
				// Runs for every row and overwrites the general fields each time, so the bean ends
				// up with the values of the last row read.
				setGeneralInfo(rs, primoTurno);
				log.debug(LOGPREFIX+"definitivo:"+primoTurno.isDefinitivo());
				log.debug(LOGPREFIX+"data aggiornamento: "+primoTurno.getUpdate());
				
				// A fresh candidate is made for each row; the coalition and list helpers may swap
				// it for an entry already in the list.
				cand = primoTurno.new Candidate();
				
				if (LOGPREFIX.equals("[CAMERA-ESTERO-RISULTATI] ") 
				|| LOGPREFIX.equals("[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ") 
				|| LOGPREFIX.equals("[CAMERA-NAZIONE+ESTERO-RISULTATI] ")) {
					log.debug(LOGPREFIX+"setDataLista");
					// Estero-type pages have no coalitions, so each row becomes its own candidate
					// holding exactly one list.
					cand.setListaSenzaCoalizione(true);
					
					com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
					// The list id comes from column 3, the same column as indice_idLista + 1; the
					// name, percentage, seats and votes come from columns 4, 5, 6 and 18.
					p = primoTurno.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista + 1)), rs.getBigDecimal(indice_percentualeVotiLista + 1),rs.getBigDecimal(indice_Seggi + 1),rs.getBigDecimal(indice_votiLista + 1));
					// SETTO IMG
					log.debug(LOGPREFIX+"p.setImage("+rs.getString(indiceImage + 1)+"); ");
					p.setImage(rs.getString(indiceImage + 1));
					
					cand.getLists().add(p);
					
					log.debug("test primoTurnoCandidates.contains");
					// Added without a presence check; the contains check further down then finds
					// this same object and adds nothing.
					primoTurnoCandidates.add(cand);
					
				} else {
				
					// Gestione coalizioni e liste
					if (rs.getString(indice_id_coalizione + 1) == null) {
						// A row with a null coalition id is the coalition itself, keyed by
						// ID_TURNO_LISTA in setDataCoalizione. A row with a coalition id is a
						// list, attached in setDataLista to the candidate with that id. A
						// coalition row with ID_TURNO_LISTA 7 and a list row with ID_COALIZIONE 7
						// meet in one candidate, whichever comes first, as long as Candidate
						// equality follows the id.
						cand = setDataCoalizione(rs, primoTurnoCandidates, primoTurno, cand, collegio, byCollegio, LOGPREFIX);
						
					}else{
						cand = setDataLista(rs, primoTurnoCandidates, primoTurno, cand, LOGPREFIX);
					}
					// setDataCoalizione never adds to the list, so a new coalition is added here,
					// while one found in the list is already present and is skipped.
					if (!primoTurnoCandidates.contains(cand)) {
						primoTurnoCandidates.add(cand);
					}  
				}
				if (!primoTurnoCandidates.contains(cand)) {
					primoTurnoCandidates.add(cand);
				}
			}
			
			// ORDINAMENTO coalizioni liste ETC.. //
			if (primoTurnoCandidates != null) {
				// Corrections and ordering are handed to other classes, and the ordering also
				// receives the static PROPERTIES. The sorted list is then appended to the bean's
				// candidates, after whatever the bean already held.
				DataUtils.correzioneDatiPerPolitiche(primoTurnoCandidates);
				OrdinamentoCoalizioni.ordinaRisultati(primoTurno, primoTurnoCandidates, byCollegio, LOGPREFIX, PROPERTIES);
				primoTurno.getCandidates().addAll(primoTurnoCandidates);
				// The listing is built only when debug is enabled, which avoids the string work
				// otherwise.
				if(log.isDebugEnabled()){
					StringBuffer buffer = new StringBuffer();
					buffer.append("Elenco coalizioni e liste caricate per il comune "+ comune+ " - "+ provincia + ":\n");
					
					for (SchedaRisultatiPrimoTurnoBean.Candidate cand2 : primoTurnoCandidates) {
						buffer.append("\tCoalizione: " + cand2.getName() + "\n");
						
						for ( com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean.PoliticList p : cand2.getLists()) {
							buffer.append("\t\tLista: " + p.getName() + "\n");
						}
					}
					log.debug(LOGPREFIX+buffer.toString());
				}
			}
			
			// Stored only when every step above succeeded; on failure nothing goes under this key.
			model.put("schedaRisultatiPrimoTurno", primoTurno);

		} catch (Exception e) {
			// Wraps every failure, including a null area name reaching toUpperCase during binding,
			// in a new Exception that carries the prefix.
			throw new Exception(LOGPREFIX + " Errore durante la creazione"+e);    
		} finally {
			try {	
				if (c != null)
				c.close();      
			} catch (SQLException e) {
				log.error(LOGPREFIX + " " + Throwables.getStackTraceAsString(e));
			}
		}
	}



























    /**
     * Package-visible field rewritten by setGeneralInfo for every row, so after a call it holds
     * the final-state flag of the last row processed on this instance.
     */
    boolean definitivo=false;

    /**
     * Copies the area's summary columns from the current row into the bean: data source, turnout,
     * turnout percentage, counted and total sections, the derived sections percentage, and whether
     * the results are final.
     */
    private void setGeneralInfo(ResultSet rs, SchedaRisultatiPrimoTurnoBean primoTurno )	throws SQLException {
        // I campi del risultato cambiano in base al tipo di area geografica, se non ho restituito una delle seguenti informazioni è perche non esiste

        //Descrizione Fonte
        primoTurno.setDataSource(rs.getString(indiceDescrizione_sorgente+1));

        //Affluenza
        primoTurno.setAffluence(rs.getBigDecimal(indiceVotanti_tot+1));

        //% elettori che hanno esercitato il diritto di voto

        primoTurno.setAffluencePercentage(rs.getBigDecimal(indicePercentuale_votanti+1));

        primoTurno.setSections(rs.getBigDecimal(indiceSezioniParziali+1));
        primoTurno.setSectionsTot(rs.getBigDecimal(indiceTotale_sezioni+1));

        // Sections percentage: 150 of 200 gives 75.0, formatted as "75", and 1 of 3 gives
        // 33.333..., formatted as "33.33". Locale.ENGLISH keeps '.' as the decimal separator, so
        // BigDecimal can parse the text. A total of zero gives an infinite or NaN value whose
        // formatted text BigDecimal rejects, and the catch then stores null. Grouping is on by
        // default, so a result of 1000 or more would be written as "1,000" and end the same way.
        try {
            if ((primoTurno.getSectionsTot() != null) && (primoTurno.getSections() != null))
            {
                double value = ((double)primoTurno.getSections().doubleValue()/(double)primoTurno.getSectionsTot().doubleValue())*100d;

                NumberFormat nf = NumberFormat.getInstance( Locale.ENGLISH );
                nf.setMaximumFractionDigits(2);
                primoTurno.setSectionsPercentage(new BigDecimal(nf.format(value)));
            }
        } catch (Exception e) {
            primoTurno.setSectionsPercentage(null);
        }

        // Results are final when archivio equals BigDecimal.ONE by the scale-sensitive equals, or
        // when counted sections equal total sections by compareTo, which ignores scale: 200 of 200
        // is final, 199 of 200 is not. Only the non-final case stores the update date, so a final
        // row leaves the date as earlier rows set it.
        if(BigDecimal.ONE.equals(rs.getBigDecimal(indiceArchivio+1)))
        {
            primoTurno.setDefinitivo(true);
            definitivo=true;
        }
        else if((primoTurno.getSections() != null)
            &&(primoTurno.getSectionsTot() != null)
            &&(primoTurno.getSections().compareTo(primoTurno.getSectionsTot())==0)){
            primoTurno.setDefinitivo(true);
            definitivo=true;
        }
        else
        {
            // getDate returns only the date part of data_ultimo_aggiornamento.
            primoTurno.setUpdate(rs.getDate(indiceAggiornamento+1));
            primoTurno.setDefinitivo(false);
            definitivo=false;
        }

    }

    /**
     * Fills a coalition from its own row, taking the id from ID_TURNO_LISTA. If an equal candidate
     * is already in the list, that instance is updated instead of the new one. It does not add to
     * the list itself; the caller does that.
     */
    private SchedaRisultatiPrimoTurnoBean.Candidate setDataCoalizione(ResultSet rs,
                                                                      List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno,
                                                                      SchedaRisultatiPrimoTurnoBean.Candidate cand, String collegio
        , boolean byCollegio, String LOGPREFIX)	throws SQLException
    {
        cand.setId(rs.getLong(indice_idTurnoLista+1));
        if(primoTurnoCandidates.contains(cand) )
            cand=primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
        // Votes, percentage and seats are reset to zero on every coalition row, even for an entry
        // found in the list; the seats are logged but not taken from the row.
        cand.setVotes(BigDecimal.ZERO);
        cand.setVotesPercentage(BigDecimal.ZERO);

        log.info(LOGPREFIX + "Seggi coalizione= " +  rs.getBigDecimal(indice_Seggi+1) );

        cand.setSeats(BigDecimal.ZERO);

        // The coalition's name is read from the list-name column, column 4.
        cand.setName( NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)));

        // compareTo ignores scale, so both 1 and 1.0 mark the winner. The flag is only ever set to
        // true here, never cleared.
        if(rs.getBigDecimal(indice_Eletto+1)!=null && BigDecimal.valueOf(1).compareTo(rs.getBigDecimal(indice_Eletto+1))==0)
            cand.setWinner(true);

        log.info(LOGPREFIX + "Seggi coalizione= " +  rs.getBigDecimal(indice_Seggi+1) );
        // The image from column 21 is set only when a collegio argument was passed to
        // setFirstAndSecondTurnData.
        if(collegio!=null)
            cand.setImage(rs.getString(indiceImage+1)); // foto del candidato

        cand.setNomeCandidato(rs.getString(indice_nome_candidato+1));
        // Column 8 is read again and lower-cased when byCollegio is set, and a null value then
        // throws NullPointerException. Only getCameraSingoloComune passes a caller-supplied flag;
        // the other entry points pass false.
        if(byCollegio)
            cand.setNomeCandidato(rs.getString(indice_nome_candidato+1).toLowerCase());
        return cand;
    }

    /**
     * Attaches one list row to its coalition, identified by ID_COALIZIONE. A coalition not yet in
     * the list is added at once, so later list rows for it, and its own coalition row, find it
     * there.
     */
    private SchedaRisultatiPrimoTurnoBean.Candidate setDataLista(ResultSet rs,
                                                                 List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates, SchedaRisultatiPrimoTurnoBean primoTurno,
                                                                 SchedaRisultatiPrimoTurnoBean.Candidate cand, String LOGPREFIX)	throws SQLException
    {
        cand.setId(rs.getLong(indice_id_coalizione+1));
        if(primoTurnoCandidates.contains(cand) )
        {
            cand=primoTurnoCandidates.get(primoTurnoCandidates.indexOf(cand));
        }
        else
        {
            primoTurnoCandidates.add(cand);
        }
        SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
        //LISTE
        p = primoTurno.new PoliticList(rs.getLong(indice_idLista+1)
            , NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1))
            , rs.getBigDecimal(indice_percentualeVotiLista+1)
            , rs.getBigDecimal(indice_Seggi+1)
            , rs.getBigDecimal(indice_votiLista+1));
        log.debug(LOGPREFIX + "p.setImage("+rs.getString(indiceImage+1)+"); ");
        // The list symbol from column 21 becomes the list image.
        p.setImage(rs.getString(indiceImage+1));

        cand.getLists().add(p);
        return cand;
    }


    /**
     * Brik settings come from the year's default keys only, with no per-area override; a missing
     * key leaves the URL or the style null.
     */
    private BrikBean createBrik(int year, String LOGPREFIX) {
        BrikBean bean= new BrikBean();
        String brickUrl=  getProperty("pageServer.politiche.camera.senato.brik.default."+ year);
        log.info(LOGPREFIX + "brickUrl=" + brickUrl);
        bean.setBrikUrl(brickUrl);
        String brikStyle=  getProperty("pageServer.politiche.camera.senato.brik.default."+ year + ".style");
        log.info(LOGPREFIX + "brikStyle=" + brikStyle);
        bean.setBrikStyleClass(brikStyle);
        return bean;
    }

    /**
     * Collegio results page. Labels and links use the collegio's alias, while the query binds the
     * collegio name as given, upper-cased, so collegio must not be null.
     */
    public Map<String, Object> getCameraCollegioResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        log.info("[CAMERA-COLLEGIO-RISULTATI] Lettura dati per comune: "+ comune + " - "+provincia+ " - "+circoscrizione);

        // area stays null, so createRisultatiBean receives only the ente, and its brik key has no
        // area part.
        String area=null;
        String ente=null;
        ente = NamingConventionUtils.renderEnteName(getAlias(collegio));

        log.info("[CAMERA-COLLEGIO-RISULTATI] Lettura dati per collegio: "+collegio);
        log.debug("[CAMERA-COLLEGIO-RISULTATI] Area:" + area + " | Ente:" + ente);

        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(getAlias(collegio));
        model.put("breadCrumb",createBreadcrumb("Nazionale", getAlias(collegio), null, null, encodeCircoscrizione, null, null, anno, "camera", "politiche", "[CAMERA-COLLEGIO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        // byCollegio is false here, so candidate names keep their case, and passing collegio makes
        // setDataCoalizione set candidate images.
        setFirstAndSecondTurnData(model, anno,null,null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-COLLEGIO-RISULTATI] ");
        log.debug("[CAMERA-COLLEGIO-RISULTATI] Creazione contenuti correlati per "+collegio +" "+ anno);
        // Related links use the circoscrizione and point at its comuni list.
        model.put("contentutiCorrelatiCollegioPolitiche",createContenutiCorrelatiCollegio(circoscrizione,getAlias(collegio),anno));
        log.info("[CAMERA-COLLEGIO-RISULTATI] Creazione DataModel COMPLETATA con successo per "+provincia);
        return model;
    }

    /**
     * The brik key is built from optional parts: "pageServer.politiche.singoloComune.brik." +
     * encoded area + "." + encoded ente + "." + year, with each part and its dot left out when
     * null. For a null area and ente E the key is brik.<encoded E>.<year>; with both null it is
     * brik.<year>. The year's default key is the fallback.
     */
    private RisultatiBean createRisultatiBean(String area, String ente,int year){
        RisultatiBean bean= new RisultatiBean();
        bean.setAnno(year);
        String subUrlArea="";
        String subUrlEnte="";
        if(area!=null)
        {
            bean.setArea(NamingConventionUtils.renderEnteName(area));
            bean.setEncodedAreaName(NamingConventionUtils.encodeEnteName(area));
            // The encoded area is read back through the bean's getter, so the key uses whatever
            // setEncodedAreaName stored.
            subUrlArea= bean.getEncodedAreaName()+".";
        }

        if(ente!=null)
        {
            bean.setEnte(ente);
            // The ente is stored as passed and encoded only for the key.
            subUrlEnte= NamingConventionUtils.encodeEnteName(ente)+".";
        }

        String brickUrl=  getProperty("pageServer.politiche.singoloComune.brik."+ subUrlArea+subUrlEnte +year);
        if(brickUrl==null){
            brickUrl=  getProperty("pageServer.politiche.singoloComune.brik.default."+ year);
        }
        bean.setBrikUrl(brickUrl);
        // The style falls back independently of the URL.
        String brikStyle=  getProperty("pageServer.politiche.singoloComune.brik."+subUrlArea+subUrlEnte +year+".style");
        if(brikStyle==null){
            brikStyle=  getProperty("pageServer.politiche.singoloComune.brik.default."+ year + ".style");
        }
        bean.setBrikStyleClass(brikStyle);

        // Refresh is set only for the current calendar year, as in createSingoloComune.
        if(java.util.Calendar.getInstance().get(Calendar.YEAR)==year)
        {
            bean.setRefreshInterval(300);
        }
        return bean;
    }

    /**
     * Static helper that builds a single link to the circoscrizione's comuni page from the
     * circoscrizione argument alone, with the label "collegio".
     */
    public static ContentutiCorrelatiCollegioPoliticheBean createContenutiCorrelatiCollegio(String circoscrizione,String collegio, int year)
    {
        ContentutiCorrelatiCollegioPoliticheBean relatedContent = new ContentutiCorrelatiCollegioPoliticheBean();

        relatedContent.setCitiesInSame(new StringBuilder().append("/tg24/speciale_elezioni/politiche/")
                .append(year)
                .append("/")
                .append("camera")
                .append("/")
                .append( NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione))
                .append("/comuni")
                .append(".html")
                .toString());
        relatedContent.setCitiesInSameLabel("collegio");
        return relatedContent;
    }

    public Map<String, Object> getSingolaCircoscrizione(String circoscrizione, int annoElezione, String tipoElezione) throws Exception {
        // The query uses the upper-cased name, labels and links use it as given, and tipoElezione
        // is bound as the election description.
        String UCircoscrizione=circoscrizione.toUpperCase();
        Map<String, Object> model =new HashMap<String, Object>();
        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(circoscrizione);
        model.put("breadCrumb",createBreadcrumbCircoscrizione("Nazionale", circoscrizione, null, null, encodeCircoscrizione, null, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        model.put("dettaglioCircoscrizioni",createDettaglioCircoscrizione(UCircoscrizione, annoElezione, tipoElezione, "[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        model.put("contenutiCorrelatiCircoscrizioneCamera",createContenutiCorrelatiCircoscrizioneCamera(annoElezione,circoscrizione));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_CIRCOSCRIZIONE-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getSingolaProvincia(String circoscrizione, String provincia, int annoElezione, String tipoElezione) throws Exception {
        // The upper-cased name drives the query, while the breadcrumb receives names encoded with
        // encodeEnteName, which it then encodes again.
        String UProvincia=provincia.toUpperCase();
        Map<String, Object> model =new HashMap<String, Object>();
        String encodeCircoscrizione = NamingConventionUtils.encodeEnteName(circoscrizione);
        String encodeProvincia = NamingConventionUtils.encodeEnteName(provincia);
        model.put("breadCrumb",createBreadcrumbProvincia("Nazionale", circoscrizione, provincia, null, encodeCircoscrizione, encodeProvincia, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        model.put("dettaglioProvince",createDettaglioProvincia(UProvincia, annoElezione, tipoElezione, "[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        model.put("contenutiCorrelatiProvinciaPolitiche",createContenutiCorrelatiProvinceCamera(circoscrizione,provincia,annoElezione));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_PROVINCIA-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getSingolaRipartizioneEstera(int annoElezione, String tipoElezione) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        // List of foreign ripartizioni. Its related content runs the Nazionale+Estero seat check,
        // so building this model queries the database twice.
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera("Italiani all'estero", null, null, null, null, null, null, annoElezione, "camera", "politiche", "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("dettaglioRipartizioni",createDettaglioRipartizione(annoElezione, tipoElezione, "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("contenutiCorrelatiRipartizioneEsteroCamera",createContenutiCorrelatiRipartizioneCamera(annoElezione, "[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        model.put("brik",createBrik(annoElezione,"[CAMERA-SINGOLA_ESTERO-RISULTATI] "));
        return model;
    }

    public Map<String, Object> getCameraRipartizioneEsteroResult(String ripartizione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        String nazionale="Italiani all'estero";
        String area=ripartizione;

        // The ripartizione name is bound upper-cased as the ripartizione in the query, and both
        // area and ente are set, so the brik key includes "Italiani all'estero" and the
        // ripartizione, both encoded.
        String encodeRipartizione = NamingConventionUtils.encodeEnteName(ripartizione);
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera(nazionale, ripartizione, null, null, encodeRipartizione, null, null, anno, "camera", "politiche", "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(nazionale, area,anno));

        setFirstAndSecondTurnData(model, anno,ripartizione, nazionale,null,null,null, null, null, false, test, "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiRipartizioneEsteraPolitiche",createContenutiCorrelatiRipartizioneEsteraPolitiche(anno,"[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraNazioneResult(String nazione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Nazionale";
        String area=nazione;

        model.put("breadCrumb",createBreadcrumbNazione(nazionale, null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-NAZIONE-RISULTATI] "));
        // createRisultatiBean gets "Nazionale" as area and the nazione as ente, so the per-page
        // brik key includes both encoded names; the nazione is also the value bound as
        // nome_nazione.
        model.put("resultCamera", createRisultatiBean(nazionale, area,anno));

        setFirstAndSecondTurnData(model, anno,null, nazione,null,null,null, null, null, false, test, "[CAMERA-NAZIONE-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiNazionalePolitiche",createContenutiCorrelatiRisultatiNazionalePolitiche(anno,"[CAMERA-NAZIONE-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraEsteroResult(String txtEstero, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Italiani all'estero";
        model.put("breadCrumb",createBreadcrumbRipartizioneEstera("Italiani all'estero", null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-ESTERO-RISULTATI] "));
        // Only the ente is given, so the brik key uses the txtEstero value alone.
        model.put("resultCamera", createRisultatiBean(null, txtEstero,anno));

        // This prefix sends the call through the ripartizione branch of setFirstAndSecondTurnData,
        // with txtEstero as the ripartizione name; the related links below use the estero prefix.
        setFirstAndSecondTurnData(model, anno,txtEstero, nazionale,null,null,null, null, null, false, test, "[CAMERA-RIPARTIZIONE_ESTERO-RISULTATI] ");
        model.put("contenutiCorrelatiRisultatiEsteroPolitiche",createContenutiCorrelatiEsteroPolitiche(anno,"[CAMERA-ESTERO-RISULTATI] ") );
        return model;
    }

    public Map<String, Object> getCameraNazioneEsteroResult(String ripartizione, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();
        // Used only as the bound ripartizione name in test mode; outside test mode the
        // ripartizione argument is bound instead.
        String nazionale="ITALIA+ESTERO";
        model.put("breadCrumb",createBreadcrumbNazioneEstero("Totale seggi Nazionale + Estero", null, null, null, null, null, null, anno, "camera", "politiche", "[CAMERA-NAZIONE+ESTERO-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(null, ripartizione,anno));
        setFirstAndSecondTurnData(model, anno,ripartizione, nazionale,null,null,null, null, null, false, test, "[CAMERA-NAZIONE+ESTERO-RISULTATI] ");
        // This bean's links need no database check, unlike the other related-content builders.
        model.put("contenutiCorrelatiRisultatiEsteroPolitiche",createContenutiCorrelatiNazionaleEsteroPolitiche(anno) );
        return model;
    }

    public Map<String, Object> getCameraProvinciaResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String area=null;
        String ente=null;


        String encodeArea=null;
        String encodeCircoscrizione=null;
        String encodeProvincia=null;

        // When both are given, collegio replaces circoscrizione as the area, and the area then
        // feeds the brik key together with the provincia as ente.
        if(circoscrizione!=null){
            area=circoscrizione;
            // encodeCircoscrizione and encodeProvincia hold rendered names, which
            // createBreadcrumbProvincia encodes again.
            encodeCircoscrizione=NamingConventionUtils.renderEnteNamePolitiche(circoscrizione);
        }
        if(collegio!=null){
            area=collegio;
        }
        if(area!=null){
            encodeArea = NamingConventionUtils.renderEnteName(area);
        }
        if(provincia!=null){
            encodeProvincia = NamingConventionUtils.renderEnteNamePolitiche(provincia);
        }

        ente = provincia;
        model.put("breadCrumb",createBreadcrumbProvincia("Nazionale", circoscrizione, provincia, null, encodeCircoscrizione, encodeProvincia, null, anno, "camera", "politiche", "[CAMERA-PROVINCIA-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        setFirstAndSecondTurnData(model, anno,null, null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-PROVINCIA-RISULTATI] ");
        // createContenutiCorrelatiProvincia compares regione directly, so a null regione fails the
        // whole call after the results were already put in the model.
        model.put("contenutiCorrelatiRisultatiProvinciaPolitiche",createContenutiCorrelatiProvincia(regione,circoscrizione,provincia,anno) );

        return model;
    }

    public Map<String, Object> getCameraCircoscrizioneResult(String regione, String circoscrizione, String collegio, String provincia, String comune, int anno, boolean test) throws Exception {
        Map<String, Object> model =new HashMap<String, Object>();

        String nazionale="Nazionale";
        String area=null;
        // Only the ente is set, to the circoscrizione. The same name selects the Collegio or
        // Circoscrizione label and link through the pageServer.collegi.camera property.
        String ente=circoscrizione;

        String encodeCircoscrizione = NamingConventionUtils.renderEnteNamePolitiche(circoscrizione);
        model.put("breadCrumb",createBreadcrumbRisCircoscrizione(nazionale, circoscrizione, null, null, encodeCircoscrizione, null, null, anno, "camera", "politiche", "[CAMERA-CIRCOSCRIZIONE-RISULTATI] "));
        model.put("resultCamera", createRisultatiBean(area, ente,anno));

        setFirstAndSecondTurnData(model, anno,null, null,circoscrizione,collegio,regione, provincia, comune, false, test, "[CAMERA-CIRCOSCRIZIONE-RISULTATI] ");
        model.put("contenutiCorrelatiCircoscrizioneCamera",createContenutiCorrelatiRisCircoscrizioneCamera(anno, circoscrizione));

        return model;
    }

    protected void bindSource(DataSourcePool source) {
        // The pool stored here is what getConnection reads on every call.
        this.source = source;
    }

    protected void unbindSource(DataSourcePool pool) {
        // The field is cleared only when the pool being removed is the current one, so an unbind
        // for an older pool after a rebind keeps the newer pool.
        if (source == pool) {
            source = null;
        }
    }
}
