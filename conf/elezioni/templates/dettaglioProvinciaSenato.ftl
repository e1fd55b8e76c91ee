<#include "politiche_risultati.ftl">
<@elenco "comuni della provincia di ${dettaglioProvince.nomeProvincia!}" dettaglioProvince.tabellaComuni dettaglioProvince.getElencoComuniByChar "risultati_"/>
