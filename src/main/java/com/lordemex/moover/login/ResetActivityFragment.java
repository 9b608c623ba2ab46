/*
 * Password-reset screen where the user enters an email and taps a button to ask the user manager
 * for a reset. onCreateView must run first, since it injects the views and fetches the manager
 * that resetPassword uses. A click first validates the email, which also starts the progress
 * wheel, and then subscribes to the reset request. The error and completion handlers stop the
 * wheel and report the outcome in Italian text.
 */
package com.lordemex.moover.login;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eldavik.android.BaasClientException;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.IUserManager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ResetActivityFragment extends Fragment {

    @InjectView(R.id.resetButton)
    Button resetButton;
    @InjectView(R.id.progress_wheel)
    ProgressWheel wheel;
    @InjectView(R.id.emailEditText)
    MaterialEditText emailEditText;

    private IUserManager userManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_reset, container, false);
        ButterKnife.inject(this, v);

        // Works only if the application class is LordemexApp, or the cast throws.
        LordemexApp app = (LordemexApp) getActivity().getApplication();
        userManager = app.getComponent().userComponent().eldaVikUserManager();
        // The wheel starts idle; only a passing checkEmail starts it spinning.
        wheel.stopSpinning();

        return v;
    }

    @OnClick(R.id.resetButton)
    public void resetPassword() {
        if (checkEmail()) {
            // Emitted users are ignored, so feedback comes only from the error and completion
            // callbacks.
            userManager.resetPassword(emailEditText.getText().toString())
                    .subscribe(
                            (IUser user) -> {

                            },
                            err -> {
                                // The reply can arrive after the view is destroyed, when getView()
                                // returns null; the guard then skips all UI work, including
                                // stopping the wheel.
                                if (getView() == null)
                                    return;
                                // A BaasClientException marks the field with an error; any other
                                // error shows a message. Every error stops the wheel.
                                if (err instanceof BaasClientException)
                                    emailEditText.setError("L'indirizzo email inserito non esiste!");
                                else
                                    Toast.makeText(getActivity(), "Si è verificato un errore. Riprova più tardi.", Toast.LENGTH_LONG).show();
                                wheel.stopSpinning();
                            },
                            () -> {
                                // This runs only when the request completes without error; it
                                // stops the wheel before the confirmation message.
                                if (getView() == null)
                                    return;
                                wheel.stopSpinning();
                                Toast.makeText(getActivity(), "Perfetto! Ti abbiamo inviato un email con le istruzioni per ricevere una nuova password.", Toast.LENGTH_LONG).show();
                            }
                    );
        }
    }

    /**
     * Has side effects: a failed check shows a field error and hides the wheel, while a passed
     * check shows the wheel again and starts it spinning.
     */
    private boolean checkEmail() {
        if (!emailEditText.getText().toString().matches(".+@.+\\..+")) {
            emailEditText.setError("Inserisci un indirizzo email valido.");
            wheel.stopSpinning();
            wheel.setVisibility(View.INVISIBLE);
            return false;
        }
        wheel.setVisibility(View.VISIBLE);
        wheel.spin();
        return true;
    }
}
