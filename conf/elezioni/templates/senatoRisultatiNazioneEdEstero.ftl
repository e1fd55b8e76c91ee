<#include "politiche_risultati.ftl">
<@risultati "Italia ed estero"/>
