package com.sky.shaker.tg24.elezioni.service;

import com.adobe.cq.sightly.WCMUse;
import com.day.cq.wcm.commons.WCMUtils;
import com.sky.shaker.tg24.elezioni.service.util.URLData;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.jcr.Node;
import javax.jcr.NodeIterator;
import javax.jcr.Property;
import javax.jcr.Value;

import org.apache.sling.commons.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Questa classe restituisce la lista di capoluoghi di provincia (e relativi link) che
 * nell'anno considerato si recheranno al ballottaggio.
 * Sono letti da JCR.
 *
 */

public class CapoluoghiAlBallottaggio extends WCMUse {
    protected final Logger log = LoggerFactory.getLogger(this.getClass());

    /**
     * Elenco di coppie di valori {NOME_CAPOLUOGO, LINK_PAGINA_RISULTATI}
     */

    private ArrayList<String[]> listaCapoluoghi;


    @Override
    public void activate() throws Exception {
        log.info("activated...");


        String uri = getRequest().getRequestURI();
        String anno = URLData.getAnno(uri);

        Node node = WCMUtils.getNode(getResource());

        // Nodi figli della risorsa, uno per anno

        NodeIterator it = node.getNodes();

        // JCR may report -1 when the size is unknown; an empty iterator then still ends with found
        // false below.
        if (it.getSize() == 0) {
            // ERRORE: NON vi sono nodi annuali
            listaCapoluoghi = new ArrayList<String[]>();
            return;
        }

        Node curr = null;
        boolean found = false;

        while (it.hasNext()) {
            curr = it.nextNode();
            // The child node name must equal the year from the URL exactly, and the first match is
            // used.
            if (curr.getName().compareTo(anno) == 0) {
                found = true;
                break;
            }
        }

        if (!found) {
            // ERRORE: NON vi sono nodi per l'anno richiesto.
            listaCapoluoghi = new ArrayList<String[]>();
            return;
        }

        // Leggi la proprieta' "data": lista di valori oppure singolo valore, con elementi
        // del tipo {NOME_CAPOLUOGO, LINK_PAGINA_RISULTATI}.


        Property prop = curr.getProperty("data");
        JSONObject obj1 = null;
        Value[] values1 = null;

        // After a normal return the list is never null; the error paths above also leave it empty.
        listaCapoluoghi = new ArrayList<String[]>();

        // Multi-valued: every value is one JSON object with "nome" and "link".
        if (prop.isMultiple()) {

            // LISTA

            values1 = prop.getValues();

            for (Value val1 : values1) {

                String[] capoluogo_link = new String[2];

                obj1 = new JSONObject(val1.getString());                                // Json riga
                // A missing key or a non-string value throws and stops activation.
                String titolo = (String) obj1.get("nome");
                String link = (String) obj1.get("link");
                capoluogo_link[0] = titolo;
                capoluogo_link[1] = link;
                listaCapoluoghi.add(capoluogo_link);
            }

        } else {

            String val = prop.getValue().getString();

            // SINGOLO VALORE

            String regex = "(\\{.*?\\})";

            // Single value: objects are cut out with a non-greedy {…} match, so
            // '{"nome":"A","link":"/a"}{"nome":"B","link":"/b"}' gives two entries. This holds
            // only for flat objects with no "}" inside their values.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(val);

            while (matcher.find()) {
                String match = matcher.group(1);
                log.debug(match);

                String[] capoluogo_link = new String[2];

                obj1 = new JSONObject(match);                                // Json riga
                String titolo = (String) obj1.get("nome");
                String link = (String) obj1.get("link");
                capoluogo_link[0] = titolo;
                capoluogo_link[1] = link;
                listaCapoluoghi.add(capoluogo_link);
            }

        }
    }

    public ArrayList<String[]> getListaCapoluoghi() {
        return listaCapoluoghi;
    }
}
