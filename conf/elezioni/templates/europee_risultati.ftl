<#-- the results of a European election area: the lists of schedaRisultatiPrimoTurno, with votes, percentage and seats -->
<#macro risultati titolo>
<head><title>Elezioni europee ${annoElezione?c}: risultati ${titolo} - Sky TG24</title></head>
<div class="risultati-europee" data-anno="${annoElezione?c}">
<p class="breadcrumb">Europee ${annoElezione?c}<#if breadCrumb.nazionale??> &gt; ${breadCrumb.nazionale}</#if><#if breadCrumb.circoscrizione??> &gt; ${breadCrumb.circoscrizione}</#if><#if breadCrumb.regione??> &gt; ${breadCrumb.regione}</#if><#if breadCrumb.provincia??> &gt; ${breadCrumb.provincia}</#if><#if breadCrumb.comune??> &gt; ${breadCrumb.comune}</#if></p>
<h2>${titolo}</h2>
<#assign s = schedaRisultatiPrimoTurno>
<#if s.renderUpdate><p class="stato"><#if s.definitivo>Dati definitivi<#else>Sezioni scrutinate ${s.sections!0} su ${s.sectionsTot!0}<#if s.sectionsPercentage??> (${s.sectionsPercentage}%)</#if></#if><#if s.affluencePercentage??> - affluenza ${s.affluencePercentage}%</#if></p></#if>
<table class="liste"><#list s.candidates as c><#list c.lists as l>
<tr><td class="lista"><#if l.image?has_content><img src="${l.image}"/> </#if>${l.name}</td><td class="percentuale"><#if l.percentage??>${l.percentage}%</#if></td><td class="voti"><#if l.votes??>${l.votes}</#if></td><td class="seggi"><#if l.seats??>${l.seats}</#if></td></tr></#list></#list>
</table>
<#if s.dataSource??><p class="fonte">Fonte: ${s.dataSource}</p></#if>
</div>
</#macro>
