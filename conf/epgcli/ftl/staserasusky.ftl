<ul class="staserasusky"><#list eventi as e>
<li><a href="programma/${e.linkeventid}">${e.event_title}</a> <a href="canale/${e.channelid?c}">${e.nomecanale}</a> <span class="desc">${e.staseraSuSkyDescription}</span></li></#list>
</ul>
