<head><title>Elezioni comunali ${AnnoElezione?c}: i comuni al voto - Sky TG24</title></head>
<div class="elenco-comuni italia" data-anno="${AnnoElezione?c}">
<#if dettaglioItalia??><#list dettaglioItalia.tabellaComuni?keys?sort as iniziale>
<h3>${iniziale}</h3>
<ul><#list dettaglioItalia.getElencoComuniByChar(iniziale) as comune>
<li class="<#if comune.superiore>superiore</#if><#if comune.ballottaggio?? && comune.ballottaggio == 2> ballottaggio</#if>"><#if comune.renderizza_link_dettaglio?? && comune.renderizza_link_dettaglio == 1><a href="${comune.encodedRegione}/risultati_${comune.encodedNome}.html">${comune.nome}</a><#else>${comune.nome}</#if></li></#list>
</ul></#list></#if>
</div>
