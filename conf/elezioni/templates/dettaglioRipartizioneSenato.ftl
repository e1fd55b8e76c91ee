<#include "politiche_risultati.ftl">
<@elenco "ripartizioni estere" dettaglioRipartizioni.tabellaRipartizioni dettaglioRipartizioni.getElencoRipartizioniByChar "risultati_"/>
