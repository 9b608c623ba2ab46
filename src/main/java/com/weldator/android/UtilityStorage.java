/*
 * Reads and writes single values and string sets in one private SharedPreferences file, and
 * appends text to a file on external storage. Instance methods use the Context given at
 * construction, while static ones take it per call. Both reach the same preferences file, so a
 * value written one way can be read the other way. Missing keys read as null, -1, false or an
 * empty set, depending on the type.
 */
package com.weldator.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashSet;
import java.util.Set;

/**
 * All values go to the private preferences file "weldator.internalstorage". commit() writes
 * synchronously before returning.
 */
class UtilityStorage {
    /**
     * Default for both readString variants, so an absent key returns null.
     */
    private static final String DEFAULT_VALUE_STRING = null; 
    
	/**
	 * Used only by the instance methods; the static overloads take their own Context.
	 */
	private Context context;
	
	protected UtilityStorage(Context context) {
		this.context = context;
	}

    protected void writeString(String key, String value) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString(key, value);
    	editor.commit();
    }
    
    protected static void writeString(Context context, String key, String value) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putString(key, value);
    	editor.commit();
    }

    /**
     * Has the same effect as removeValue but needs no instance.
     */
    static void cancelkey(Context context, String key){
        SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();
        editor.remove(key);
        editor.commit();
    }

    protected void writeInt(String key, int value) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putInt(key, value);
    	editor.commit();
    }
    
    protected static void writeBoolean(Context context, String key, boolean value) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = pref.edit();
    	editor.putBoolean(key, value);
    	editor.commit();
    }
    
    protected void removeValue(String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	SharedPreferences.Editor editor = pref.edit();
    	editor.remove(key);
    	editor.commit();
    }
    
    protected String readString(String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	return pref.getString(key, DEFAULT_VALUE_STRING);
    }
    
    protected static String readString(Context context, String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	return pref.getString(key, DEFAULT_VALUE_STRING);
    }
    
    static Set<String> readStringSet(Context context, String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	// A missing key yields a new empty set; the log line is diagnostic only.
    	Set<String> result = pref.getStringSet(key, new HashSet<String>());
        Log.d("STORAGE", "Stored registrations: "+result.toString());
        return result;
    }
    
    static void addStringToSet(Context context, String setKey,String stringToAdd) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);

        HashSet<String> history = (HashSet<String>) pref.getStringSet(setKey, new HashSet<String>());

        UtilityLogger.logD(context, "ActivityRecognition", "this is what I found in storage: " + history);

        // The stored set is copied into a new HashSet and the copy is edited. Adding a string that
        // is already present leaves the contents unchanged.
        HashSet<String> stringToStore = new HashSet<>();
        stringToStore.addAll(history);
        stringToStore.add(stringToAdd);
        UtilityLogger.logD(context, "ActivityRecognition", "this is the new set after adding the current value: "+stringToStore);
        
        SharedPreferences.Editor editor = pref.edit();
        editor.putStringSet(setKey, stringToStore);
    	editor.commit();
    	// Re-reads only to log what was stored; the returned set is discarded.
    	readStringSet(context, setKey);
    }

    static void removeStringFromSet(Context context, String setKey, String stringToRemove) {
        UtilityLogger.logD(context, "ActivityRecognition", "removeStringFromSet() called");
        SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);

        // The null default lets a missing set end the method without writing anything.
        Set<String> history = pref.getStringSet(setKey, null);

        if (history == null){
            return;
        }else{
            SharedPreferences.Editor editor = pref.edit();
            editor.remove(setKey);
            editor.commit();

            // Removing a string that is not in the set still rewrites the same contents under the
            // key.
            history.remove(stringToRemove);

            editor.putStringSet(setKey,history);
            editor.commit();

            readStringSet(context, setKey);

        }
    }

    protected static int readInt(Context context, String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	// -1 doubles as the absent marker, so a stored -1 cannot be told apart from a missing key.
    	return pref.getInt(key, -1);
    }
    
    protected static boolean readBoolean(Context context, String key) {
    	SharedPreferences pref = context.getSharedPreferences("weldator.internalstorage", Context.MODE_PRIVATE);
    	
    	// An absent key reads as false.
    	return pref.getBoolean(key, false);
    }
    
    //logging to external storage
    protected static void storeLog( String path, final String nameFile, String value) {
 
    	// Directories under the external storage root are created first. If mkdirs fails, the
    	// write below fails and the failure is only logged.
    	File myFile = new File(Environment.getExternalStorageDirectory(), path);
    	if(!myFile.isDirectory())
    		myFile.mkdirs();
    	myFile = new File(myFile, nameFile);
    	boolean exists = myFile.exists();
    	if(!exists) { 
    		try {
    			myFile.createNewFile();
    		} catch (IOException e) {
    			e.printStackTrace();
    		}
    	}
   	
	    Writer output = null;
	    try {
	        // Append mode keeps earlier entries. Each value is prefixed with a newline, so entries
	        // never share a line and the file starts with an empty line.
	        output = new BufferedWriter(new FileWriter(myFile, true));
	        output.append("\n" + value);
	        output.close();
	    } catch (Exception e) {
	    	Log.e("logger", "error storing log");
	    	e.printStackTrace();
	    } finally {
	    	// Closes the writer on the exception path. After a successful write, this second close
	    	// has no effect, since Writer.close allows repeat calls.
	    	if (output != null) {
	    		try {
	    			output.close();
	    		} catch (IOException e) {
	    			e.printStackTrace();
	    		}
	    	}
	    }
    }
}
