package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;
import android.net.Uri;

import com.cloudinary.Cloudinary;
import com.cloudinary.android.Utils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;

public class UploadImageToCloudinary {

    private Context context;

    @Inject
    public UploadImageToCloudinary(Context context){
        this.context = context;
    }

    /**
     * The upload blocks the thread that subscribes. SignUpWithEldavik subscribes on a new thread,
     * and each subscription uploads again.
     */
    public Observable<String> uploadImage(final String userName, final Uri fileUri){
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                Cloudinary cloudinary = new Cloudinary(Utils.cloudinaryUrlFromContext(context));
                File imageFile = new File(fileUri.getPath());

                Map uploadResult = null;
                try {
                    // The public id "moover-" + userName must match the id SignUpWithEldavik uses
                    // to build the picture URL.
                    uploadResult	= cloudinary.uploader().upload(imageFile, Cloudinary.asMap("public_id", "moover-" + userName));
                    subscriber.onNext((String) uploadResult.get("url"));
                    subscriber.onCompleted();
                } catch (IOException e) {
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        });
    }
}
