<#include "politiche_risultati.ftl">
<@risultati titolo="risultati ${singoloComune.comune!}" altri=(ContenutiCorrelatiRisultatiComunePolitiche.otherResults)!"" altriLabel=(ContenutiCorrelatiRisultatiComunePolitiche.otherResultsLabel)!""/>
