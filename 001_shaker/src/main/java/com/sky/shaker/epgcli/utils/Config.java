package com.sky.shaker.epgcli.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;

/**
 * a simple configuration reader (properties like)
 */ 
public class Config {
    
    private Properties m_props;
    private final String START_MATCH_STRING = "${";
    private final String END_MATCH_STRING = "}";
    
    /**
     * crea un oggetto senza proprieta', usare il metodo load() per riempirlo
     */
    public Config() {
        m_props = new Properties();
    }
    
    /**
     * costruttore
     * equivalente a chiamare  <code> this(); load(filename); </code>
     */
    public Config(String filename) throws IOException {
        this();
        load(filename);
    }
    
    /**
     * carica un file di configurazione
     * equivalente a chiamare <code>load(filename, true)</code>
     * @param filename path relativo del file 
     * @throws IOException in caso di errore
     */
    public void load(String filename) throws IOException {
        load(filename, true);        
    }
    
    /**
     * carica un file di configurazione.
     * <p>
     * il formato e' quello delle properties java, inoltre e' possibile espandere i
     * valori, un esempio e'
     * 
     *  <code>
     *     key1 = Valore
     *     key2 = ${key1} Qualcos'altro 
     *  </code>
     *  
     *  in questo caso key2 vale <code>Valore Qualcos'altro</code>
     *    
     *  le interpolazioni sono possibili solo tra variabili inizializzate sullo 
     *  stesso file, comunque un eventuale riferimento a una variabile di sistema 
     *  non esplode ma al <code>${nomevariabile}</code> e' associato il valore vuoto
     *  
     *  
     * @param filename path relativo del file
     * @throws IOException in caso di errore
     */
    public void load(String filename, boolean expand_values) throws IOException
    {
        // The stream is closed even when load fails. Loading a second file adds keys and
        // overwrites existing ones.
        try (FileInputStream in = new FileInputStream(filename)) {
            m_props.load(in);
        }
        if (expand_values){
            // Each value is rewritten as its key is visited, in hash order. A reference to a key
            // visited earlier sees the expanded value, and one not yet visited sees the raw text.
            Enumeration en = m_props.keys();
            while (en.hasMoreElements()){
                String key = (String)en.nextElement();
                String value = replaceValue(m_props.getProperty(key));
                m_props.put(key, value);
            }
        }
    }
    
    public String getStringValue(String key) {
        return m_props.getProperty(key);
    }
    
    /**
     * Returns null when the key is missing or not an integer. parseInt(null) throws
     * NumberFormatException, so a missing key also lands in the catch.
     */
    public Integer getIntegerValue(String key){
        Integer result = null;
        
        try {
            Integer.parseInt(getStringValue(key));
            result = new Integer(getStringValue(key));        
        } catch (NumberFormatException nfe){
            result = null;
        }
        
        return result;
    }
    
 
    
    /**
     * restituisce un Boolean
     * @param key la chiave di ricerca
     * @return <code>false</code> se il valore manca o non e' riconosciuto come vero
     */
    public Boolean getBooleanValue(String key) {
        Boolean result = null;
        String value = null;
        
        try {
            value = getStringValue(key);
            // true, yes, si or 1 in any case give true. Anything else, including a missing key,
            // gives false, never null.
            if ( value != null && ( value.equalsIgnoreCase("true") || value.equalsIgnoreCase("yes") || value.equalsIgnoreCase("si") || value.equalsIgnoreCase("1") ) )
            	result = new Boolean(true);
            else 
            	result = new Boolean(false);
            
        } finally {
            value = null;
        }
        
        return result;
    }
    
    /**
     * restituisce un Long
     * @param key la chiave di ricerca
     * @return <code>null</code> in caso di errore
     */
    public Long getLongValue(String key) {
        Long result = null;
        
        try {
            Long.parseLong(getStringValue(key));
            result = new Long(getStringValue(key));
        } catch (NumberFormatException nfe){
            result = null;
        }
        
        return result;
    }
    
