package com.torretix.weddingaunty.webUtils;

public class WsUtils {

	/**
	 * Webservice code when adding plan.
	 */
	public static final int WS_CODE_PLAN = 101;
	
	/**
	 * Webservice code when sending request to vendor.
	 */
	public static final int WS_CODE_REQUEST_VENDORS = 102;
	
	/**
	 * Webservice code to download wedding checklist.
	 */
	public static final int WS_CODE_WEDDING_CHECKLIST = 103;
	
	/**
	 * Webservice code to customize wedding plan.
	 */
	public static final int WS_CODE_CUSTOMIZED_WEDDING_PLAN = 104;
	
}
