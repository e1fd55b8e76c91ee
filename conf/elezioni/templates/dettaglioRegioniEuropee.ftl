<head><title>Elezioni europee<#if annoElezione??> ${annoElezione?c}</#if>: le province - Sky TG24</title></head>
<div class="province-regione"<#if annoElezione??> data-anno="${annoElezione?c}"</#if>>
<#if dettaglioRegioni??><h2>${dettaglioRegioni.nomeRegione}</h2>
<ul><#list (dettaglioRegioni.getElencoComuniByChar("0"))![] as provincia>
<li><a href="risultati_provincia_${provincia.encodedNome}.html">${provincia.etichetta!}${provincia.nome}</a> <a href="provincia_${provincia.encodedNome}/comuni.html">comuni</a></li></#list>
</ul><#else><p class="nessun-dato">Nessuna provincia</p></#if>
</div>