    public Float getFloatValue(String key) {
        Float result = null;
        
        try {
            // parseFloat(null) throws NullPointerException rather than NumberFormatException,
            // hence the wider catch.
            Float.parseFloat(getStringValue(key));
            result = new Float(getStringValue(key));
        } catch (NumberFormatException | NullPointerException nfe){
            result = null;
        }
        
        return result;
    }
    
    /**
     * recupera l'oggetto Object associato a keyword nel formato specificato da pattern,
     * alla terminazione del vettore dei valori corrisponde null
     * @param pattern MessageFormat.format
     * @param keyword stringa da sostituire al contenuto di pattern
     */
    public String find(String pattern, String keyword) {
        // TODO: spostare il controllo null in altra sede
        if (pattern == null)
            return null;
        
        String result = null;
        Enumeration en = m_props.keys();
        while (en.hasMoreElements()){
            String key = (String)en.nextElement();
            // The loop only decides whether a lookup happens. The first key not starting with
            // keyword triggers it, and which key that was does not change the lookup. With no such
            // key, or no properties, the result is null.
            if (key.indexOf(keyword) == 0)
                continue;
            
            // Example: pattern "{0}.path" and keyword "ftl" look up "ftl.path". A blank pattern
            // looks up keyword itself.
            key = (!pattern.trim().equals("")) ? MessageFormat.format(pattern, keyword) : keyword;
            result = (String)m_props.getProperty(key);
            break;
        }
        
        return result;
        
    }
    
    /**
     * dice se la chiave ha un valore associato
     */
    public boolean hasValue(String key) {
        // True only for a key present with a non-empty value.
        if (m_props.containsKey(key))
            return (m_props.getProperty(key) == null || m_props.getProperty(key).equals("") ? false : true);
        
        return false;
    }
    
    /**
     * restituisce il contenuto delle properites sotto forma di dizionario
     */
    public Map asMap(){
        
        // Returns the live Properties object, so changes made through the map change this Config.
        return m_props; 
    }
    
    /**
     * meglio non rilasciare esplicitamente
     * comunque esplicitamente setto a 
     * null la risorsa
     */
    protected void finalize() throws Throwable{
        super.finalize();
        m_props = null;
    }
    
    /**
     * restituisce la rappresentazione stringa dell'oggetto
     */
    public String toString() {
        return m_props.toString();
    }
    
    /**
     * Metodo di espansione ricorsiva di valore
     */
    private String replaceValue(String value) {
        // Replaces the first ${key} with its property, or with "" if the key is unknown. The text
        // before and after is then handled recursively. The substituted value is not expanded
        // again.
        String result = value;
        int start_index = value.indexOf("${");
        // Example: in "a ${k} b" start is 2 and "}" is 3 further on, so end is 5, repkey is "k"
        // and the tail is " b". A value with no closing brace is returned unchanged.
        if (start_index >= 0 && start_index < value.length() - "${".length() - 1){
            int end_index = value.substring(start_index).indexOf("}");
            if (end_index < "${".length())
                return result;
            end_index += start_index;
            // unico replace key
            String repkey = value.substring(start_index+"${".length(), end_index);
            // valore associato
            String keyval = m_props.getProperty(repkey, "");
            // valore antecedente
            String start_string = "";
            if (start_index > 0)
                start_string = replaceValue(value.substring(0, start_index));
            // valore sostitutivo
            String replace_string = keyval;
            // valore successivo
            String end_string = "";
            // Only true when text follows the closing brace.
            if (end_index < value.length()-1)
                end_string = replaceValue(value.substring(end_index+"}".length()));
            // espansione
            result = start_string + replace_string + end_string;
        }
        
        return result;
    }
    
    /**
     * When the whole value is exactly one ${key}, returns that key's property, which is null if
     * the key is missing. Otherwise the value is returned unchanged.
     */
    private String expandValue(String value) {
        String result = value;
        int start_index = value.indexOf("${");
        int end_index = value.indexOf("}");
        if (start_index == 0 && end_index == value.length() - 1){
            result = m_props.getProperty(value.substring(2, value.length() - 1));
        }
        
        return result;
    }
    
}
