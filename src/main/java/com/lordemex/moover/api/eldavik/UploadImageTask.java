/*
 * Uploads one image file to Cloudinary on a background thread and hands the response map to a
 * listener on the main thread. doInBackground reads the first Uri's path and uploads that file
 * with public_id "moover-" followed by the user id. It keeps the response in a field that
 * onPostExecute passes on. If the upload throws IOException, the listener receives null.
 */
package com.lordemex.moover.api.eldavik;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.cloudinary.Cloudinary;
import com.cloudinary.android.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public class UploadImageTask extends AsyncTask<Uri, Void, Void> {
    public interface OnImageUploadedListener{
        void onImageUploaded(Map response);
    }
    private Context context;
    private String currentUserId;
    private OnImageUploadedListener onImageUploadedListener;

    private Map response;

    public UploadImageTask(Context context, String currentUserId,OnImageUploadedListener onImageUploadedListener) {
        this.context = context;
        this.currentUserId = currentUserId;
        this.onImageUploadedListener=onImageUploadedListener;
    }

    @Override
    protected Void doInBackground(Uri... params) {
        Cloudinary cloudinary = new Cloudinary(Utils.cloudinaryUrlFromContext(context));
        File imageFile = new File(params[0].getPath());
        try {

            // The public_id is fixed for each user, so every upload for the same user targets the
            // same Cloudinary id.
            response = cloudinary.uploader().upload(imageFile, Cloudinary.asMap(
                            "public_id", "moover-"+currentUserId));

    } catch (IOException e) {
        e.printStackTrace();
    }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        onImageUploadedListener.onImageUploaded(response);
    }
}
