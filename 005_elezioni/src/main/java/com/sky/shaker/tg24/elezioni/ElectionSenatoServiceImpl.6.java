package com.sky.shaker.tg24.elezioni;
import com.google.common.base.Throwables;
import com.sky.shaker.tg24.elezioni.generator.comparator.OrdinamentoCoalizioni;
import com.sky.shaker.tg24.elezioni.generator.template.beans.SchedaRisultatiPrimoTurnoBean;
import com.sky.shaker.tg24.elezioni.generator.util.DataUtils;
import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;
import com.sky.shaker.tg24.elezioni.generator.util.Util;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ElectionSenatoServiceImpl implements ElectionSenatoService {

	protected Logger log = LoggerFactory
	.getLogger(ElectionSenatoServiceImpl.class);
	

	protected static final Properties PROPERTIES = new Properties();

	
	private int indiceImage=20;
	private int indice_id_coalizione = 1;
	private int indice_nomeLista = 3;
	private int indice_votiLista=17;
	private int indice_percentualeVotiLista=4;
	private int indice_Seggi=5;
	
	
	
	private void setFirstAndSecondTurnData(Map<String, Object> model, int anno,
			String txtEstero, String nazione, String collegio, String regione, String provincia, String comune, boolean isRegTrentinoValle, boolean byCollegio, boolean queryPerDatiDitest, String LOGPREFIX) throws Exception {
		
		
		SchedaRisultatiPrimoTurnoBean primoTurno = new SchedaRisultatiPrimoTurnoBean();
		primoTurno.setAnnoCorrente(new GregorianCalendar().get(Calendar.YEAR)==anno);
		List<SchedaRisultatiPrimoTurnoBean.Candidate> primoTurnoCandidates = new ArrayList<SchedaRisultatiPrimoTurnoBean.Candidate>();
		Connection c = null;
		
		try {
			c = getConnection();
			ResultSet rs = null;
			PreparedStatement pstmt = null;
			String query = null;
			String tipoElezione = "Senato";
			
			if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")){
				if(queryPerDatiDitest){
					log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno){
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else{
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
					tipoElezione = "Camera";
				}else{
					log.info("UTILIZZO QUERY DI PRODUZIONE");
					if(Calendar.getInstance().get(Calendar.YEAR)==anno){
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}else{
						query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione =? AND ael.descrizione =? \tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
					}
				}
			}else{
				if(LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}else{
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}else{
							query = "\tSELECT DISTINCT tel.id_turno_elezione,\t\t\t\t  tli.ID_COALIZIONE,\t\t\t\t  ali.id_lista,\t\t\t\t  ali.nome_lista,\t\t\t\t  tli.percentuale_voti_lista,\t\t\t\t  tli.seggi_lista,\t\t\t'NON DISPONIBILE' as NOME_CANDIDATO, 'NON DISPONIBILE'as COGNOME_CANDIDATO,NULL as VOTI_CANDIDATO,NULL as PERCENTUALE_VOTI_CANDIDATO,\t  atu.descrizione_turno,\t\t\t\t  tel.totale_sezioni,\t\t\t\t  tel.PARZIALE_SEZIONI,\t\t\t\t  tel.data_ultimo_aggiornamento,\t\t\t\t  tel.votanti_tot,\t\t\t\t  tel.percentuale_votanti,\t\t\t\t  ael.archivio,\t\t\t\t  tli.voti_lista,\t\t\tNULL,\t  sDa.descrizione_sorgente,\t\t\t\t  tLi.simbolo_lista,\t\t\t\t  tLi.ID_TURNO_LISTA\t\t\t\tFROM SKYEL2012.SKYIT_anagrafica_elezione aEl\t\t\t\tJOIN SKYEL2012.SKYIT_ente_elezione eEl\t\t\t\tON eel.id_elezione = ael.id_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_turno_elezione tel\t\t\t\tON tel.id_ente_elezione = eel.id_ente_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_turno aTu\t\t\t\tON tel.id_turno = atu.id_turno\t\t\t\tJOIN SKYEL2012.SKYIT_sorgente_dati sDa\t\t\t\tON sDa.id_sorgente = eEl.id_sorgente\t\t\t\tJOIN SKYEL2012.SKYIT_turno_lista tLi\t\t\t\tON tli.id_turno_elezione = tel.id_turno_elezione\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_lista aLi\t\t\t\tON tli.id_lista = ali.id_lista\t\t\t\tJOIN SKYEL2012.SKYIT_anagrafica_ripartizione aCo\t\t\t\tON eel.id_ripartizione     = aco.id_ripartizione\t\t\t\tWHERE ael.anno_elezione    =?\tAND ael.descrizione        =?\t\tAND eel.id_nazione        IS NULL\t\t\t\tAND eel.id_consolato      IS NULL\t\t\t\tAND eel.id_ripartizione   IS NOT NULL\t\t\t\tAND eel.id_collegio       IS NULL\t\t\t\tAND eel.id_circoscrizione IS NULL\t\t\t\tAND eel.id_regione        IS NULL\t\t\t\tAND eel.id_provincia      IS NULL\t\t\t\tAND eel.id_comune         IS NULL\t\t\t\tAND aCo.nome_ripartizione  =? \tORDER BY tli.ID_COALIZIONE DESC,\t\t\t\t  tli.percentuale_voti_lista ASC\t\t\t";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-NAZIONE-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						} else {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						if (Calendar.getInstance().get(Calendar.YEAR) == anno) {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null  and aCo.nome_nazione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";

						} else {
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_nazione aCo on eel.id_nazione = aco.id_nazione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is null and eel.id_provincia is null and eel.id_comune is null and aCo.nome_nazione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-REGIONE-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:senato)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info("UTILIZZO QUERY DI PRODUZIONE");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null  and aRe.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and aRe.nome_regione=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-COLLEGIO-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
						   
							if(Calendar.getInstance().get(Calendar.YEAR)==anno){
								
								 // Trentino-Alto Adige and Valle d'Aosta: results are read at region level, grouped by list
								 if(isRegTrentinoValle){
									 query = "SELECT distinct tel.id_turno_elezione,ali.ccp as ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,null as nome,null as cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, ali.ccp as ccp FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and tli.id_coalizione is not null  and aRe.nome_regione=? ORDER BY tli.percentuale_voti_lista ASC";
									log.info(LOGPREFIX+"Livello regione realtime. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }else{
									 query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null  and aCo.nome_collegio=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
										log.info(LOGPREFIX+"Livello collegio archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }
							}else{
								
								 if(isRegTrentinoValle){
									 query = "SELECT distinct tel.id_turno_elezione,ali.ccp as ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,null as nome,null as cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, ali.ccp as ccp FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_regione aRe on eel.id_regione = aRe.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_provincia is null and eel.id_comune is null and tli.id_coalizione is not null  and aRe.nome_regione=? ORDER BY tli.percentuale_voti_lista ASC";
									log.info(LOGPREFIX+"Livello regione archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
								 }else{
									 query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_collegio aCo on eel.id_collegio = aco.id_collegio WHERE ael.anno_elezione= ? and ael.descrizione= ? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_collegio is not null and eel.id_circoscrizione is null and eel.id_regione is not null and eel.id_comune is null and aCo.nome_collegio=? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
											log.info(LOGPREFIX+"Livello collegio archivio. Parametri setFirstAndSecondTurnData(regione: " + regione + ", collegio: " + collegio+")");
										}
							}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-PROVINCIA-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn(LOGPREFIX+"UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}else{
							query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info(LOGPREFIX+"UTILIZZO QUERY DI PRODUZIONE");
							if(Calendar.getInstance().get(Calendar.YEAR)==anno){
								query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
							}else{
								query = "SELECT distinct tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_provincia aCo on eel.id_provincia = aco.id_provincia join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_provincia=? and eel.id_nazione is not null and eel.id_consolato is null and eel.id_ripartizione is null and eel.id_provincia is not null and eel.id_comune is null and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
										}
					}
				}else
					if(LOGPREFIX.equals("[SENATO-COMUNE-RISULTATI] ")){
					if(queryPerDatiDitest){
						log.warn("UTILIZZO QUERY E DATI NON REALISTICI PER TEST (causa dati non sufficienti per le politiche:camera)");
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						else{
							
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and aCo.nome_comune=?  and are.nome_regione= ? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						tipoElezione = "Camera";
					}else{
						log.info("UTILIZZO QUERY DI PRODUZIONE");
						
						if(Calendar.getInstance().get(Calendar.YEAR)==anno){
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione=? and ael.descrizione=? and aCo.nome_comune=? and are.nome_regione=? ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
						else{
							query = "SELECT tel.id_turno_elezione,tli.ID_COALIZIONE,ali.id_lista,ali.nome_lista,tli.percentuale_voti_lista,tli.seggi_lista,aca.nome,aca.cognome,tca.voti_candidato,tca.percentuale_voti_candidato,atu.descrizione_turno,tel.totale_sezioni,tel.PARZIALE_SEZIONI,tel.data_ultimo_aggiornamento,tel.votanti_tot,tel.percentuale_votanti,ael.archivio,tli.voti_lista,tca.eletto, sDa.descrizione_sorgente, tLi.simbolo_lista, tLi.ID_TURNO_LISTA, sDa.descrizione_sorgente FROM SKYEL2012.SKYIT_anagrafica_elezione aEl join SKYEL2012.SKYIT_ente_elezione eEl on eel.id_elezione = ael.id_elezione join SKYEL2012.SKYIT_anagrafica_comune aCo on eel.id_comune = aco.id_comune join SKYEL2012.SKYIT_turno_elezione tel on tel.id_ente_elezione = eel.id_ente_elezione join SKYEL2012.SKYIT_anagrafica_turno aTu on tel.id_turno = atu.id_turno join SKYEL2012.SKYIT_turno_candidato tCA on tel.id_turno_elezione = tca.id_turno_elezione join SKYEL2012.SKYIT_sorgente_dati sDa on sDa.id_sorgente = eEl.id_sorgente join SKYEL2012.SKYIT_anagrafica_candidato aCA on tca.id_candidato = aca.id_candidato join SKYEL2012.SKYIT_turno_lista tLi on tli.id_candidato = tca.id_candidato and tli.id_turno_candidato=tca.id_turno_candidato join SKYEL2012.SKYIT_anagrafica_lista aLi on tli.id_lista = ali.id_lista join SKYEL2012.SKYIT_anagrafica_provincia apr on aco.id_provincia=apr.id_provincia join SKYEL2012.SKYIT_anagrafica_regione are on are.id_regione=apr.id_regione WHERE ael.anno_elezione= ? and ael.descrizione= ? and aCo.nome_comune=?  and are.nome_regione= ? and (tca.percentuale_voti_candidato!=-1 or tca.percentuale_voti_candidato is null) and (tca.voti_candidato!=0 or tca.voti_candidato is null)ORDER BY tli.ID_COALIZIONE DESC, tli.percentuale_voti_lista ASC";
						}
					}
				}

			}
			pstmt = c.prepareStatement(query,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
			
			if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
				pstmt.setInt(1, anno);
				pstmt.setString(2, tipoElezione);
					
				if(LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					pstmt.setString(3, txtEstero.toUpperCase());
				}else
					if(queryPerDatiDitest){
						
						pstmt.setString(3, nazione.toUpperCase());
					}else
						pstmt.setString(3, txtEstero.toUpperCase());
	        }else 
				if(LOGPREFIX.equals("[SENATO-NAZIONE-RISULTATI] ")){
	        	pstmt.setInt(1, anno);
	        	pstmt.setString(2, tipoElezione);
	        	pstmt.setString(3, nazione.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-REGIONE-RISULTATI] ")){
	    		pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
	    		pstmt.setString(3, regione.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-COLLEGIO-RISULTATI] ")) {
	        	pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
		    pstmt.setString(3, collegio.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-PROVINCIA-RISULTATI] ")) {
	        	pstmt.setInt(1, anno);
			pstmt.setString(2, tipoElezione);
				pstmt.setString(3, provincia.toUpperCase());
	        }else 
	        	if(LOGPREFIX.equals("[SENATO-COMUNE-RISULTATI] ")) {
	        		pstmt.setInt(1, anno);
					pstmt.setString(2, tipoElezione);
	        		pstmt.setString(3, comune.toUpperCase());
	        		pstmt.setString(4, regione.toUpperCase());
	        }

			rs = pstmt.executeQuery();
			
			log.info(LOGPREFIX+" Sono stati restituiti "+(rs!=null?Util.resultSetSize(rs):"null")+" risultati.");
			boolean renderAllDataPrimoTurno = getRenderAllData(""+anno,"pageServer.renderAllData.politiche.", "[REGIONALI-REGIONE-RISULTATI] ");
			primoTurno.setRenderUpdate(renderAllDataPrimoTurno);
			while(rs.next()) {
				setGeneralInfo(rs, primoTurno);
				log.debug(LOGPREFIX+"definitivo:"+primoTurno.isDefinitivo());
				log.debug(LOGPREFIX+"data aggiornamento: "+primoTurno.getUpdate());
				
				SchedaRisultatiPrimoTurnoBean.Candidate cand = primoTurno.new Candidate();
				if(LOGPREFIX.equals("[SENATO-ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-NAZIONE+ESTERO-RISULTATI] ")||LOGPREFIX.equals("[SENATO-RIPARTIZIONE_ESTERO-RISULTATI] ")){
					// abroad results: every row is a list without a coalition
					log.debug(LOGPREFIX+"setDataLista");
					cand.setListaSenzaCoalizione(true);
					SchedaRisultatiPrimoTurnoBean.PoliticList p = null;
					p = primoTurno.new PoliticList(rs.getLong(3), NamingConventionUtils.renderEnteNamePolitiche(rs.getString(indice_nomeLista+1)), rs.getBigDecimal(indice_percentualeVotiLista+1), rs.getBigDecimal(indice_Seggi+1), rs.getBigDecimal(indice_votiLista+1));
					log.debug(LOGPREFIX+"p.setImage("+rs.getString(indiceImage+1)+"); ");
					p.setImage(rs.getString(indiceImage+1));
					
					cand.getLists().add(p);
					log.debug("test primoTurnoCandidates.contains");					
					primoTurnoCandidates.add(cand);
				
				}else{
					
					if(rs.getString(indice_id_coalizione+1)==null){
						cand = setDataCoalizione(rs, primoTurnoCandidates, primoTurno, cand, collegio, byCollegio,LOGPREFIX);
					}else{
						
						cand = setDataLista(rs, primoTurnoCandidates, primoTurno, cand,LOGPREFIX);
					}

					if(!primoTurnoCandidates.contains(cand)){
						primoTurnoCandidates.add(cand);
						
					}
				}
			}
			
		   if(primoTurnoCandidates!=null){	
			   DataUtils.correzioneDatiPerPolitiche(primoTurnoCandidates);	
		   
				OrdinamentoCoalizioni.ordinaRisultati(primoTurno,  primoTurnoCandidates,  byCollegio,  LOGPREFIX, PROPERTIES);

					primoTurno.getCandidates().addAll(primoTurnoCandidates);
				if (log.isDebugEnabled()) {
						StringBuffer buffer = new StringBuffer();
						buffer.append("Elenco coalizioni e liste caricate per il comune " + comune + " - " + provincia + ":\n");
						for (SchedaRisultatiPrimoTurnoBean.Candidate cand : primoTurnoCandidates) {
							buffer.append("\tCoalizione: " + cand.getName() + "\n");
							for (SchedaRisultatiPrimoTurnoBean.PoliticList p : cand.getLists()) {
								buffer.append("\t\tLista: " + p.getName() + "\n");
							}
						}
						log.debug(LOGPREFIX+buffer.toString());
					}
			}
			
			model.put("schedaRisultatiPrimoTurno", primoTurno);
		} catch (Exception e) {
			throw new Exception(LOGPREFIX+" Errore durante la creazione"+e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (SQLException e) {
				log.error(LOGPREFIX+" "+Throwables.getStackTraceAsString(e));
			}
		}
		
	}

}
