<head><title>${fascionePolitiche.title!}</title></head>
<div class="fascione politiche<#if !fascionePolitiche.visible> nascosto</#if>" data-anno="${fascionePolitiche.anno?c}">
<h2>${fascionePolitiche.title!} ${fascionePolitiche.description!}</h2>
<#list fascionePolitiche.regioni as area>
<div class="area" data-definitivo="${(area.definitivo?string("si","no"))!"-"}"><span class="nome">${area.name}</span><#if area.percentualesezioni??> <span class="sezioni">${area.percentualesezioni}%</span></#if>
<ul><#list area.candidates as c><li<#if c.borderColor??> style="border-color:${c.borderColor}"</#if>>${c.name!}<#if c.percentage??> ${c.percentage}%</#if></li></#list></ul></div></#list>
</div>
