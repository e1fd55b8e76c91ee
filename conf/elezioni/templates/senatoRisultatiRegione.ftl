<#include "politiche_risultati.ftl">
<@risultati "risultati ${breadCrumb.circoscrizione!}"/>
