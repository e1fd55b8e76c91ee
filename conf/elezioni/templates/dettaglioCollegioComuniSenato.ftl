<#include "politiche_risultati.ftl">
<@elenco "comuni del collegio ${dettaglioCollegi.nomeCollegio!}" dettaglioCollegi.tabellaComuni dettaglioCollegi.getElencoProvinceByChar "risultati_"/>
