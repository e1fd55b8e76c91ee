<#include "europee_risultati.ftl">
<@risultati "${breadCrumb.nazionale!}"/>
