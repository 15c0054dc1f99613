package com.torretix.weddingaunty.webUtils;

public class WebServices {

	/**
	 * Ends in "?" so each action appends as the query; the URLs below copy it once at class load
	 * and ignore later reassignment.
	 */
	public static String BASE_URL = "http://www.bridal-planner.example/webservices/case.php?";

	/**
	 * Webservice to add plan.
	 */
	public static String URL_PLAN = BASE_URL + "action=plan";

	/**
	 * Webservice to send request to vendor.
	 */
	public static String URL_REQUEST_VENDORS = BASE_URL + "action=vendors";

	/**
	 * Webservice to download wedding checklist.
	 */
	public static String URL_WEDDING_CHECKLIST = BASE_URL + "action=checklist";
	
	/**
	 * Webservice to request for customized plan.
	 */
	public static String URL_CUSTOMIZE_WEDDING_PLAN = BASE_URL + "action=customize";
}
