<#include "politiche_risultati.ftl">
<@risultati "ripartizione ${breadCrumb.circoscrizione!}"/>
