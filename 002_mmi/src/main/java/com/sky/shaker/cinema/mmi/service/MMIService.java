/*
 * Single-operation contract that MMI implements and MMICronJob calls.
 */
package com.sky.shaker.cinema.mmi.service;

/**
 * MyMoviesIntegration
 */


public interface MMIService {

	
	
	void myMoviesIntegrator();
}
