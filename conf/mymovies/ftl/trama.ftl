<div class="scheda ${type}" data-film="${id_film?c}">
<h1>${titolo}<#if titolo_orig??> (${titolo_orig})</#if></h1>
<p class="info"><#if genere??>${genere}</#if><#if anno_prod??> ${anno_prod?c}</#if></p>
<#if regia??><p class="regia">Regia di <#list regia as r>${r.nome} ${r.cognome}<#if r_has_next>, </#if></#list></p></#if>
<#if cast??><p class="cast">Con <#list cast as a>${a.nome} ${a.cognome}<#if a_has_next>, </#if></#list></p></#if>
<div class="trama">${trama}</div>
</div>
