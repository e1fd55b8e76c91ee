<head><title>${principaliRegioni.title!}</title></head>
<div class="fascione regionali<#if !principaliRegioni.visible> nascosto</#if>" data-anno="${annoElezione?c}">
<h2>${principaliRegioni.title!} ${principaliRegioni.description!}</h2>
<#list principaliRegioni.regioni as regione>
<div class="regione"><a href="/tg24/speciale_elezioni/regionali/${annoElezione?c}/risultati_${regione.encodedName}.html">${regione.name}</a><#if regione.percentualesezioni??> <span class="sezioni">${regione.percentualesezioni}%</span></#if>
<ul><#list regione.candidates as c><li<#if c.borderColor??> style="border-color:${c.borderColor}"</#if>>${c.name!}<#if c.percentage??> ${c.percentage}%</#if></li></#list></ul></div></#list>
</div>
