package com.sky.shaker.epgcli.exceptions;

/**
 * Checked exception for FreeMarker rendering. It wraps IO and template errors, or carries a
 * message when the configuration was never initialised.
 */
public class FreeMarkerException extends Exception {

    
	private static final long serialVersionUID = -9016660565140397427L;

	/**
     * Creates a new instance of <code>FreeMarkerException</code> without
     * detail message.
     */
    public FreeMarkerException(){
        super();
    }

    /**
     * Constructs an instance of <code>FreeMarkerException</code> with
     * the specified detail message.
     * @param msg the detail message.
     */
    public FreeMarkerException(String msg){
        super(msg);
    }
    
    /**
     * Constructs an instance of <code>FreeMarkerException</code> with
     * the specified detail Throwable.
     * @param throwable the detail Throwable.
     */
    public FreeMarkerException(Throwable throwable){
        super(throwable);
    }
    
    /**
     * Constructs an instance of <code>FreeMarkerException</code> with
     * the specified detail message and Throwable.
     * @param msg the detail message.
     * @param throwable the detail Throwable.
     */
    public FreeMarkerException(String msg, Throwable throwable){
        super(msg, throwable);
    }
}
