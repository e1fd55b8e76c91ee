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

@SuppressWarnings("unused")
public class ElectionCameraServiceImpl implements ElectionCameraService {
    
	protected Logger log = LoggerFactory.getLogger(ElectionCameraServiceImpl.class);	

	private DataSourcePool source;
	
	protected void activate(final ComponentContext componentContext) {
		// Relays the component properties to the configuration.
		this.configure(componentContext.getProperties());
	}
	
	protected void configure(final Dictionary<?, ?> properties) {
		// Read the properties.
		this.applicationPath = OsgiUtil.toString(properties.get("application-path"), null);
		this.applicationProperties = OsgiUtil.toString(properties.get("application-properties"), null);
		this.dsName = OsgiUtil.toString(properties.get("dsName"), null);		
		this.templatesDirs = OsgiUtil.toString(properties.get("templates_dirs"), null);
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
	
	protected String confPath = System.getProperty("cq.home.conf");
	
	protected String applicationPath;
	protected String applicationProperties;
	protected String dsName;
	
	protected String templatesDirs;
	
	/**
	 * @return TemplateLoader[]
	 */
	public TemplateLoader[] getTemplatePaths() {
		// Initializes the TemplateLoader array.
		TemplateLoader[] multiLoader = null;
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
		return PROPERTIES.getProperty(key);		
	}
	
	/**
	 * @return DataBase Connection.
	 */
	private Connection getConnection() {
		// Initializes the DataBase connection object.
		DataSource dataSource = null;
		Connection con = null;
		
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
	
	private static int indice_seggiLista = 5;
	
	/**
	 * @return Presence of lists results.
	 * @throws Exception
	 */
	public boolean mostraSeCiSonoRisultati( String query, Map<String,Object> param, String LOGPREFIX ) throws Exception {
		// Initializes the connection object.
		Connection c = null;
		try {
			// Get the connection to DB
			c = getConnection();					
			// Execute the query
			ResultSet rs = null;
			PreparedStatement pstmt = null;									
			pstmt = c.prepareStatement( query, ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY );			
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
			while ( rs.next() ) {
				// Reads the seats value of the list.
				if ( rs.getBigDecimal( indice_seggiLista + 1 ) != null ) {
					val = rs.getBigDecimal( indice_seggiLista + 1 );
					// A non-zero value means there are results.
					if ( !val.equals( BigDecimal.ZERO ) ) {
						return true;
					}
				}
			}						
		} catch ( Exception e ) {
			throw new Exception(LOGPREFIX + "Errore durante la verifica della presenza dei dati per Nazionale+Estero. \n" + e);
		} finally {			
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error( LOGPREFIX+" "+Throwables.getStackTraceAsString(e) );					
			}															
		}					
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
		try {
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
		final String UCircoscrizione = collegio.toUpperCase();
		final String encodeCircoscrizione = NamingConventionUtils.encodeEnteName( getAlias( collegio ) );
		
		// Initialize model
		final Map<String, Object> model = new HashMap<String, Object>();
		// Inserts data into model.
		model.put("breadCrumb", createBreadcrumb( "Nazionale", getAlias( collegio ), null, null, encodeCircoscrizione, null, null, year, "camera", "politiche", "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] " ) );
		model.put("dettaglioCollegi", createDettaglioCollegio(UCircoscrizione, year, test, "[CAMERA-SINGOLO_COLLEGIO-RISULTATI] "));
		model.put("contenutiCorrelatiCollegioPolitiche" , createContenutiCorrelatiCollegioCamera(year, getAlias( collegio ) ));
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
		log.debug( LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle province della circoscrizione=" + circoscrizione + " : \n" + breadcrumb.toString() );
		return breadcrumb;
	}
	
	private BreadcrumbBean createBreadcrumbRisCircoscrizione( String nazionale, String circoscrizione, String provincia, String comune, String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType, String tipoPolitiche, String LOGPREFIX ) {				
		// Inserts data into breadcrumb.
		// Initializes the BreadcrumbBean.
		final BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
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
		if (nazionale != null) {
			breadcrumb.setNazionale(nazionale);
		}
		if (circoscrizione != null) {
			breadcrumb.setCircoscrizione("Circ. " + StringUtil.capitalize(circoscrizione));
		}
		if (provincia != null) {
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
				breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
				breadcrumb.setProvincia(StringUtil.capitalize( comune ) );
				breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche( encodeCircoscrizione ));
				breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche( encodeComune ));
			} else {
				breadcrumb.setCircoscrizione("Circ. " + StringUtil.capitalize(circoscrizione));
				breadcrumb.setProvincia(StringUtil.capitalize("Provincia di " + provincia ) );
				breadcrumb.setComune( StringUtil.capitalize( comune ) );
				breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche( encodeCircoscrizione ));
				breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche( encodeProvincia ));
				breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche( encodeComune ));
			}				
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
		log.info( LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName( nazionale ) );
		log.info( LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName(nazionale ) );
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
}
