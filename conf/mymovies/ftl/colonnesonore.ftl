<div class="scheda ${type}" data-film="${id_film?c}">
<h1>${titolo}</h1>
<ol class="brani"><#list brani as b>
<li>${b.brano}<#if b.autore??> - ${b.autore}</#if></li></#list>
</ol>
</div>
