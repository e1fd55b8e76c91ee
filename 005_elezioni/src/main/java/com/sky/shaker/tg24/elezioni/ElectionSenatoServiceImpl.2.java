package com.sky.shaker.tg24.elezioni;

import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import freemarker.template.utility.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

  protected Logger log = LoggerFactory.getLogger(ElectionSenatoServiceImpl.class);

	private BreadcrumbBean createBreadcrumb(String nazionale, String circoscrizione, String regione, String collegio, String provincia, String comune,
			String encodeCircoscrizione, String encodeRegione,  String encodeCollegio, String encodeProvincia, String encodeComune, int anno,
			String electionType, String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(circoscrizione));
		if (collegio != null) {
			if(regione != null && regione.equals("VALLE"))
				breadcrumb.setCircoscrizione("Collegio Valle d'Aosta");
			else if ((regione != null && regione.equals("TRENTINO")))
				breadcrumb.setProvincia("Collegio di " + StringUtil.capitalize(collegio));
		}
		if (regione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeCollegio != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeCollegio));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		return breadcrumb;
	}


	private BreadcrumbBean createBreadcrumbSingolaRipartizioneEstero(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno,
			String electionType, String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori del BreadcrumbBean dell'elenco delle ripartizioni estere:\n" + breadcrumb.toString());
		return breadcrumb;
	}

	private BreadcrumbBean createBreadcrumbNazione(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		log.info(LOGPREFIX + "Creazione breadcrumb: path /" + NamingConventionUtils.encodeEnteName(nazionale));
		log.info(LOGPREFIX + "Creazione breadcrumb: string " + NamingConventionUtils.encodeEnteName(nazionale));
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(circoscrizione);
		if (provincia != null)
			breadcrumb.setProvincia(provincia);
		if (comune != null)
			breadcrumb.setComune(comune);
		if (circoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione));
		if (provincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(provincia));
		if (comune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(comune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori del BreadcrumbBean del risulato Nazionale al Senato: \n" + breadcrumb.toString());
		return breadcrumb;
	}


	private BreadcrumbBean createBreadcrumbEstero(String nazionale, String regione, String provincia, String comune,
			String encodeRegione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean del risulato Estero:\n" + breadcrumb.toString());
		return breadcrumb;
	}

	private BreadcrumbBean createBreadcrumbNazioneEstero(String nazionale, String circoscrizione, String provincia, String comune,
			String encodeCircoscrizione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (circoscrizione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeCircoscrizione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean dei risultati della Ripartizione Estera=" + circoscrizione  + " : \n" + breadcrumb.toString());
		return breadcrumb;
	}


	private BreadcrumbBean createBreadcrumbProvincia(String nazionale, String regione, String provincia, String comune,
			String encodeRegione, String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche) {
		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null)
			breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize("Provincia di " + NamingConventionUtils.renderEnteName(provincia)));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
			breadcrumb.setTipoPolitiche(tipoPolitiche);
		return breadcrumb;
	}

	private BreadcrumbBean createBreadcrumbCollegio(String nazionale, String regione, String collegio, String comune,
			String encodeRegione,  String encodeCollegio, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null) {
			if(regione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {
				if(collegio!=null && collegio.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {
					breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
				} else {
					breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
					if(collegio!=null) breadcrumb.setProvincia("Collegio di " + StringUtil.capitalize(collegio));
				}


			} else {
				breadcrumb.setCircoscrizione(StringUtil.capitalize("Collegio "+collegio));
			}
		}

		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeCollegio != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeCollegio));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "Valori della BreadcrumbBean del risultato dell collegio=" + regione +"\n" + breadcrumb.toString());
		return breadcrumb;
	}


	private BreadcrumbBean createBreadcrumbRegione(String nazionale, String regione, String provincia, String comune,
			String encodeRegione,  String encodeProvincia, String encodeComune, int anno, String electionType,
			String tipoPolitiche, String LOGPREFIX) {

		BreadcrumbBean breadcrumb = new BreadcrumbBean();
		if (nazionale != null)
			breadcrumb.setNazionale(nazionale);
		if (regione != null) {
			boolean isCollegio = false;
			boolean isCollegioAosta = false;
			String collegiSenato = getProperty("pageServer.collegi.senato");
			log.debug("[Elezioni Politiche Senato] collegiSenato= "+collegiSenato);
			if(collegiSenato!=null) {
				for (String collegio : collegiSenato.split(";")) {
					log.debug("[Elezioni Politiche Senato] collegio= "+collegio);
					if(regione.equalsIgnoreCase(collegio) && regione.equalsIgnoreCase(this.getProperty("pageServer.collegio.senato.valle.d.aosta"))) {
						log.debug("[Elezioni Politiche Senato] Si tratta del collegio Valle D'Aosta del sanato: la breadcrumb deve avere il riferimento al Collegio.");
						isCollegioAosta = true;
						isCollegio = true;
						break;
					} else if (regione.equalsIgnoreCase(collegio) && !regione.equalsIgnoreCase(this.getProperty("pageServer.collegio.senato.valle.d.aosta"))) {
						log.debug("[Elezioni Politiche Senato] Si tratta del collegio trentino alto Adige del sanato: la breadcrumb non deve avere il riferimento al Collegio.");
						isCollegioAosta = false;
						isCollegio = true;
						break;

					}
				}
			}
			if(isCollegio && isCollegioAosta){
				breadcrumb.setCircoscrizione("Collegio " + StringUtil.capitalize(regione));
			} else {
				breadcrumb.setCircoscrizione(StringUtil.capitalize(regione));
			}

		}
		if (provincia != null)
			breadcrumb.setProvincia(StringUtil.capitalize(provincia));
		if (comune != null)
			breadcrumb.setComune(StringUtil.capitalize(comune));
		if (encodeRegione != null)
			breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
		if (encodeProvincia != null)
			breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
		if (encodeComune != null)
			breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
		if (anno > 0)
			breadcrumb.setAnno(anno);
		if (electionType != null)
			breadcrumb.setElectionType(electionType.toLowerCase());
		if (tipoPolitiche != null)
				breadcrumb.setTipoPolitiche(tipoPolitiche);
		log.debug(LOGPREFIX + "[Elezioni Politiche Senato] Valori della BreadcrumbBean del risulato della regione=" + regione  + " : \n" + breadcrumb.toString());
		return breadcrumb;
	}


}
