<ul class="orainonda ${categoria}"><#list eventi as e>
<li data-event="${e.event_id}"><span class="canale">${e.channel_name}</span> <span class="titolo">${e.event_title}</span> <span class="orario">${e.starttime?time?string("HH:mm")}-${e.endtime?time?string("HH:mm")}</span></li></#list>
</ul>
