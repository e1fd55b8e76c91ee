<head><title>${principaliCitta.title!}</title></head>
<div class="fascione comunali<#if !principaliCitta.visible> nascosto</#if>" data-anno="${principaliCitta.year?c}">
<h2>${principaliCitta.title!} ${principaliCitta.description!}</h2>
<#list principaliCitta.cities as city>
<div class="citta" data-definitivo="${(city.definitivo?string("si","no"))!"-"}"><a href="/tg24/speciale_elezioni/comunali/${principaliCitta.year?c}/${city.encodedRegion}/risultati_${city.encodedName}.html">${city.name}</a><#if city.percentualeSezioni??> <span class="sezioni">${city.percentualeSezioni}%</span></#if>
<ul><#list city.candidates as c><li>${c.name!}<#if c.percentage??> ${c.percentage}%</#if></li></#list></ul></div></#list>
</div>
