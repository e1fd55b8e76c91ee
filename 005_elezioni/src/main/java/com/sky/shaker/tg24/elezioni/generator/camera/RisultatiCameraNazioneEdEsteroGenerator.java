/*
 * Renders the Camera results page that combines Italy and abroad, or an area chosen by the caller,
 * as an HTML string. Construction resolves ElectionCameraService through OSGi and parses the year.
 * getData asks for the combined model, puts urlElezioni into it and renders
 * cameraRisultatiNazioneEdEstero.ftl through a Configuration made from the service's loaders.
 * urlElezioni is set only through setUrlElezioni, which therefore has to run before getData.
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

public class RisultatiCameraNazioneEdEsteroGenerator {

    protected Logger log = LoggerFactory.getLogger(this.getClass());
    private ElectionCameraService service;
    private int anno;
    /**
     * The default is "ITALIA+ESTERO", and it is passed unchanged as the first argument of
     * getCameraNazioneEsteroResult.
     */
    private String area;
    private boolean test;
    /**
     * Stays null unless setUrlElezioni runs first, in which case the template still receives a
     * null urlElezioni entry.
     */
    private String urlElezioni;

    /**
     * Markers set in order by getData; since they are never reset, a second call on the same
     * instance starts with the earlier values.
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

    public RisultatiCameraNazioneEdEsteroGenerator(String anno) {
        this("ITALIA+ESTERO", anno, false);
    }

    /**
     * Two strings mean the area and then the year: ("ITALIA+ESTERO", "2018") behaves like
     * ("2018"), but swapping them makes the year unparsable.
     */
    public RisultatiCameraNazioneEdEsteroGenerator(String ripartizioneAccrocchio, String anno) {
        this(ripartizioneAccrocchio, anno, false);
    }

    public RisultatiCameraNazioneEdEsteroGenerator(String anno, boolean test) {
        this("ITALIA+ESTERO", anno, test);
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public RisultatiCameraNazioneEdEsteroGenerator(String ripartizione, String anno, boolean test) {
        log.info("RisultatiCameraNazioneEdEsteroGenerator");
        // The lookup needs ElectionCameraService to be registered in the running OSGi framework,
        // in the bundle that owns that class.
        BundleContext bundleContext = FrameworkUtil.getBundle(ElectionCameraService.class).getBundleContext();
        ServiceReference serviceRef = bundleContext.getServiceReference(ElectionCameraService.class.getName());
        this.service = (ElectionCameraService) bundleContext.getService(serviceRef);

        // The year is mandatory: null or "" throws a RuntimeException, and non-numeric text throws
        // NumberFormatException.
        if (anno == null || anno.equals("")) {
            throw new RuntimeException("passare l'anno come parametro");
        } else {
            int yearInt = Integer.valueOf(anno);

            this.area = ripartizione;
            this.anno = yearInt;
            this.test = test;
        }
    }

    public String getData() {        
        log.debug("[CAMERA-NAZIONE+ESTERO-RISULTATI] Generating RisultatiCameraNazioneEdEstero area=" + this.area + ", anno=" + this.anno);

        Writer out = new StringWriter();

        try {
            // The area and the year select the data, and test is forwarded unchanged; the map
            // returned must accept the urlElezioni entry added next.
            Map<String, Object> model = this.service.getCameraNazioneEsteroResult(this.area, this.anno, test);
            model.put("urlElezioni", this.urlElezioni);
            test_modellocreato =true;
            
            TemplateLoader[] multiLoader = this.service.getTemplatePaths();
            test_templatecaricato = true;
            
            // A new Configuration on every call means no template state carries over between
            // calls.
            Configuration cfg = Util.createConfiguration(multiLoader);
            test_conf_caricata = true;            
            
            // The template name is constant, so a missing file surfaces as an exception here and
            // getData returns null.
            Template template = cfg.getTemplate("cameraRisultatiNazioneEdEstero.ftl");
            template.process(model, out);//produce l'html nello StringWriter
            test_processatohtml = true;
            
            log.debug("[CAMERA-NAZIONE+ESTERO-RISULTATI] Successfully generated risultatiNazioneEdEstero page for area=" + this.area + ", anno=" + this.anno);
        } catch (Exception e) {
            log.error("[CAMERA-NAZIONE+ESTERO-RISULTATI] Can't generate page for area="+this.area+", anno="+this.anno, e);
            this.stampaStep_Log();
            return null;

        } finally {
            // Closing a StringWriter has no effect on its content, so toString below still returns
            // the rendered text.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    log.error("[CAMERA-NAZIONE+ESTERO-RISULTATI]  IOException " + e.getMessage());                    
                }
            }
        }

        return out.toString();
    }

    @Override
    public String toString() {
        return "RisultatiCameraNazioneEdEstero [area=" + area + ", anno=" + anno + "]";
    }

    /**
     * Must be called before getData for the template to receive the elections URL.
     */
    public void setUrlElezioni(String urlElezioni) {
        this.urlElezioni = urlElezioni;
    }


}
