/*
 * Holds one background token request's outcome: success flag, token or exception message, and the
 * manager whose callback map handles it.
 */
package com.weldator.android;

class TokenRequestResult {
	boolean succeded;
	String token;
	String exceptionMessage;
	final ManagerGcm manager;
	TokenRequestResult(ManagerGcm manager, boolean succeded, String token, String message) {
		super();
		this.manager = manager;
		this.succeded = succeded;
		this.token = token;
		this.exceptionMessage = message;
	}
}
