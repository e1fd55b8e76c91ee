/*
 * Builds the related-content links for one comune's results. A static factory picks one of three
 * URL layouts by circoscrizione and fills a ContenutiCorrelatiRisultatiComunePoliticheBean with a
 * link and label for the senato results and with links to the camera comuni and province lists.
 * Every path starts from /tg24/speciale_elezioni/politiche/{year}/, and each name part passes
 * through NamingConventionUtils.encodeEnteNamePolitiche.
 */
package com.sky.shaker.tg24.elezioni.generator.template.beans.camera;

import com.sky.shaker.tg24.elezioni.generator.util.NamingConventionUtils;

public class ContenutiCorrelatiComune {

    /**
     * Calls equalsIgnoreCase on circoscrizione itself, so that argument must not be null. regione,
     * provincia and comune are passed to the encoder. The method is declared to throw Exception,
     * which callers must catch or pass on.
     */
    public static ContenutiCorrelatiRisultatiComunePoliticheBean createContenutiCorrelatiProvincia(String regione, String circoscrizione,
            String provincia, String comune, int year) throws Exception {
        ContenutiCorrelatiRisultatiComunePoliticheBean relatedContent = new ContenutiCorrelatiRisultatiComunePoliticheBean();

        // Matches regardless of case, so "Valle d'Aosta" also takes this branch. Here the senato
        // link has no provincia level, the detail link points at the circoscrizione's comuni.html,
        // and provincesInSame is not set.
        if (circoscrizione.equalsIgnoreCase("VALLE D'AOSTA")) {

            relatedContent.setOtherResults(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("senato").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(regione)).append("/risultati_")
                    .append(NamingConventionUtils.encodeEnteNamePolitiche(comune)).append(".html").toString());
            relatedContent.setOtherResultsLabel("al Senato");

            relatedContent.setDetailInSameProvince(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("camera").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)).append("/")
                    .append("comuni").append(".html").toString());
            // The label comes from renderEnteName and is then lower-cased, so whatever casing that
            // call returns is flattened.
            relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questo collegio").toLowerCase());

        } else if (circoscrizione.equalsIgnoreCase("TRENTINO-ALTO ADIGE")) {

            String collegio = null;
            if (collegio != null) {
                relatedContent.setOtherResults(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                        .append("senato").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(regione)).append("/collegio_")
                        .append(NamingConventionUtils.encodeEnteNamePolitiche(collegio)).append("/risultati_")
                        .append(NamingConventionUtils.encodeEnteNamePolitiche(comune)).append(".html").toString());
            }
            relatedContent.setOtherResultsLabel("al Senato");

            // The "provincia_" prefix is joined to provincia before encoding, so the encoder sees
            // the whole string. This differs from the senato link in the last branch. With
            // circoscrizione X and provincia Y the path ends in
            // camera/enc(X)/enc("provincia_Y")/comuni.html.
            relatedContent.setDetailInSameProvince(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("camera").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)).append("/")
                    .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia)).append("/").append("comuni")
                    .append(".html").toString());
            relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());

            // Links to the province list for the whole circoscrizione. Only this branch and the
            // last one set it.
            relatedContent.setProvincesInSame(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("camera").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)).append("/")
                    .append("province").append(".html").toString());
            relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");

        } else {

            // The default layout is
            // senato/enc(regione)/provincia_enc(provincia)/risultati_enc(comune).html, with the
            // provincia_ prefix kept outside the encoder.
            relatedContent.setOtherResults(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("senato").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(regione)).append("/provincia_")
                    .append(NamingConventionUtils.encodeEnteNamePolitiche(provincia)).append("/risultati_")
                    .append(NamingConventionUtils.encodeEnteNamePolitiche(comune)).append(".html").toString());
            relatedContent.setOtherResultsLabel("al Senato");

            relatedContent.setDetailInSameProvince(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("camera").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)).append("/")
                    .append(NamingConventionUtils.encodeEnteNamePolitiche("provincia_" + provincia)).append("/").append("comuni")
                    .append(".html").toString());
            relatedContent.setDetailInSameLabel(NamingConventionUtils.renderEnteName("questa provincia").toLowerCase());

            relatedContent.setProvincesInSame(new StringBuilder().append("/tg24/speciale_elezioni/politiche/").append(year).append("/")
                    .append("camera").append("/").append(NamingConventionUtils.encodeEnteNamePolitiche(circoscrizione)).append("/")
                    .append("province").append(".html").toString());
            relatedContent.setProvincesInSameLabel("Province al voto in questa circoscrizione");

        }

        return relatedContent;
    }

}
