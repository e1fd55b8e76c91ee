package com.sky.shaker.tg24.elezioni.generator.util;

import com.sky.shaker.tg24.elezioni.generator.template.beans.BreadcrumbBean;

import freemarker.cache.MultiTemplateLoader;
import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.utility.StringUtil;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

public class Util {

    /**
     * Converte una stringa escapando i caratteri speciali utilizzati in html
     *
     * @param s stringa da convertire
     * @return stringa convertita, con i caratteri speciali escapati in html
     */

    public static String escapeHtml(String s) {
        String tmp = s;

        // "&" must be replaced first; done later, it would also hit the "&" of "&quot;", "&lt;"
        // and "&gt;" and give "&amp;lt;". Single quotes are left as they are, and a null input
        // throws.
        tmp = tmp.replaceAll("&", "&amp;");
        tmp = tmp.replaceAll("\"", "&quot;");
        tmp = tmp.replaceAll("<", "&lt;");
        tmp = tmp.replaceAll(">", "&gt;");

        return tmp;
    }

    /**
     * Ottiene il numero di risultati di una select
     *
     * @param rs
     * @return
     * @throws java.sql.SQLException
     */

    public static int resultSetSize(ResultSet rs) throws SQLException {
        int size = 0;
        // last() is false on an empty result, so the size stays 0. The ResultSet must be
        // scrollable, because last() and beforeFirst() throw on forward-only cursors.
        if (rs.last()) {
            size = rs.getRow();
            // Rewinds so the caller can still read every row with next() from the start.
            rs.beforeFirst();
        }
        return size;
    }

    /**
     * MultiTemplateLoader tries the loaders in array order, and the first one that finds a
     * template wins. Locale.ITALY makes templates format numbers with a decimal comma.
     */
    public static Configuration createConfiguration(TemplateLoader[] multiLoader) {
        Configuration cfg = new Configuration();
        cfg.setObjectWrapper(new DefaultObjectWrapper());
        cfg.setTemplateLoader(new MultiTemplateLoader(multiLoader));
        cfg.setOutputEncoding("UTF-8");
        cfg.setLocale(Locale.ITALY);
        return cfg;
    }

    /**
     * Crea un bean da inviare al template per la generazione delle briciole.
     *
     * @param anno
     * @param type default/pdl/etc
     * @return
     */
    public static BreadcrumbBean createBreadCrumb(int anno, String type) {
        BreadcrumbBean bc = new BreadcrumbBean();
        bc.setAnno(anno);
        bc.setNazionale("Italia");
        bc.setElectionType(type);

        return bc;
    }

    /**
     * @param circoscrizione
     * @param regione
     * @param provincia
     * @param comune
     * @param encodeCircoscrizione
     * @param encodeRegione
     * @param encodeProvincia
     * @param encodeComune
     * @param anno
     * @param electionType
     * @param tipoPolitiche
     * @return
     */
    public static BreadcrumbBean createBreadcrumb(String circoscrizione, String regione, String provincia, String comune,
                                                  String encodeCircoscrizione, String encodeRegione, String encodeProvincia, String encodeComune,
                                                  int anno, String electionType, String tipoPolitiche) {
        BreadcrumbBean breadcrumb = new BreadcrumbBean();


        breadcrumb.setAnno(anno);
        breadcrumb.setNazionale("Italia");

        if (circoscrizione != null) {
            breadcrumb.setCircoscrizione(StringUtil.capitalize(circoscrizione));
        }
        if (regione != null) {
            breadcrumb.setRegione(StringUtil.capitalize(regione));
        }
        if (provincia != null) {
            breadcrumb.setProvincia(StringUtil.capitalize(provincia));
        }
        if (comune != null) {
            breadcrumb.setComune(StringUtil.capitalize(comune));
        }
        if (encodeCircoscrizione != null) {
            // Only the encode* arguments go through the naming convention; the display names are
            // just capitalized.
            breadcrumb.setEncodeCircoscrizione(NamingConventionUtils.encodeEnteNamePolitiche(encodeCircoscrizione));
        }
        if (encodeRegione != null) {
            breadcrumb.setEncodeRegione(NamingConventionUtils.encodeEnteNamePolitiche(encodeRegione));
        }
        if (encodeProvincia != null) {
            breadcrumb.setEncodeProvincia(NamingConventionUtils.encodeEnteNamePolitiche(encodeProvincia));
        }
        if (encodeComune != null) {
            breadcrumb.setEncodeComune(NamingConventionUtils.encodeEnteNamePolitiche(encodeComune));
        }
        if (anno > 0) {
            breadcrumb.setAnno(anno);
        }
        if (electionType != null) {
            // Lowercased here, while createBreadCrumb stores the type as given.
            breadcrumb.setElectionType(electionType.toLowerCase());
        }
        if (tipoPolitiche != null) {
            breadcrumb.setTipoPolitiche(tipoPolitiche);
        }

        return breadcrumb;
    }
}
