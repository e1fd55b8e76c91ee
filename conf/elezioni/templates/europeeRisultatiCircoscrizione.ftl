<#include "europee_risultati.ftl">
<@risultati "circoscrizione ${breadCrumb.circoscrizione!}"/>
