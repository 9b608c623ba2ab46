/*
 * The login button checks both fields and logs in through the user manager, opening the dashboard
 * on success; sign-up and reset forms go onto the back stack over the login form. For the sign-up
 * picture, a PickImage bus event opens the gallery, the pick is sent to a crop activity that
 * writes a cache file, and an ImageCropped event carries that file's Uri back. Both the bus
 * registration and the login subscription are released in onDestroy.
 */
package com.lordemex.moover.login;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.events.ImageCropped;
import com.lordemex.moover.events.PickImage;
import com.lordemex.moover.login.login.SignUpFragment;
import com.lordemex.moover.user.management.IUserManager;
import com.rengwuxian.materialedittext.MaterialEditText;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Launcher: logs in with email and password, or hosts the sign-up and reset forms over the login form.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Request code for the crop step. The gallery step uses SignUpFragment.RESULT_LOAD_IMG, and
     * onActivityResult tells the two steps apart by these codes.
     */
    public static final int RESULT_CROP_IMG = 2;

    private IUserManager userManager;
    private MaterialEditText emailEditText;
    private MaterialEditText passwordEditText;
    private Subscription loginSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        userManager = LordemexApp.get(this).getComponent().userComponent().eldaVikUserManager();
        emailEditText = (MaterialEditText) findViewById(R.id.loginEmail);
        passwordEditText = (MaterialEditText) findViewById(R.id.loginPassword);
        findViewById(R.id.loginButton).setOnClickListener(v -> logIn());
        findViewById(R.id.loginSignUp).setOnClickListener(v -> {
            // Sign-up opens only when both fields are filled, and the form starts with the email
            // and password already typed.
            if (fieldsFilled()) show(SignUpFragment.newInstance(text(emailEditText), text(passwordEditText)));
        });
        findViewById(R.id.resetText).setOnClickListener(v -> show(new ResetActivityFragment()));
        // The login form hides while a form is shown over it, and comes back with Back.
        View form = findViewById(R.id.loginForm);
        getSupportFragmentManager().addOnBackStackChangedListener(() -> form.setVisibility(
                getSupportFragmentManager().getBackStackEntryCount() == 0 ? View.VISIBLE : View.GONE));
        // Registration lasts until onDestroy, so PickImage events reach this activity even while
        // it is stopped.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (loginSubscription != null) loginSubscription.unsubscribe();
        super.onDestroy();
    }

    private void logIn() {
        if (!fieldsFilled()) return;
        // An earlier login still in flight is dropped, so only the latest attempt can open the
        // dashboard or show the failure toast.
        if (loginSubscription != null) loginSubscription.unsubscribe();
        loginSubscription = userManager.logIn(text(emailEditText), text(passwordEditText))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> {
                    DashboardActivity_.intent(this).start();
                    finish();
                }, err -> Toast.makeText(this, R.string.login_failed, Toast.LENGTH_SHORT).show());
    }

    private boolean fieldsFilled() {
        boolean filled = true;
        // Both fields are checked even after the first empty one, so each empty field gets its own
        // error. For example, if both are empty, both are marked and the method returns false.
        for (MaterialEditText field : new MaterialEditText[]{emailEditText, passwordEditText}) {
            if (text(field).isEmpty()) {
                field.setError(getString(R.string.login_empty_field));
                filled = false;
            }
        }
        return filled;
    }

    private static String text(MaterialEditText field) {
        return field.getText().toString();
    }

    /**
     * Each form replaces the container's content and is pushed onto the back stack, whose entry
     * count the listener in onCreate uses to hide or show the login form.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Subscribe
    public void onEvent(PickImage pickImage) {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
                SignUpFragment.RESULT_LOAD_IMG);
    }

    /**
     * The picked image is cropped square into a file of ours, since the upload reads the picture by path.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick or crop ends here, and nothing is posted.
        if (resultCode != RESULT_OK) return;
        // Both steps build the same cache file, so the Uri posted after cropping points at the
        // file the crop app was told to write in the first step.
        File file = new File(getCacheDir(), "profile.jpg");
        Uri cropped = Uri.fromFile(file);
        if (requestCode == SignUpFragment.RESULT_LOAD_IMG) {
            // The crop app gets the file through our provider, with leave to write it.
            Uri output = FileProvider.getUriForFile(this, "com.lordemex.moover.files", file);
            Intent crop = new Intent("com.android.camera.action.CROP")
                    .setDataAndType(data.getData(), "image/*")
                    .putExtra("crop", "true")
                    .putExtra("aspectX", 1)
                    .putExtra("aspectY", 1)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Putting the output Uri in ClipData lets the read and write grant flags cover it as
            // well as the data Uri.
            crop.setClipData(ClipData.newRawUri(null, output));
            startActivityForResult(crop, RESULT_CROP_IMG);
        } else if (requestCode == RESULT_CROP_IMG) {
            // Subscribers to ImageCropped receive a file Uri for the cropped image in the cache
            // directory.
            EventBus.getDefault().post(new ImageCropped(cropped));
        }
    }
}
