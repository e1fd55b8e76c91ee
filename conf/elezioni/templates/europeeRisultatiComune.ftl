<#include "europee_risultati.ftl">
<@risultati "${breadCrumb.comune!}"/>
