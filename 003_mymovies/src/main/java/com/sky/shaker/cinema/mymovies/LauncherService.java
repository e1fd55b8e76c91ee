package com.sky.shaker.cinema.mymovies;

/**
 * Contract for running one generation per type and for counting entries of a type.
 */
public interface LauncherService {

	/**
	 * runner
	 * @param type
	 * @param backTimeStr
	 * @param whereCondition
	 */
	public void myMoviesGenerator(String type, String backTimeStr, String whereCondition);

	/**
	 * getCount
	 * @param type
	 * @return
	 */
	public Integer getCount(String type);
}
