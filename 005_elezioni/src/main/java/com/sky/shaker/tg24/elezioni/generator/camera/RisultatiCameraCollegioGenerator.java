/*
 * Renders the Camera results page for one collegio within a circoscrizione as an HTML string.
 * Construction resolves ElectionCameraService through OSGi and validates the year. getData fetches
 * the collegio model from the service, adds urlElezioni to it and renders
 * cameraRisultatiCollegio.ftl through a Configuration made from the service's template loaders. On
 * any failure it logs the inputs and the progress flags and returns null.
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

public class RisultatiCameraCollegioGenerator {

    protected Logger log = LoggerFactory.getLogger(this.getClass());
    private ElectionCameraService service;
    private String regione;
    private String circoscrizione;
    private String provincia;
    private String comune;
    private int anno;
    private String urlElezioni;
    private boolean test;
    private String collegio;

    /**
     * Stage markers written by getData and dumped by stampaStep_Log; since nothing clears them,
     * their values build up across calls on the same instance.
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
    public RisultatiCameraCollegioGenerator(String circoscrizione, String collegio, String anno, String urlElezioni) {
        this(circoscrizione, collegio, anno, false, urlElezioni);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RisultatiCameraCollegioGenerator(String circoscrizione, String collegio, String anno, boolean test, String urlElezioni) {
        // Callers supply only circoscrizione, collegio, year and test; regione, provincia and
        // comune are fixed to null here.
        this(null, circoscrizione, collegio, null, null, anno, test, urlElezioni);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private RisultatiCameraCollegioGenerator(String regione, String circoscrizione, String collegio,
                                             String provincia, String comune, String year, boolean test, String urlElezioni) {
        log.info("RisultatiCameraCollegioGenerator");
        // The service is looked up in the registry of the bundle that owns ElectionCameraService,
        // so an instance can only be created while that service is registered.
        BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
        ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
        this.service = (ElectionCameraService) bundleContext.getService(serviceRef);

        // The year is required: null or "" raises a RuntimeException, and text that is not an
        // integer makes Integer.valueOf throw NumberFormatException.
        if (year == null || year.equals("")) {
            throw new RuntimeException("passare l'anno come parametro");
        } else {
            int yearInt = Integer.valueOf(year);

            this.regione = regione;
            this.circoscrizione = circoscrizione;
            this.provincia = provincia;
            this.comune = comune;
            this.anno = yearInt;
            this.test = test;
            this.collegio = collegio;
            this.urlElezioni = urlElezioni;
        }
    }

    public String getData() {
        log.debug("[CAMERA-COLLEGIO-RISULTATI] Generating camera result page for:\n" + this.toString());

        long initT = System.currentTimeMillis();
        Writer out = new StringWriter();

        try {
            // All location fields go to the service, including the ones left null. The resulting
            // map must accept the extra urlElezioni entry.
            Map<String, Object> model = this.service.getCameraCollegioResult(regione, circoscrizione, collegio, provincia, comune, this.anno, test);
            model.put("urlElezioni", this.urlElezioni);
            test_modellocreato =true;

            TemplateLoader[] multiLoader = this.service.getTemplatePaths();

            Configuration cfg = Util.createConfiguration(multiLoader);

            // test_conf_caricata is set before getTemplate, so a true value does not mean that the
            // template was found.
            String nomeTemplate_ftl = "cameraRisultatiCollegio.ftl";
            test_conf_caricata = true;
            Template template = cfg.getTemplate(nomeTemplate_ftl);
            template.process(model, out);//produce l'html nello StringWriter
            test_processatohtml = true;

            log.debug("[CAMERA-COLLEGIO-RISULTATI] Successfully generated  in " + (System.currentTimeMillis() - initT) + " ms");
        } catch (Exception e) {
            log.error("[CAMERA-COLLEGIO-RISULTATI] Can't generate page for:\n" + this.toString() + "\n", e);
            this.stampaStep_Log();
            return null;

        } finally {
            // Closing the StringWriter does not discard its buffer, so the toString call after
            // this block still returns the page.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    log.error("[CAMERA-COLLEGIO-RISULTATI]  IOException " + e.getMessage());
                    stampaStep_Log();
                }
            }
        }


        return out.toString();
    }

    @Override
    public String toString() {
        return "RisultatiCameraGeneratorCollegio [regione=" + regione + ", circoscrizione=" + circoscrizione + ", provincia=" + provincia + ", comune=" + comune
                +", anno=" + anno + ", test=" + test + ", collegio="+collegio+"]";
    }
}
