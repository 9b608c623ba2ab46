package com.weldator.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Specific type token to allow Gson having access to reconstruct the collection of KeepLive objects sent by other
 * peers. This is the TypeToken associated to Job Distributed architecture keep-alive messages received and to be
 * processed by WeldaTor
 */
class KeepAliveMessageTypeToken extends TypeToken<Map<String, Integer>> {

	/**
	 * Possible handler that will be in charge of managing the keep-alive messages just received
	 */
	final ManagerEvents.KeepAliveMessageReceivedHandler outerHandler;

	KeepAliveMessageTypeToken (ManagerEvents.KeepAliveMessageReceivedHandler handler) {
		super();
		outerHandler = handler;
	}
}
