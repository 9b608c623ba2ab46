/*
 * Uploads a byte array as a file and reports the outcome to a FileResultListener as success,
 * failure or cancellation. uploadFile stores the request token. The lifecycle callbacks suspend it
 * on pause, reattach it to the same handler on resume and carry it through a saved Bundle as a
 * Parcelable. The handler clears the token once a result arrives, so a finished request is not
 * resumed or saved again. setFileResultListener must be called before any result arrives.
 */
package com.lordemex.moover.api.eldavik;

import android.os.Bundle;

import com.eldavik.android.BaasFile;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasResult;
import com.eldavik.android.RequestToken;
import com.eldavik.android.json.JsonObject;
import com.lordemex.moover.api.Bindings.BaasActivityBinding;

public class EldaVikFileHelper implements BaasActivityBinding {
    public interface FileResultListener{
        void onResultSuccessful();
        void onResultFailed();
        void onResultCanceled();
    }
    FileResultListener fileResultListener;
    // file request token
    private RequestToken fileToken;
    // handler to receive the result after an operation on a file
    private BaasHandler<BaasFile> fileHandler = new BaasHandler<BaasFile>() {
        @Override
        public void handle(BaasResult<BaasFile> baasFileBaasResult) {
            // request completed
            EldaVikFileHelper.this.fileToken = null;
            // checking for errors
            if (baasFileBaasResult.isSuccess()) {
               fileResultListener.onResultSuccessful();
            } else if (baasFileBaasResult.isFailed()) {
                fileResultListener.onResultFailed();
            }else {
                fileResultListener.onResultCanceled();
            }
        }
    };

    /**
     * Upload a file. NOTE: there can be only one uploading operation in progress
     * @param stream the file content
     * @param details data attached to the file
     */
    public void uploadFile(byte[] stream, JsonObject details) {
        BaasFile file = new BaasFile();
        file.getAttachedData().mergeMissing(details);
        // A second upload overwrites fileToken, so only the latest request follows the lifecycle
        // callbacks.
        fileToken = file.upload(stream, fileHandler);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Only the token is restored here; onResume later reattaches it to fileHandler.
            fileToken = savedInstanceState.getParcelable("token");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (fileToken != null) {
            outState.putParcelable("token", fileToken);
        }
    }

    @Override
    public void onResume() {
        if (fileToken != null) {
            fileToken.resume(fileHandler);
        }
    }

    @Override
    public void onPause() {
        if (fileToken != null) {
            fileToken.suspend();
        }
    }

    public void setFileResultListener(FileResultListener fileResultListener) {
        this.fileResultListener = fileResultListener;
    }
}
