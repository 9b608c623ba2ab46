package com.weldator.android;

import android.content.Context;
import android.util.Log;

/** 
 * The utility logger is needed to log errors and information useful for the debug.
 * This class is based on the {@link Log} methods.
 */
class UtilityLogger {
	/**
	 * If true, the logs are saved on the internal storage.
	 */
	protected static boolean toStore = false;
    /**
     * Enable or disable logs.
     */
	protected static boolean enabled = false;

	private static void store(Context context, String level, long tid, String tag, String message){
		if(toStore){
			String day = UtilityDateFormatter.getCurrentDateUTCTimeFormat().substring(0, 10);
			String filename = day+"."+context.getPackageName()+".txt";
			String timestamp = UtilityDateFormatter.getCurrentDateUTCTimeFormat();
			message = level + ";" + tid +";"+timestamp+";"+tag+";"+message;
			UtilityStorage.storeLog("WeldaTorLogs", filename, message);
		}
	}
	
	private static void storeLevel(Context context, String level, String tag, String message){
		store(context, level, Thread.currentThread().getId(), tag, message);
	}
	
    /**
     * Equivalent to {@link Log#d(String, String)} but with optional storage.
     * @param context context of the service.
     * @param tag TAG of the input message.
     * @param message message to be logged.
     */
	protected static void logD(Context context, String tag, String message){
		if (enabled) Log.d(tag, message);
		storeLevel(context, "D", tag, message);
	}
	
    /**
     * Equivalent to {@link Log#i(String, String)} but with optional storage.
     * @param context context of the service.
     * @param tag TAG of the input message.
     * @param message message to be logged.
     */
	protected static void logI(Context context, String tag, String message){
		if (enabled) Log.i(tag, message);
		storeLevel(context, "I", tag, message);
	}
	
    /**
     * Equivalent to {@link Log#w(String, String)} but with optional storage.
     * @param context context of the service.
     * @param tag TAG of the input message.
     * @param message message to be logged.
     */
	protected static void logW(Context context, String tag, String message){
		if (enabled) Log.w(tag, message);
		storeLevel(context, "W", tag, message);
	}
	
    /**
     * Equivalent to {@link Log#e(String, String)} but with optional storage.
     * @param context context of the service.
     * @param tag TAG of the input message.
     * @param message message to be logged.
     */
	protected static void logE(Context context, String tag, String message){
		if (enabled) Log.e(tag, message);
		storeLevel(context, "E", tag, message);
	}
}
