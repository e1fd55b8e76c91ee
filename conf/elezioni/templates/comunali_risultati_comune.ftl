<#macro scheda s css>
<div class="scheda ${css}"<#if s.renderUpdate> data-sezioni="${s.sections!}/${s.sectionsTot!}"</#if>>
<h3>${s.title!}</h3>
<#if s.renderUpdate><p class="stato"><#if s.definitivo>Dati definitivi<#else>Sezioni scrutinate ${s.sections!0} su ${s.sectionsTot!0}<#if s.sectionsPercentage??> (${s.sectionsPercentage}%)</#if></#if><#if s.affluencePercentage??> - affluenza ${s.affluencePercentage}%</#if></p></#if>
<ol class="candidati"><#list s.candidates as c>
<li class="<#if (c.winner)!false>eletto</#if><#if (c.winning)!false>vincente</#if><#if (c.alsoBallottaggio)!false> ballottaggio</#if>"><span class="nome">${c.name}</span><#if c.votes??> <span class="voti">${c.votes}</span></#if><#if c.votesPercentage??> <span class="percentuale">${c.votesPercentage}%</span></#if>
<ul class="liste"><#list c.lists as l><li>${l.name}<#if l.percentage??> ${l.percentage}%</#if><#if l.seats??> seggi ${l.seats}</#if></li></#list></ul></li></#list>
</ol>
<#if s.dataSource??><p class="fonte">Fonte: ${s.dataSource}</p></#if>
</div>
</#macro>
<head><title>Elezioni comunali ${AnnoElezione?c}: risultati di ${singoloComune.comune} - Sky TG24</title></head>
<div class="risultati-comune" data-anno="${AnnoElezione?c}">
<h2>${singoloComune.comune} (${singoloComune.regionName})</h2>
<#if schedaRisultatiBallottaggio??><@scheda schedaRisultatiBallottaggio "ballottaggio"/></#if>
<#if schedaRisultatiPrimoTurno??><@scheda schedaRisultatiPrimoTurno "primo-turno"/></#if>
<#if !schedaRisultatiPrimoTurno?? && !schedaRisultatiBallottaggio??><p class="nessun-dato">Nessun risultato disponibile</p></#if>
<p class="correlati"><a href="${contenutiCorrelati.otherCityInSameRegion}">Altri comuni della regione</a><#if contenutiCorrelati.previusElection??> <a class="precedente" href="${contenutiCorrelati.previusElection}">Elezione precedente</a></#if><#if contenutiCorrelati.nextElection??> <a class="successiva" href="${contenutiCorrelati.nextElection}">Elezione successiva</a></#if></p>
</div>
