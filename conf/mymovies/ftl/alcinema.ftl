<#macro film f><li data-film="${f.id_film?c}"><a href="${urlCinema}/${f.id_film?c}.html">${f.titolo}</a><#if f.data_uscita??> <span class="uscita">${f.data_uscita?date?string("dd/MM/yyyy")}</span></#if><#if f.regia?has_content> <span class="regia"><#list f.regia as r>${r.nome} ${r.cognome}<#if r_has_next>, </#if></#list></span></#if></li></#macro>
<div class="alcinema ${type}" data-pages="${pagecount?c}"<#if pageindex??> data-page="${pageindex?c}"</#if>>
<#if initial??><ul class="initial"><#list initial as f><@film f/></#list></ul></#if>
<#if primary??><#list primary as pagina><#if !pageindex?? || pagina_index == pageindex><ul class="page"><#list pagina as f><@film f/></#list></ul></#if></#list></#if>
</div>
