<head><title>Elezioni comunali ${AnnoElezione?c}: i comuni al voto in ${dettaglioRegioni.nomeRegione} - Sky TG24</title></head>
<div class="elenco-comuni regione" data-anno="${AnnoElezione?c}">
<h2>${dettaglioRegioni.nomeRegione}</h2>
<#list dettaglioRegioni.tabellaComuni?keys?sort as iniziale>
<h3><#if iniziale == "0">Comuni superiori<#else>${iniziale}</#if></h3>
<ul><#list dettaglioRegioni.getElencoComuniByChar(iniziale) as comune>
<li class="<#if comune.superiore>superiore</#if><#if comune.ballottaggio?? && comune.ballottaggio == 2> ballottaggio</#if>"><#if comune.renderizza_link_dettaglio?? && comune.renderizza_link_dettaglio == 1><a href="${comune.encodedRegione}/risultati_${comune.encodedNome}.html">${comune.nome}</a><#else>${comune.nome}</#if></li></#list>
</ul></#list>
</div>
