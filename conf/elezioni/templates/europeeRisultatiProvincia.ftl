<#include "europee_risultati.ftl">
<@risultati "provincia di ${breadCrumb.provincia!}"/>
