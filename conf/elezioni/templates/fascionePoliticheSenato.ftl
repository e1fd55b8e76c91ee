<#include "fascionePolitiche.ftl">
<#list regioniChiaveSenato.regioni as area>
<div class="regioni-chiave"><span class="nome">${area.name!}</span>
<#list area.candidates as regione><div class="regione" data-definitivo="${(regione.definitivo?string("si","no"))!"-"}"><span class="nome">${regione.descrizione!}</span>
<ul><#list regione.coalitiones as c><li<#if c.colore??> style="border-color:${c.colore}"</#if>>${c.nome!}<#if c.percentuale??> ${c.percentuale}%</#if></li></#list></ul></div></#list></div></#list>
