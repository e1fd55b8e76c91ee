<#include "politiche_risultati.ftl">
<@elenco "province della regione ${dettaglioCircoscrizioni.nomeCircoscrizione!}" dettaglioCircoscrizioni.tabellaProvince dettaglioCircoscrizioni.getElencoProvinceByChar "risultati_provincia_"/>
