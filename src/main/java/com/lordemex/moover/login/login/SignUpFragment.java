/*
 * Shows the sign-up form for a user whose username and password arrive as fragment arguments,
 * checks the entries and submits them through an ISignUp begun in onCreate. onCreate registers
 * with the EventBus and gets the user manager from the application component, and onCreateView
 * binds the views and fills the vehicle spinner. The sign-up button validates the form, copies
 * name, phone, vehicle and picture into signUp, and subscribes to its result on the main thread. A
 * cropped image arrives as an ImageCropped event and becomes userImagePath, which validation
 * requires. On success the username is sent to a REST plugin endpoint and the dashboard starts;
 * onDestroy unsubscribes and unregisters.
 */
package com.lordemex.moover.login.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eldavik.android.EldaVik;
import com.eldavik.android.BaasHandler;
import com.eldavik.android.BaasResult;
import com.eldavik.android.json.JsonObject;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.events.ImageCropped;
import com.lordemex.moover.events.PickImage;
import com.lordemex.moover.login.TermsActivity;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.IUserManager;
import com.lordemex.moover.user.management.signup.ISignUp;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SignUpFragment extends Fragment {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    public static final String USER = "USER";
    public static final String PASS = "PASS";

    /**
     * Set only by setProfileImage(Uri). It stays null until an image is cropped, and checkImage
     * rejects the form while it is null.
     */
    private Uri userImagePath;

    @InjectView(R.id.nameEditText)
    MaterialEditText nameEditText;

    @InjectView(R.id.surnameEditText)
    MaterialEditText surnameEditText;

    @InjectView(R.id.phoneEditText)
    MaterialEditText phoneEditText;

    @InjectView(R.id.signUpButton)
    Button signUpButton;

    @InjectView(R.id.imageView2)
    CircleImageView profile;

    @InjectView(R.id.termsCheck)
    CheckBox termsCheck;

    @InjectView(R.id.termsText)
    TextView termsText;

    @InjectView(R.id.progress_wheel)
    ProgressWheel progressWheel;

    private IUserManager userManager;

    public static final int RESULT_LOAD_IMG = 1;

    private ISignUp signUp;

    /**
     * Kept so onDestroy can unsubscribe a sign-up still in flight; it is replaced on each
     * submission that passes validation.
     */
    private Subscription signUpSubscription;

    /**
     * onCreateView assigns only one of these, chosen by SDK level, and leaves the other null, so
     * every later access repeats the same Lollipop test.
     */
    Spinner legacySpinner;
    MaterialSpinner materialSpinner;

    /**
     * Labels shown in the spinner. getSpinnerText and getLollipopSpinnerText map their positions
     * to the English values passed to signUp.
     */
    private String[] ITEMS = {"Moto", "Auto", "Bicicletta", "Camion"};


    /**
     * Puts user and pass in the arguments Bundle under USER and PASS, so they reach onCreate, and
     * Android restores them if the fragment is recreated.
     */
    public static SignUpFragment newInstance(String user, String pass) {
        SignUpFragment fragment = new SignUpFragment();
        Bundle args = new Bundle();
        args.putString(USER, user);
        args.putString(PASS, pass);
        fragment.setArguments(args);
        return fragment;
    }

    public SignUpFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events such as ImageCropped arrive for
        // the whole fragment life, including while no view exists.
        EventBus.getDefault().register(this);

        // Needs an attached activity, and the cast assumes the application object is a
        // LordemexApp.
        userManager = ((LordemexApp) getActivity().getApplication())
                .getComponent()
                .userComponent()
                .eldaVikUserManager();

        Bundle bundle = getArguments();

        // Without arguments no sign-up is begun and signUp stays null.
        if (bundle != null) {
            String username = bundle.getString(USER);
            String password = bundle.getString(PASS);
            signUp = userManager.beginSignUp(username, password);
        }
    }

    @Override
    public void onDestroy() {
        // Null until the first submission that passes validation.
        if (signUpSubscription != null) {
            signUpSubscription.unsubscribe();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_up, container, false);
        ButterKnife.inject(this, view);

        // Hidden until a submission passes validation.
        progressWheel.setVisibility(View.INVISIBLE);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_text, ITEMS);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // The test is equality with LOLLIPOP (API 21), not "at least". Every other level takes the
        // plain Spinner path, and the same layout id is cast to either type.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            materialSpinner = (MaterialSpinner) view.findViewById(R.id.vehicleSpinner);
            materialSpinner.setAdapter(adapter);
        } else {
            legacySpinner = (Spinner) view.findViewById(R.id.vehicleSpinner);
            legacySpinner.setAdapter(adapter);
        }

        return view;
    }

    @OnClick(R.id.signUpButton)
    public void onSignupButtonClick() {

        // Nothing happens when a check fails; each failing check has already shown its own error.
        if (valuesAreCorrect()) {
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();

            // For example, name "A" and surname "B" give "A B".
            String name = nameEditText.getText().toString() + " " + surnameEditText.getText().toString();
            String contact = phoneEditText.getText().toString();
            String vehicle;

            // Lollipop positions are shifted by one. Auto, the second vehicle, is position 2 there
            // and position 1 here, and both map to "car".
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                vehicle = getLollipopSpinnerText(materialSpinner.getSelectedItemPosition());
            } else {
                vehicle = getSpinnerText(legacySpinner.getSelectedItemPosition());
            }

            signUp.setUserName(name);
            signUp.setUserContact(contact);
            signUp.setUserVehicle(vehicle);
            signUp.setUserPicture(userImagePath);

            // The result is observed on the main thread so finalizeSignup and the error toast can
            // touch views. On error the wheel stops and the form can be submitted again.
            signUpSubscription = signUp.signUp()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(iUser -> finalizeSignup(iUser.name()),
                            throwable -> {
                                progressWheel.stopSpinning();
                                Toast.makeText(getActivity(), "E' accaduto un erorre, riprova.", Toast.LENGTH_SHORT).show();
                                Log.e("SignUpError", throwable.toString());
                            });
        }
    }

    private boolean valuesAreCorrect() {

        // Every check runs before the results are combined, rather than stopping at the first
        // failure, so the user sees all the errors at once.
        boolean nameChecked = checkName();
        boolean surnameChecked = checkSurname();
        boolean phoneChecked = checkPhone();
        boolean spinnerChecked = checkSpinner();
        boolean checkImage = checkImage();
        boolean checkTerms = checkTerms();

        return nameChecked && surnameChecked && phoneChecked && spinnerChecked && checkImage && checkTerms;
    }

    private boolean checkTerms() {

        boolean termsChecked = false;

        if (termsCheck.isChecked()) {
            termsChecked = true;
        } else {
            Toast toast = Toast.makeText(getActivity(), "Devi accettare i Termini e le Condizioni del servizio.",
                    Toast.LENGTH_SHORT);
            toast.show();
        }

        return termsChecked;
    }

    private boolean checkImage() {

        boolean imageChecked = false;

        if (userImagePath != null) {
            imageChecked = true;
        } else {
            Toast toast = Toast.makeText(getActivity(), "Inserisci un'immagine del profilo.",
                    Toast.LENGTH_SHORT);
            toast.show();
        }

        return imageChecked;
    }

    private boolean checkSpinner() {

        boolean spinnerChecked = true;

        // Only the Lollipop spinner is checked, since only it reserves position 0 for no choice.
        // The legacy spinner starts on the first item, Moto.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            if (materialSpinner.getSelectedItemPosition() == 0) {
                materialSpinner.setError("Seleziona un mezzo.");
                spinnerChecked = false;
            }
        }

        return spinnerChecked;
    }

    private boolean checkPhone() {

        boolean phoneChecked;
        String phone = phoneEditText.getText().toString();

        // Accepts one or more ASCII digits and nothing else: "0612345" passes, while "+12 34" and
        // "" fail.
        if (phone.matches("^\\d+$")) {
            phoneChecked = true;
        } else {
            phoneEditText.setError("Inserisci un numero valido.");
            phoneChecked = false;
        }

        return phoneChecked;
    }

    private boolean checkName() {

        boolean nameChecked;
        String name = nameEditText.getText().toString();

        // Only the empty string is rejected, so a name made of spaces passes.
        if (!name.equals("")) {
            nameChecked = true;
        } else {
            nameEditText.setError("Inserisci il tuo nome.");
            nameChecked = false;
        }

        return nameChecked;
    }

    private boolean checkSurname() {

        boolean surnameChecked;
        String surname = surnameEditText.getText().toString();

        if (!surname.equals("")) {
            surnameChecked = true;
        } else {
            surnameEditText.setError("Inserisci il tuo cognome");
            surnameChecked = false;
        }

        return surnameChecked;
    }

    // The MaterialSpinner reserves position 0, so vehicles start at 1
    private String getLollipopSpinnerText(int position) {

        String text;

        // Any other position, including the reserved 0, yields an empty string.
        switch (position) {
            case 1:
                text = "motorbike";
                break;
            case 2:
                text = "car";
                break;
            case 3:
                text = "bike";
                break;
            case 4:
                text = "van";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    private String getSpinnerText(int position) {

        String text;

        // Positions 0 to 3 follow ITEMS order, so Moto, Auto, Bicicletta and Camion become
        // motorbike, car, bike and van; any other position gives "".
        switch (position) {
            case 0:
                text = "motorbike";
                break;
            case 1:
                text = "car";
                break;
            case 2:
                text = "bike";
                break;
            case 3:
                text = "van";
                break;
            default:
                text = "";
                break;
        }

        return text;
    }

    @OnClick(R.id.imageView2)
    public void pickImage() {
        // Posts a PickImage request. This fragment takes the result from the ImageCropped event
        // handled below.
        EventBus.getDefault().post(new PickImage());
    }

    @OnClick(R.id.termsText)
    public void showTerms() {
        Intent i = new Intent(getActivity(), TermsActivity.class);
        startActivity(i);
    }

    /**
     * Shows the bitmap only; unlike the Uri overload it leaves userImagePath unset, so checkImage
     * still fails.
     */
    public void setProfileImage(Bitmap bitmap) {
        profile.setImageBitmap(bitmap);
    }

    public void setProfileImage(Uri imageUri) {

        // The path is stored before decoding, so an IOException leaves it set while the view keeps
        // its previous image.
        userImagePath = imageUri;

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
            profile.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(PickImage pickImage) {

    }

    @Subscribe
    public void onEvent(ImageCropped imageCropped) {
        // No threadMode is given, so EventBus runs this on the posting thread.
        setProfileImage(imageCropped.getImgUri());
    }

    /**
     * Receives the name from the IUser that signUp emitted, on the main thread.
     */
    public void finalizeSignup(String username) {
        final EldaVik eldaVik = EldaVik.getDefault();

        // The enable call does not hold up navigation: its handler only logs whether it succeeded,
        // and the dashboard starts without waiting for it.
        eldaVik.rest(2, "plugin/moover.enable",
                new JsonObject().put("username", username),
                true,
                new BaasHandler<JsonObject>() {
                    @Override
                    public void handle(BaasResult<JsonObject> res) {
                        Log.d("TAG", "Ok: " + res.isSuccess());
                    }
                });

        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing dashboard in the task and clears the
        // activities above it, instead of stacking a new dashboard on top.
        DashboardActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start();
    }
}
