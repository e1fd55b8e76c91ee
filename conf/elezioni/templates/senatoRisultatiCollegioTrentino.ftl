<#include "politiche_risultati.ftl">
<@risultati "risultati collegi della regione ${breadCrumb.circoscrizione!}"/>
