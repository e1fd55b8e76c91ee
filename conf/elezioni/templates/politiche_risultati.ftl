<#-- the results of a Camera or Senato area: coalitions (or lists alone) of schedaRisultatiPrimoTurno with their lists -->
<#macro risultati titolo altri="" altriLabel="">
<head><title>Elezioni politiche ${breadCrumb.anno?c}: ${titolo} - Sky TG24</title></head>
<div class="risultati-politiche" data-anno="${breadCrumb.anno?c}">
<p class="breadcrumb">${breadCrumb.tipoPolitiche!} ${breadCrumb.anno?c}<#list [breadCrumb.nazionale!, breadCrumb.circoscrizione!, breadCrumb.regione!, breadCrumb.provincia!, breadCrumb.comune!] as area><#if area?has_content> &gt; ${area}</#if></#list></p>
<h2>${titolo}</h2>
<#if schedaRisultatiPrimoTurno??><#assign s = schedaRisultatiPrimoTurno>
<#if s.renderUpdate><p class="stato"><#if s.definitivo>Dati definitivi<#else>Sezioni scrutinate ${s.sections!0} su ${s.sectionsTot!0}<#if s.sectionsPercentage??> (${s.sectionsPercentage}%)</#if></#if><#if s.affluencePercentage??> - affluenza ${s.affluencePercentage}%</#if></p></#if>
<ol class="coalizioni"><#list s.candidates as c>
<li class="<#if c.listaSenzaCoalizione>lista<#else>coalizione</#if><#if c.winner> eletto</#if>"><span class="nome">${c.name!}</span><#if c.nomeCandidato?has_content> <span class="candidato">${c.nomeCandidato}</span></#if><#if c.votesPercentage??> <span class="percentuale">${c.votesPercentage}%</span></#if><#if c.votes??> <span class="voti">${c.votes}</span></#if><#if c.seats??> <span class="seggi">${c.seats}</span></#if><#if c.lists?has_content>
<ul class="liste"><#list c.lists as l><li>${l.name}<#if l.percentage??> ${l.percentage}%</#if><#if l.seats??> seggi ${l.seats}</#if></li></#list></ul></#if></li></#list>
</ol>
<#else><p class="nessun-dato">Nessun risultato disponibile</p></#if>
<#if altri?has_content><p class="correlati"><a href="${altri}">Risultati ${altriLabel}</a></p></#if>
</div>
</#macro>
<#-- an area's list of places by initial ("0" holds the greater ones) -->
<#macro elenco titolo tabella metodo link>
<head><title>Elezioni politiche ${breadCrumb.anno?c}: ${titolo} - Sky TG24</title></head>
<div class="elenco-politiche" data-anno="${breadCrumb.anno?c}">
<h2>${titolo}</h2>
<#list tabella?keys?sort as iniziale>
<h3><#if iniziale == "0">Principali<#else>${iniziale}</#if></h3>
<ul><#list metodo(iniziale) as voce>
<li><#if (voce.renderizza_link_dettaglio!0) == 1><a href="${link}${voce.encodedNome}.html">${voce.nome}</a><#else>${voce.nome}</#if></li></#list>
</ul></#list>
</div>
</#macro>
