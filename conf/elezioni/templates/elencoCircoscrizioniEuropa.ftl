<head><title>Elezioni europee ${annoElezione?c}: le circoscrizioni - Sky TG24</title></head>
<div class="circoscrizioni-europee" data-anno="${annoElezione?c}">
<#list circoscrizioniEuropa.elencoCircoscrizioni as circ>
<#assign area = circ.isItaliaPiuEstero?string("italiani_estero_nazionale", "italia")>
<p class="${area}"><a href="../${area}/risultati_${circ.encodedNomeBreve}.html">${circ.nome}</a><#if !circ.isItaliaPiuEstero> <a href="../italia/${circ.encodedNomeBreve}/regioni.html">regioni</a></#if></p></#list>
</div>
