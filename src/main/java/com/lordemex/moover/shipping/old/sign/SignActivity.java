/*
 * Signature screen that completes a spedition. The signer types a name and surname and draws on a
 * canvas. Accept checks both fields, bundles them into a Sign and submits it through the current
 * user's completeCurrentSpedition. On success the delivery is reported to the metrics analyzer and
 * the dashboard comes forward; on failure the form unlocks for another try. onCreate must load the
 * user first, then a metrics component scoped to that user, then the spedition logger built from
 * it. Reject skips submission and restarts the dashboard in a cleared task.
 */
package com.lordemex.moover.shipping.old.sign;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.DI.components.ApplicationComponent;
import com.lordemex.moover.LordemexApp;
import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.lordemex.moover.dashboard.DashboardActivity_;
import com.lordemex.moover.shipping.old.SpeditionActivity;
import com.lordemex.moover.statistics.DI.component.MetricsComponent;
import com.lordemex.moover.statistics.DI.module.SpeditionMetricsModule;
import com.lordemex.moover.statistics.speditions.ISpeditionStatisticsLogger;
import com.lordemex.moover.user.DI.module.UserModule;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.IUserManager;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.rengwuxian.materialedittext.MaterialEditText;

import rx.schedulers.Schedulers;

public class SignActivity extends ActionBarActivity {
    /**
     * Injected view fields stay non-private so ButterKnife can assign them.
     */
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.canvas)
    CanvasView canvas;
    @InjectView(R.id.acceptButton)
    Button acceptButton;
    @InjectView(R.id.rejectButton)
    Button rejectButton;
    /**
     * Built in onCreate for the current user; it serves the spedition logger and, after a
     * successful submit, the delivery analyzer.
     */
    private MetricsComponent metricsComponent;
    private IUser user;
    private IUserManager userManager;
    /**
     * Read from the launching intent; it stays null without one, and that null then reaches the
     * logger module and the Sign.
     */
    private String mSpeditionId;
    private ISpeditionStatisticsLogger speditionStatisticsHelper;
    @InjectView(R.id.nameEditText)
    MaterialEditText nameEditText;
    @InjectView(R.id.surnameEditText)
    MaterialEditText surnameEditText;
    @InjectView(R.id.progress_wheel)
    ProgressWheel progressWheel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.sign_dialog_fragment);

        // Must follow setContentView, since the views are looked up in the layout just set.
        ButterKnife.inject(this);

        Intent i = getIntent();
        if (i != null) {
            mSpeditionId = i.getStringExtra(SpeditionActivity.ACTIVITY_SPEDITION_ID);
        }
        progressWheel.setVisibility(View.INVISIBLE);
        userManager = ((LordemexApp) getApplication()).getComponent().userComponent().eldaVikUserManager();

        // Blocks the UI thread until the user observable emits; RxJava's first() throws if it
        // completes empty.
        user = userManager.getCurrentUser().toBlocking().first();
        metricsComponent = getAppComponent().metricsComponent(new UserModule(user));
        speditionStatisticsHelper = getSpeditionLogger(mSpeditionId);
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setTitle("Spedizione Completata!");
        ab.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Builds a new spedition-scoped subcomponent from metricsComponent, so it must not run before
     * onCreate assigns that field.
     */
    private ISpeditionStatisticsLogger getSpeditionLogger(String speditionId) {
        return metricsComponent.speditionStatisticComponent(new SpeditionMetricsModule(speditionId)).speditionLogger();
    }

    private ApplicationComponent getAppComponent() {
        return ((LordemexApp) getApplication()).getComponent();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed(); // See ActionBar#setDisplayHomeAsUpEnabled()
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @OnClick(R.id.acceptButton)
    public void startMainActivity() {
        if (userInfoIsSet()) {
            // Disabled before the async call so repeated taps cannot submit twice; only the error
            // path enables it again.
            acceptButton.setEnabled(false);
            progressWheel.setVisibility(View.VISIBLE);
            progressWheel.spin();
            // Field text is used as typed, with no trimming, and the image is the canvas as it
            // stands at the tap.
            Sign sign = new Sign(nameEditText.getText().toString(),
                    surnameEditText.getText().toString(),
                    user.id(), mSpeditionId, canvas.getBitmapAsByteArray());
            // The error path hides the progress wheel, re-enables accept and shows a message. The
            // screen stays open.
            user.completeCurrentSpedition(sign).compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                    .subscribe(spedition -> {
                        progressWheel.setVisibility(View.INVISIBLE);
                        // Reports the spedition returned by the completion call, not a locally
                        // built one.
                        metricsComponent.analyzer().deliverPackage(spedition);
                        // CLEAR_TOP removes activities stacked above an existing dashboard, this
                        // screen included.
                        DashboardActivity_.intent(this)
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                    }, throwable -> {
                        throwable.printStackTrace();
                        progressWheel.setVisibility(View.INVISIBLE);
                        acceptButton.setEnabled(true);
                        Toast.makeText(this, "Impossibile completare la spedizione. Riprova.",
                                Toast.LENGTH_LONG).show();
                    });

        }
    }

    private boolean userInfoIsSet() {
        // Both checks run so that each empty field shows its own error
        boolean nameOk = isNameSet();
        boolean surnameOk = isSurnameSet();
        // Example: name "Ann" with an empty surname shows only the surname error, returns false
        // and sends nothing.
        return nameOk && surnameOk;
    }

    private boolean isNameSet() {
        // Only the exact empty string fails; a name of just spaces passes.
        if (nameEditText.getText().toString().equals("")) {
            nameEditText.setError("Inserisci il tuo nome.");
            return false;
        }
        return true;
    }

    private boolean isSurnameSet() {
        if (surnameEditText.getText().toString().equals("")) {
            surnameEditText.setError("Inserisci il tuo cognome.");
            return false;
        }
        return true;
    }

    @OnClick(R.id.rejectButton)
    public void onSpeditionRejected() {
        // NEW_TASK with CLEAR_TASK discards the whole current task, so back from the dashboard
        // cannot return here; no Sign is sent.
        DashboardActivity_.intent(this)
                .flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .start();
    }

}
