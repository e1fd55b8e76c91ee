package com.sky.shaker.cinema.mmi.exception;

/**
 * Checked exception for property problems; myMoviesIntegrator catches it and only logs its
 * message.
 */
public class PropertiesException extends Exception {

    
    private static final long serialVersionUID = -7493841293311636673L;

    /**
     * Creazione eccezione senza messaggio di dettaglio
     */
    public PropertiesException() {
        super();
    }

    /**
     * Creazione eccezione con Stringa di errore generica
     * 
     * @param message - Stringa di dettaglio dell'eccezione
     */
    public PropertiesException(String message) {
        super(message);
    }

}
