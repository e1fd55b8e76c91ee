<#include "politiche_risultati.ftl">
<@risultati "Italiani all'estero"/>
