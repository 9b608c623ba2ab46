/*
 * Collects sign-up details through chained setters into a pending backend user, then signUp()
 * uploads the profile picture, stores its URL on the user, registers the account and maps the
 * result to a Moover. setEmail must be called first, because it creates the user object that
 * setPassword, setUserName, setUserContact and setUserVehicle write into. setUserName and
 * setUserPicture also keep the name and image Uri that the upload needs. The returned Observable
 * subscribes on a new thread, and each step feeds the next: upload URL, then sign-up, then
 * conversion to IUser.
 */
package com.lordemex.moover.user.management.managers.eldavik;

import android.content.Context;
import android.net.Uri;

import com.eldavik.android.EldaVik;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasResult;
import com.eldavik.android.BaasUser;
import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.cloudinary.android.Utils;
import com.lordemex.moover.user.DI.component.UserIOComponent;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.Moover;
import com.lordemex.moover.user.management.login.OperationCanceledException;
import com.lordemex.moover.user.management.signup.ISignUp;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SignUpWithEldavik implements ISignUp{

    private Context context;
    private UserIOComponent component;
    /**
     * Null until setEmail runs.
     */
    BaasUser signUpUser;
    private Uri userImagePath;
    /**
     * Kept apart from the PUBLIC scope because signUp() uses it to name the uploaded image.
     */
    private String name;

    @Inject
    public SignUpWithEldavik(Context context, UserIOComponent component){
        this.context = context;
        this.component = component;
    }

    @Override
    public ISignUp setEmail(String email) {
        // Replaces any earlier pending user, so calling setEmail again drops values set before it.
        signUpUser = BaasUser.withUserName(email);
        // The email goes in the PRIVATE scope, while the name goes in PUBLIC and the phone and
        // vehicle go in FRIEND.
        signUpUser.getScope(BaasUser.Scope.PRIVATE).put("email", email);
        return this;
    }

    @Override
    public ISignUp setPassword(String password) {
        signUpUser.setPassword(password);
        return this;
    }

    @Override
    public ISignUp setUserName(String userName) {
        this.name = userName;
        signUpUser.getScope(BaasUser.Scope.PUBLIC).put("name", userName);
        return this;
    }

    @Override
    public ISignUp setUserContact(String phone) {
        signUpUser.getScope(BaasUser.Scope.FRIEND).put("phone", phone);
        return this;
    }

    @Override
    public ISignUp setUserPicture(Uri pictureInternalStoragePath) {
        userImagePath = pictureInternalStoragePath;
        return this;
    }

    @Override
    public ISignUp setUserVehicle(String vehicleName) {
        signUpUser.getScope(BaasUser.Scope.FRIEND).put("vehicle", vehicleName);
        return this;
    }

    @Override
    public Observable<IUser> signUp() {
        UploadImageToCloudinary uploader = new UploadImageToCloudinary(context);
        // If setUserName was never called, name is null and the image id becomes "moover-null".
        return uploader.uploadImage(name, userImagePath)
                .subscribeOn(Schedulers.newThread())
                .doOnNext(new Action1() {
                    @Override
                    public void call(Object o) {
                        // We store image url in eldavik
                        signUpUser.getScope(BaasUser.Scope.PUBLIC).put("picture", (String) o);
                    }
                })
                .flatMap(new Func1<Object, Observable<BaasUser>>() {
                    // The upload URL is not used here; sign-up starts only after the upload emits,
                    // so a failed upload reaches onError without creating an account.
                    @Override
                    public Observable<BaasUser> call(Object o) {
                        return Observable.create(new Observable.OnSubscribe<BaasUser>() {
                            @Override
                            public void call(final Subscriber<? super BaasUser> subscriber) {
                                signUpUser.signup(new BaasHandler<BaasUser>() {
                                    @Override
                                    public void handle(BaasResult<BaasUser> baasUserBaasResult) {
                                        if (baasUserBaasResult.isFailed()) { // failed
                                            subscriber.onError(baasUserBaasResult.error());
                                        }
                                        else if (baasUserBaasResult.isSuccess()) { // succeed
                                            // enable messaging for new user
                                            EldaVik.messagingService().enable(new BaasHandler() {
                                                // The messaging result is ignored, and the user is
                                                // emitted without waiting for it.
                                                @Override
                                                public void handle(BaasResult baasResult) { }
                                            });
                                            subscriber.onNext(baasUserBaasResult.value());
                                            subscriber.onCompleted();
                                        }
                                        else if (baasUserBaasResult.isCanceled()) { // canceled
                                            // A canceled sign-up reaches the subscriber as
                                            // OperationCanceledException rather than as a backend
                                            // error.
                                            subscriber.onError(new OperationCanceledException());
                                        }
                                    }
                                });
                            }
                        });
                    }
                })
                .map(new Func1<BaasUser, IUser>() {
                    @Override
                    public IUser call(BaasUser baasUser) {
                        return generateUserFromBaasUser(baasUser);
                    }
                });
    }

     /**
      * Reads the name back from the PUBLIC scope; email and userId both come from the username,
      * which setEmail set to the email.
      */
     final IUser generateUserFromBaasUser(BaasUser result){
        String name = result.getScope(BaasUser.Scope.PUBLIC).getString("name");
        String email = result.getName(); // we use email as username
        String userId = result.getName();
        // The picture URL is rebuilt from the name, not taken from the "picture" value stored
        // after upload.
        String picture = getUserImage(name);
        return new Moover(name, email, userId, picture, component.eldaVikUserIO());
    }

    /**
     * Builds a 440x440 face-centred JPG thumbnail URL for the id "moover-" + name, the same id
     * UploadImageToCloudinary uploads to.
     */
    private String getUserImage(String name){
        // Generate URL
        Cloudinary cloudinary = new Cloudinary(Utils.cloudinaryUrlFromContext(context));
        return cloudinary.url().transformation(new Transformation().width(440).height(440).crop("thumb").gravity("face")).format("jpg").generate("moover-"+ name);
    }
}
