package com.garlelio.parsethread;

import com.garlelio.webthread.WebException;

/**
 * Codes mirror the server "code" field. 101 and 105 have no constant; the parser reports them as
 * internal errors.
 */
public class ParseException extends WebException {

	protected ParseException(int type, int code, int detailStep) {
		super(type, code, detailStep);
	}

	
	//codes des erreur

	private static final long serialVersionUID = 7961416194821665236L;
	
	//erreur interne
	public static final int CODE_EXCEPTION_INTERNAL_ERROR = 100;
	

	//parametres manquant
	public static final int CODE_EXCEPTION_MISSING_PARAMETER = 102;
	
	//parametres invalides
	public static final int CODE_EXCEPTION_INVALID_PARAMETER = 103;
	
	// auccune publicite
	public static final int CODE_EXCEPTION_NO_ADS_AVAILABLE = 104;
	
	
	// json mal forme
	public static final int CODE_EXCEPTION_WRONG_FORMAT_JSON = 106;
	
	

}
