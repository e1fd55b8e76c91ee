<div class="scheda ${type}" data-film="${id_film?c}">
<h1>${titolo}</h1>
<ul class="frasi"><#list frasi as f>
<li>${f.testo}</li></#list>
</ul>
</div>
