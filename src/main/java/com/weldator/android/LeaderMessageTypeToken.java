package com.weldator.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Specific type token to allow Gson having access to reconstruct the map of integers sent by other
 * peers. This is the TypeToken associated to Job Distributed architecture Leader messages received and to be
 * processed by WeldaTor
 */
class LeaderMessageTypeToken extends TypeToken<Map<String, Integer>> {

	/**
	 * Possible handler that will be in charge of managing the leader messages just received
	 */
	final ManagerEvents.LeaderMessageReceivedHandler outerHandler;

	LeaderMessageTypeToken (ManagerEvents.LeaderMessageReceivedHandler handler) {
		super();
		outerHandler = handler;
	}
}
