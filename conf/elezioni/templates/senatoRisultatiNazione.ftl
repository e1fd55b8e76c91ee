<#include "politiche_risultati.ftl">
<@risultati "risultati Italia"/>
