<ul class="ilmeglio ${categoria}"><#list eventi as e>
<li data-programme="${e.programme_id?c}"><span class="giorno">${e.daytostring}</span> <span class="titolo">${e.event_title}</span> <span class="canale">${e.nomecanale}</span> <span class="desc">${e.ilMeglioDellaSettimanaDescription}</span></li></#list>
</ul>
