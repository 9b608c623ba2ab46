/*
 * Carries one Uri, fixed at construction and exposed read-only through getImgUri.
 */
package com.lordemex.moover.events;

import android.net.Uri;

public class ImageCropped {
    private Uri imgUri;

    public ImageCropped(Uri imgDecodableString) {
        imgUri =imgDecodableString;
    }

    public Uri getImgUri(){
        return imgUri;
    }
}
