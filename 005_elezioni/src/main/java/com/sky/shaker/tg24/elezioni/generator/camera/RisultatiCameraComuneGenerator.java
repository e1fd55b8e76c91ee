/*
 * Renders the Camera results page for a single comune as an HTML string, in one of two layouts.
 * The constructor resolves ElectionCameraService through OSGi and stores the parsed year and
 * location. getData passes the location and the byCollegio choice to the service, adds urlElezioni
 * to the returned model, and renders the template that byCollegio selects. A failure is logged
 * with the progress flags and returns null.
 */
package com.sky.shaker.tg24.elezioni.generator.camera;

import com.sky.shaker.tg24.elezioni.ElectionCameraService;
import com.sky.shaker.tg24.elezioni.generator.util.Util;

import freemarker.cache.TemplateLoader;
import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Map;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;
import org.osgi.framework.ServiceReference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RisultatiCameraComuneGenerator {

    protected Logger log = LoggerFactory.getLogger(this.getClass());
    private ElectionCameraService service;
    private String regione;
    private String circoscrizione;
    private String provincia;
    private String comune;
    private int anno;
    private String urlElezioni;
    private boolean test;
    /**
     * It drives both the data request and the layout: true renders
     * cameraRisultatiComuneCollegio.ftl, and false keeps cameraSingoloComune.ftl.
     */
    private boolean byCollegio;

    /**
     * Stage markers for getData that are never cleared. toString prints them as well, so every
     * failure log already carries them.
     */
    private boolean test_modellocreato = false;
    private boolean test_templatecaricato = false;
    private boolean test_conf_caricata = false;
    private boolean test_processatohtml = false;
    private boolean test_processatoxml = false;

    private void stampaStep_Log() {
        log.error("STEP DEBUG " + this.toString() +
                "\nmodellocaricato='" + test_modellocreato + "'" +
                "\ntemplatecaricato='" + test_templatecaricato + "'" +
                "\nconf_caricata='" + test_conf_caricata + "'" +
                "\nprocessatohtml='" + test_processatohtml + "'" +
                "\nprocessatoxml='" + test_processatoxml + "'");
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RisultatiCameraComuneGenerator(String regione, String circoscrizione, String provincia, String comune, String anno, boolean byCollegio,
                                          String urlElezioni) {
        // Same as the full constructor with test set to false.
        this(regione, circoscrizione, provincia, comune, anno, byCollegio, false, urlElezioni);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RisultatiCameraComuneGenerator(String regione, String circoscrizione, String provincia, String comune, String anno, boolean byCollegio, boolean test,
                                          String urlElezioni) {
        // Here the public constructor performs the OSGi lookup itself, and it needs
        // ElectionCameraService to be registered in a running framework.
        log.info("RisultatiComuneCameraGenerator");
        BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
        ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
        this.service = (ElectionCameraService) bundleContext.getService(serviceRef);

        // Null or empty year gives a RuntimeException; non-numeric text gives
        // NumberFormatException from Integer.valueOf.
        if (anno == null || anno.equals("")) {
            throw new RuntimeException("passare l'anno come parametro");
        } else {
            int yearInt = Integer.valueOf(anno);

            this.regione = regione;
            this.circoscrizione = circoscrizione;
            this.provincia = provincia;
            this.comune = comune;
            this.anno = yearInt;
            this.test = test;
            this.byCollegio = byCollegio;
            this.urlElezioni = urlElezioni;
        }
    }

    public String getData() {
        // Only circoscrizione, comune and year are logged, e.g. circoscrizione "X", comune "Y" and
        // year 2018 give "X/Y:2018".
        log.debug("[CAMERA-COMUNE-RISULTATI] Generating cameraSingoloComune page for " + this.circoscrizione + "/" + this.comune + ":"
                + this.anno);

        long initT = System.currentTimeMillis();
        Writer out = new StringWriter();

        try {
            // The service receives the same byCollegio value that later picks the template, so the
            // model and the template always match the same layout choice.
            Map<String, Object> model = this.service.getCameraSingoloComune(regione, circoscrizione, provincia, comune, this.anno, this.byCollegio, test);
            model.put("urlElezioni", this.urlElezioni);
            this.test_modellocreato = true;

            TemplateLoader[] multiLoader = this.service.getTemplatePaths();

            Configuration cfg = Util.createConfiguration(multiLoader);
            // This flag is set after the Configuration is built, so it also tells that the loaders
            // were obtained.
            this.test_templatecaricato = true;

            // The default layout is overridden when byCollegio is true; for example,
            // byCollegio=false renders cameraSingoloComune.ftl.
            String ftlFile = "cameraSingoloComune.ftl";

            if (this.byCollegio) {
                ftlFile = "cameraRisultatiComuneCollegio.ftl";
            }
            test_conf_caricata = true;
            Template template = cfg.getTemplate(ftlFile);

            template.process(model, out);//produce l'html nello StringWriter
            test_processatohtml = true;

            log.debug("[CAMERA-COMUNE-RISULTATI] Successfully generated  in " + (System.currentTimeMillis() - initT) + " ms");
        } catch (Exception e) {
            log.error("[CAMERA-COMUNE-RISULTATI] Can't generate page for:\n" + this.toString() + "\n", e);
            stampaStep_Log();
            return null;

        } finally {
            // out is always a StringWriter here, and closing one leaves its content readable for
            // the return below.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    log.error("[CAMERA-COMUNE-RISULTATI]  IOException " + e.getMessage());
                    this.stampaStep_Log();
                }
            }
        }

        return out.toString();
    }

    @Override
    public String toString() {
        return "RisultatiComuneCameraGenerator [regione=" + regione + ", circoscrizione=" + circoscrizione + ", provincia=" + provincia + ", comune=" + comune
                + ", anno=" + anno + ", log=" + log + ", test=" + test + ", byCollegio=" + byCollegio+", test_modellocreato="+test_modellocreato+
                ", test_templatecaricato="+test_templatecaricato+", test_conf_caricata="+test_conf_caricata+", test_processatohtml="+test_processatohtml+", test_processatoxml="+test_processatoxml+"]";
    }

}
