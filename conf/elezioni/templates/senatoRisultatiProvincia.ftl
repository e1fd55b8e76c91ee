<#include "politiche_risultati.ftl">
<@risultati "risultati provincia di ${breadCrumb.provincia!}"/>
