/*
 * Writes the entries of a Bundle whose keys are the string forms of Message.Parameter constants,
 * either to the info log or into one string. Keys that are not parameter names are ignored. A
 * value whose toString fails is logged as an error in the log variant and skipped silently in the
 * string variant.
 */
package com.weldator.android;

import android.content.Context;
import android.os.Bundle;

import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

class UtilityPrintBundle {

    protected static void debugBundle(Context ctx, Bundle bn){
        // EnumSet iterates in declaration order, so the output follows the order of
        // Message.Parameter.
        EnumSet<Message.Parameter> all = EnumSet.allOf(Message.Parameter.class);
        List<Message.Parameter> parameterList = new LinkedList<>(all);
        for (Message.Parameter parameter : parameterList) {

            if (bn.containsKey(parameter.toString())) {
                try {
                    // A key stored with a null value throws here on toString and lands in the
                    // catch.
                    UtilityLogger.logI(ctx, "BroadcastMessaging", parameter.toString() + " = " + bn.get(parameter.toString()).toString());
                } catch (Exception e) {
                    UtilityLogger.logE(ctx, "BroadcastMessaging","error log bundle for param: " + parameter.toString());
                }

            }
        }
    }

    protected static String getBundleContent(Bundle bn){
        if(bn==null)return null;

        // The result looks like A=1 || B=2 || with a trailing separator, and stays empty when no
        // parameter key is present.
        String bundleContent = "";
        EnumSet<Message.Parameter> all = EnumSet.allOf(Message.Parameter.class);
        List<Message.Parameter> parameterList = new LinkedList<>(all);

        for (Message.Parameter parameter : parameterList) {

            if (bn.containsKey(parameter.toString())) {
                try {
                    bundleContent += parameter + "=" + bn.get(parameter.toString()).toString() + " || ";
                } catch (Exception e) {
                    // parameters that can't be printed are skipped
                }
            }
        }

        return bundleContent;
    }
}
