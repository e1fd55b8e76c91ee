<head><title>Elezioni europee ${annoElezione?c} - Sky TG24</title></head>
<div class="fascione europee<#if !visible> nascosto</#if>" data-anno="${annoElezione?c}">
<#assign s = schedaRisultatiPrimoTurno>
<#if s.renderUpdate && s.sectionsPercentage??><p class="sezioni">${s.sectionsPercentage}%</p></#if>
<ol><#list s.candidates as c><#list c.lists as l><li>${l.name}<#if l.percentage??> ${l.percentage}%</#if></li></#list></#list></ol>
</div>
