<#include "politiche_risultati.ftl">
<@elenco "province della circoscrizione ${dettaglioCircoscrizioni.nomeCircoscrizione!}" dettaglioCircoscrizioni.tabellaProvince dettaglioCircoscrizioni.getElencoProvinceByChar "risultati_provincia_"/>
