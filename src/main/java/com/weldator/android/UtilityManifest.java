/*
 * Reads this app's own manifest through PackageManager and turns it into values and pass/fail
 * checks. Many methods fetch the app's ApplicationInfo with GET_META_DATA and read keys from its
 * meta-data bundle. They return null, false or 0 when the package lookup or the bundle is missing,
 * rather than throwing. The check methods return false on any shortfall, and several log what is
 * absent. setLogger copies two meta-data flags into UtilityLogger's static state, so logging
 * follows those flags only after it has run. Fingerprints are SHA1 digests of the first signing
 * certificate, written as colon-separated hex.
 */
package com.weldator.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

class UtilityManifest {

	/**
	 * Returns the resource id of the application's icon from its ApplicationInfo, or 0 when the
	 * lookup of the own package fails.
	 */
	static int getIconId(Context context){
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return 0;
        }
        int iconId = ai.icon;

        return iconId;
	}

    /**
     * Queries every activity that answers ACTION_MAIN with CATEGORY_LAUNCHER and returns the class
     * name of the first one whose package is this app's. It returns null, logged as an error, when
     * none matches.
     */
    static String getLauncherActivityName(Context context) {

        String activityName = null;
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        final List<ResolveInfo> pkgAppsList = pm.queryIntentActivities( intent, 0);
        for (ResolveInfo resolveInfo : pkgAppsList){
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            // Entries without activityInfo are skipped so that the package comparison below cannot
            // dereference null.
            if (activityInfo==null) continue;

            String appPkgName = activityInfo.applicationInfo.packageName;
            String ActPkgName = context.getPackageName();
            // Matching on package keeps out the launchers of other apps. If this app has several
            // launcher activities, the first one returned by the query wins.
            if (appPkgName.equals(ActPkgName)){
                activityName = activityInfo.name;
                break;
            }
        }

        if (activityName == null) {
            UtilityLogger.logE(context, "Manifest", "Launcher fragment not found. Something is not working!!!");
        }

        return activityName;
    }


	/**
	 * Sets UtilityLogger.enabled and UtilityLogger.toStore from two boolean meta-data keys, where
	 * a missing key reads as false. If the bundle is missing or the lookup fails, both flags keep
	 * their previous values.
	 */
	static void setLogger(Context context) {
	    ApplicationInfo ai;
	    try {
	        ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle aBundle = ai.metaData;
	        if (aBundle != null) {
	        	 if(aBundle.getBoolean("com.weldator.log")) { 
	        		 Log.i("WeldaTorService", "Log enabled");
	        		 UtilityLogger.enabled = true;
	        	 } else {
	        		 Log.i("WeldaTorService", "Log not enabled");
	        		 UtilityLogger.enabled = false;
	        	 }
	        	 if(aBundle.getBoolean("com.weldator.stored_log")) { 
	        		 Log.i("WeldaTorService", "Storing log enabled");
	        		 UtilityLogger.toStore = true;
	        	 } else {
	        		 Log.i("WeldaTorService", "Storing log not enabled");
	        		 UtilityLogger.toStore = false;
	        	 }
	        }
	     } catch (PackageManager.NameNotFoundException e) {
	        e.printStackTrace();
	    }
	}

    /**
     * Computes the SHA1 digest of the first signature of package pkg and formats it with
     * byte2HexFormatted. The 20 digest bytes become 20 two-digit hex pairs joined by 19 colons.
     * Returns null when SHA1 is unavailable.
     */
    static String getFingerPrint(Context c, String pkg) {
        PackageManager pm = c.getPackageManager();
        PackageInfo packageInfo = null;

        try {
            packageInfo = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Only the first signature is hashed, so any further signing certificates do not change
        // the result.
        byte[] cert = packageInfo.signatures[0].toByteArray();
        String result = null;
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            result = byte2HexFormatted(publicKey);
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        }


        return result;
    }
    
    /**
     * Fingerprint of this app's own signing certificate.
     */
    static String getFingerprint(Context context) {
		return getFingerPrint(context, context.getPackageName());
    }

    /**
     * Turns bytes into upper-case hex pairs separated by colons; for example, {10, -1} gives
     * 0A:FF.
     */
    private static String byte2HexFormatted(byte[] arr) {
        StringBuilder str = new StringBuilder(arr.length * 2);
        for (int i = 0; i < arr.length; i++) {
            // toHexString widens the byte to an int first, so negative bytes come out
            // sign-extended. For example, -1 gives ffffffff, which the last-two-characters step
            // below cuts to ff, while 10 gives a, which is padded to 0a.
            String h = Integer.toHexString(arr[i]);
            int l = h.length();
            if (l == 1)
                h = "0" + h;
            if (l > 2)
                h = h.substring(l - 2, l);
            str.append(h.toUpperCase(Locale.US));
            // The colon goes between pairs only, never after the last one.
            if (i < (arr.length - 1))
                str.append(':');
        }
        return str.toString();
    }

    /*
	 * checks for appId
	 */
    static boolean checkAppId(Context context) {
        boolean result = true;
        
        // The check passes whenever retrieveAppId finds any string under com.weldator.appkey; a
        // null fails it and is logged.
        String appId = retrieveAppId(context);
        if(appId == null) {
            result = false;
        	Log.e("WeldaTor", "Missing AppId");
        }
        
        return result;
    }
    
    /**
     * Reads the string meta-data com.weldator.appkey. The result is null when the bundle, the key
     * or the own package is missing, and only the last case is logged through UtilityLogger.
     */
    static String retrieveAppId(Context context) {
		String result = null;
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if(aBundle == null)
            {
            	result = null;
            }
            else
            {
            	result = aBundle.getString("com.weldator.appkey");
            }
         } catch (PackageManager.NameNotFoundException e) {
        	UtilityLogger.logE(context, "WeldaTorService", "Unknown application name");
            result = null;
        }
		return result;
	}
    
    /*
     * METADATA
     */
    static boolean getBooleanMetaDataValue(Context context, String key) {
        // Starts as false, so a missing bundle and a missing key both yield false,
        // indistinguishable from a stored false.
        boolean result = false;
        
        Bundle metaData = getMetaData(context);
        if(metaData != null) {
        	result = metaData.getBoolean(key);
        }
        
        return result;
    }
    
    /**
     * Null when either the bundle or the key is absent.
     */
    static String getStringMetaDataValue(Context context, String key) {
        Bundle metaData = getMetaData(context);
        return metaData == null ? null : metaData.getString(key);
    }

    /**
     * Null only when the meta-data bundle is missing. With a bundle present, Bundle.getInt yields
     * 0 for an absent key, so callers see 0 rather than null.
     */
    static Integer getIntegerMetaDataValue(Context context, String key) {
        Integer result = null;
        
        Bundle metaData = getMetaData(context);
        if(metaData != null) {
        	result = metaData.getInt(key);
        }
        
        return result;
    }
    
    /**
     * Shared lookup for the three typed getters above. A failed lookup of the own package is
     * logged and then reported as null, just like having no meta-data.
     */
    private static Bundle getMetaData(Context context) {
        ApplicationInfo ai;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        return ai.metaData;
		} catch (PackageManager.NameNotFoundException e) {
       	    UtilityLogger.logE(context, "WeldaTorService", "Unknown application name");
            return null;
		}
    }
	
    /*
	 * checks for google play service
	 */
    static Integer retrieveGooglePlayVersion(Context context) {
		// Works like getIntegerMetaDataValue but is fixed to com.google.android.gms.version: null
		// without a bundle or package, and 0 when the key is absent.
		Integer result = null;
        ApplicationInfo ai;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle aBundle = ai.metaData;
            if(aBundle == null)
            {
            	result = null;
            }
            else
            {
            	result = aBundle.getInt("com.google.android.gms.version");
            }
         } catch (PackageManager.NameNotFoundException e) {
        	UtilityLogger.logE(context, "WeldaTorService", "Unknown application name");
            result = null;
        }
		return result;
	}
    
    /*
     * checks google play version
     */
    static boolean checkGooglePlayVersion(Context context) {
    	// Passes only on an exact match with the constant below. A missing key with a bundle
    	// present reads as 0 and fails with the wrong-value message, and any other number, higher
    	// or lower, also fails.
    	boolean result = false;
    	
    	//versione di Google play necessaria
    	Integer googlePlayVersion = 7895000;

    	Integer playVersion = retrieveGooglePlayVersion(context);
    	if(playVersion == null) {
    		Log.e("WeldaTor", "Missing meta-tag com.google.android.gms.version");
    	} else if(!playVersion.equals(googlePlayVersion)) {
    		Log.e("WeldaTor", "Wrong value for meta-tag com.google.android.gms.version. Found " + playVersion + " but " + googlePlayVersion + " is required");
    	} else {
    		result = true;
    	}
    	
    	return result;
    }
    
    /*
     * check for boot completed receiver
     */
    static boolean checkBootCompletedReceiver(Context context) {
    	 // Asks the system for every receiver of ACTION_BOOT_COMPLETED and passes if one of them
    	 // is GUBootEventReceiver in this app's own package. No log is written when the check
    	 // fails.
    	 boolean result = false;
	    
    	 Intent intent = new Intent().setAction(Intent.ACTION_BOOT_COMPLETED);
	     List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, 0);
	     for (ResolveInfo resolveInfo : receivers){
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo==null){
                continue;
            }

	        // activityInfo.name holds the receiver's fully qualified class name, and that is what
	        // gets compared.
	        String pkgName = activityInfo.name;
            String appPkgName = activityInfo.applicationInfo.packageName;
	        // compare pkgName with class name
	        if(pkgName.equals(GUBootEventReceiver.class.getName()) && appPkgName.equals(context.getPackageName()))
	        {
	        	// yes it is declared
	            result = true;
	            break;
	        }
	     }
	
	     return result;
    }
    
    /*
     * check for motion activity receiver
     */
    static boolean checkMotionActivityReceiver(Context context) {
    	// Resolves an explicit intent for GUMotionActivityUpdatesReceiver. The check fails when
    	// the receiver is not declared in this package, and also when it is declared with
    	// exported=true, which is logged.
    	boolean result = false;

        // search for exported flag
   	 	Intent intent = new Intent().setClass(context, GUMotionActivityUpdatesReceiver.class);
	    List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);
	    for (ResolveInfo resolveInfo : receivers){
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo==null){
                continue;
            }

	        String pkgName = activityInfo.name;
            String appPkgName = activityInfo.applicationInfo.packageName;
	        // compare pkgName with class name
	        if(pkgName.equals(GUMotionActivityUpdatesReceiver.class.getName()) && appPkgName.equals(context.getPackageName()))
	        {

                if(activityInfo.exported) {
                    Log.e("WeldaTor", GUMotionActivityUpdatesReceiver.class.getName() + " receiver has property exported=true. Set exported=false");
                } else {
                    // it is declared
                    result = true;
                }
                // Stops at the first matching entry, whatever its exported flag.
                break;
	        }
	    }

        return result;
    }

    /*
     * check for timer receiver
     */
    static boolean checkTimerReceiver(Context context) {
    	// Applies the same test as checkMotionActivityReceiver to GUTimerReceiver, but returns
    	// straight from the loop on a match and logs a warning when nothing matches.
    	boolean result = false;

        // search for exported flag
   	 	Intent intent = new Intent().setClass(context, GUTimerReceiver.class);
	    List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_META_DATA);
	    for (ResolveInfo resolveInfo : receivers){
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo==null){
                continue;
            }

            String pkgName = activityInfo.name;
            String appPkgName = activityInfo.applicationInfo.packageName;
                // compare pkgName with class name
            if(pkgName.equals(GUTimerReceiver.class.getName()) && appPkgName.equals(context.getPackageName()))
            {

                if(activityInfo.exported) {
                    Log.e("WeldaTor", GUTimerReceiver.class.getName() + " receiver has property exported=true. Set exported=false");
                } else {
                    // it is declared
                    result = true;
                }
                return result;
            }
	    }
	    
	    // Reached only when no returned receiver matched both class and package.
	    Log.w("WeldaTor", " not found");

        return result;
    }

    /*
     * check for main service declaration
     */
    static boolean checkMainServiceDeclaration(Context context) {
    	// Lists the services declared by this package and passes when one of them has
    	// WeldaTorService's fully qualified class name. A null services array, meaning none are
    	// declared, fails the check.
    	boolean result = false;
    	
    	ServiceInfo[] services = null;
		try {
			services = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
			if(services != null)
			{
		    	for(ServiceInfo si : services)
		    	{
		    		if(si.name.equals(WeldaTorService.class.getName()))
		    		{
		    			result = true;
		    			break;
		    		}
		    	}
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    	
    	return result;
    }
    
	static boolean checkWeldaTorRequiredPermission(Context context) {
		// Short-circuits from left to right, so checking stops at the first missing permission and
		// only that one is logged.
		return (checkBootCompletedPermission(context) && checkFinePermission(context) && checkInternetPermission(context) && checkNetworkStatePermission(context) && checkMotionActivityPermission(context));
	}
	
	private static boolean checkMotionActivityPermission(Context context) {
		// The permission is named by its string, the Play services activity-recognition
		// permission, rather than by a platform Manifest constant.
		boolean result = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
    			"com.google.android.gms.permission.ACTIVITY_RECOGNITION");
		
		if(!result) {
			Log.e("WeldaTorService", "ACTIVITY_RECOGNITION permission not granted");
		}
		
		return result;
	}

	private static boolean checkFinePermission(Context context) {
		boolean result = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
    			Manifest.permission.ACCESS_FINE_LOCATION);
		
		if(!result) {
			Log.e("WeldaTorService", "ACCESS_FINE_LOCATION permission not granted");
		}
		
		return result;
	}
	
	private static boolean checkInternetPermission(Context context) {
		boolean result = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
    			Manifest.permission.INTERNET);
		
		if(!result) {
			Log.e("WeldaTorService", "INTERNET permission not granted");
		}
		
		return result;
	}
	
	private static boolean checkNetworkStatePermission(Context context) {
		boolean result = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
    			Manifest.permission.ACCESS_NETWORK_STATE);
		
		if(!result) {
			Log.e("WeldaTorService", "ACCESS_NETWORK_STATE permission not granted");
		}
		
		return result;
	}
	
	private static boolean checkBootCompletedPermission(Context context) {
		boolean result = PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(
    			Manifest.permission.RECEIVE_BOOT_COMPLETED);
		
		if(!result) {
			Log.e("WeldaTorService", "RECEIVE_BOOT_COMPLETED permission not granted");
		}
		
		return result;
	}
}
