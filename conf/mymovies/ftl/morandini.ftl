<div class="scheda ${type}" data-film="${id_film?c}">
<h1>${titolo}<#if anno_prod??> (${anno_prod?c})</#if></h1>
<#if regia??><p class="regia">Regia di <#list regia as r>${r.nome} ${r.cognome}<#if r_has_next>, </#if></#list></p></#if>
<#if stelle??><p class="stelle">${stelle}</p></#if>
<div class="giudizio">${giudizio}</div>
</div>
