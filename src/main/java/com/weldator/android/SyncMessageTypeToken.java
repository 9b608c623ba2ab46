package com.weldator.android;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * Specific type token to allow Gson having access to reconstruct the collection of Sync objects sent by other
 * peers. This is the TypeToken associated to Job Distributed architecture Synchronization messages received and
 * to be processed by WeldaTor
 */
class SyncMessageTypeToken extends TypeToken<Map<String, Integer>> {

	/**
	 * Possible handler that will be in charge of managing the synchronization messages just received
	 */
	final ManagerEvents.SyncMessageReceivedHandler outerHandler;

	SyncMessageTypeToken (ManagerEvents.SyncMessageReceivedHandler handler) {
		super();
		outerHandler = handler;
	}
}
