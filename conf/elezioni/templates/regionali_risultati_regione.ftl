<head><title>Elezioni regionali ${singolaRegione.anno?c}: risultati in ${singolaRegione.regionName} - Sky TG24</title></head>
<div class="risultati-regione" data-anno="${singolaRegione.anno?c}">
<h2>${singolaRegione.regionName}</h2>
<#if schedaRisultatiRegionali??><#assign s = schedaRisultatiRegionali>
<div class="scheda">
<h3>${s.title!}</h3>
<#if s.renderUpdate><p class="stato"><#if s.definitivo>Dati definitivi<#else>Sezioni scrutinate ${s.sections!0} su ${s.sectionsTot!0}<#if s.sectionsPercentage??> (${s.sectionsPercentage}%)</#if></#if></p></#if>
<ol class="candidati"><#list s.candidates as c>
<li class="<#if c.winner>eletto</#if>"><span class="nome">${c.name}</span><#if c.votes??> <span class="voti">${c.votes}</span></#if><#if c.votesPercentage??> <span class="percentuale">${c.votesPercentage}%</span></#if>
<ul class="liste"><#list c.lists as l><li>${l.name}<#if l.percentage??> ${l.percentage}%</#if><#if l.seats??> seggi ${l.seats}</#if></li></#list></ul></li></#list>
</ol>
</div>
<#else><p class="nessun-dato">Nessun risultato disponibile</p></#if>
<p class="correlati"><#if contenutiCorrelatiRegionali.previusElection??><a class="precedente" href="${contenutiCorrelatiRegionali.previusElection}">Elezione precedente</a></#if><#if contenutiCorrelatiRegionali.nextElection??> <a class="successiva" href="${contenutiCorrelatiRegionali.nextElection}">Elezione successiva</a></#if></p>
</div>
