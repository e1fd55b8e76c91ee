<head><title>Elezioni europee ${annoElezione?c}: i comuni della provincia di ${dettaglioProvince.nomeProvincia} - Sky TG24</title></head>
<div class="comuni-provincia" data-anno="${annoElezione?c}">
<h2>${dettaglioProvince.nomeProvincia}</h2>
<#list dettaglioProvince.tabellaComuni?keys?sort as iniziale>
<h3><#if iniziale == "0">Comuni superiori<#else>${iniziale}</#if></h3>
<ul><#list dettaglioProvince.getElencoComuniByChar(iniziale) as comune>
<li><#if comune.renderizza_link_dettaglio?? && comune.renderizza_link_dettaglio == 1><a href="risultati_${comune.encodedNome}.html">${comune.nome}</a><#else>${comune.nome}</#if></li></#list>
</ul></#list>
</div>
