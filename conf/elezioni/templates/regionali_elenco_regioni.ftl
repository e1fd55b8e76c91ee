<head><title>Elezioni regionali ${dettaglioRegioni.year?c}: le regioni al voto - Sky TG24</title></head>
<div class="elenco-regioni" data-anno="${dettaglioRegioni.year?c}">
<#list dettaglioRegioni.tabellaRegioni?values as regioni><ul><#list regioni as regione>
<li><#if regione.renderizza_link_dettaglio?? && regione.renderizza_link_dettaglio == 1><a href="risultati_${regione.encodedNome}.html">${regione.nome}</a><#else>${regione.nome}</#if></li></#list>
</ul></#list>
<#if brik?? && brik.brikUrl??><div class="brik ${brik.brikStyleClass!}" data-url="${brik.brikUrl}"></div></#if>
</div>
