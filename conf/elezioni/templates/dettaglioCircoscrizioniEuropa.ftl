<head><title>Elezioni europee ${annoElezione?c}: le regioni della circoscrizione ${breadCrumb.circoscrizione!} - Sky TG24</title></head>
<div class="regioni-circoscrizione" data-anno="${annoElezione?c}">
<ul><#list dettCircoscrizioniEuropa.elencoRegioni as regione>
<li><a href="risultati_${regione.encodedNomeRegione}.html">${regione.nomeRegione}</a> <a href="${regione.encodedNomeRegione}/province.html">province</a></li></#list>
</ul>
</div>
