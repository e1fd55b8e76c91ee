<#include "politiche_risultati.ftl">
<@elenco "collegi della regione ${dettaglioCircoscrizioni.nomeCircoscrizione!}" dettaglioCircoscrizioni.tabellaProvince dettaglioCircoscrizioni.getElencoProvinceByChar "risultati_collegio_"/>
