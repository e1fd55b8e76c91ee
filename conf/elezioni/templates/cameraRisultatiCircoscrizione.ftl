<#include "politiche_risultati.ftl">
<@risultati "risultati circoscrizione ${breadCrumb.circoscrizione!}"/>
