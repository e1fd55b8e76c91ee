<div class="orainonda-jolly forced ${categoria}"><#if evento.event_id??><span class="canale">${evento.channel_name}</span> <span class="titolo">${evento.event_title}</span></#if></div>
