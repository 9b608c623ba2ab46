/*
 * Keeps a query and a save request token alive across Activity pauses and recreation. Subclasses
 * create both handlers in setHandlers, which the constructor calls, and store the tokens from
 * their own requests in queryToken and saveToken. Pausing suspends pending requests, resuming
 * reattaches them to the handlers, and saving state writes them under fixed keys that onCreate
 * reads back.
 */
package com.lordemex.moover.api.eldavik;

import android.os.Bundle;

import com.eldavik.android.BaasDocument;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.RequestToken;
import com.eldavik.android.json.JsonObject;
import com.lordemex.moover.api.Bindings.BaasActivityBinding;

import java.util.List;

/**
 * A common class for connection management with EldaVik objects. Everything bound to the life of an Activity and are triggered when required by the system with the BaasActivityBinding
 * interface.
 */
public abstract class BaasHelper implements BaasActivityBinding {
    protected BaasHandler<List<JsonObject>> queryHandler;
    protected BaasHandler<BaasDocument> saveHandler;
    protected RequestToken queryToken;
    protected RequestToken saveToken;

    /**
     * setHandlers runs before the subclass's field initializers and constructor body, so
     * implementations cannot rely on subclass fields being set yet.
     */
    protected BaasHelper() {
        setHandlers();
    }

    protected abstract void setHandlers();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The keys match those written in onSaveInstanceState, and the handlers must already
            // exist because resumed results are delivered to them.
            queryToken = RequestToken.loadAndResume(savedInstanceState, "refresh_query", queryHandler);
            saveToken = RequestToken.loadAndResume(savedInstanceState, "refresh_save", saveHandler);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (queryToken != null) {
            queryToken.suspendAndSave(outState, "refresh_query");
        }
        if (saveToken != null) {
            saveToken.suspendAndSave(outState, "refresh_save");
        }
    }

    @Override
    public void onPause() {
        if (queryToken != null) {
            queryToken.suspend();
        }
        if (saveToken != null) {
            saveToken.suspend();
        }
    }

    @Override
    public void onResume() {
        if (queryToken != null) {
            queryToken.resume(queryHandler);
        }
        if (saveToken != null) {
            saveToken.resume(saveHandler);
        }
    }
}
