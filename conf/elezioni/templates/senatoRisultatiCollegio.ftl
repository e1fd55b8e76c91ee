<#include "politiche_risultati.ftl">
<@risultati "risultati ${breadCrumb.provincia!breadCrumb.circoscrizione!}"/>
