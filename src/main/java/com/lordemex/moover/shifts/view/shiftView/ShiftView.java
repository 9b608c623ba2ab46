/*
 * A round shift tile shows a shift's time and a progress ring for its places, and lets the user
 * book the shift by tapping it. setViewModel binds the tile to a ShiftVM and listens for the
 * accepted flag. The four Status values map to ring and icon states through setStatus. A tap
 * re-checks acceptance, then either asks for confirmation and books through the view model, or
 * shows a toast. The number and the check/cross icon share one spot and are cross-faded;
 * isNumberShown tracks which is visible so repeated calls don't replay the fade.
 */
package com.lordemex.moover.shifts.view.shiftView;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lordemex.moover.R;
import com.lordemex.moover.RxTransformers;
import com.pnikosis.materialishprogress.ProgressWheel;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShiftView extends RelativeLayout {

        /**
         * Green accent used for the ring and the check icon; read once in init from resources.
         */
        private int color;

    private ShiftVM shiftvm;

    @InjectView(R.id.meh)
    TextView time;

    @InjectView(R.id.progress_wheel)
    ProgressWheel wheel;

    @InjectView(R.id.icon)
    ImageView icon;

    @InjectView(R.id.numText)
    TextView number;

    /**
     * Last places value and ring maximum drawn, kept so DEFAULT can redraw the same state after a
     * pending or failed attempt.
     */
    private int progressValue;

    private int maxValue;

    /**
     * True while the number, not the icon, is visible; showIcon clears it and shovNumber sets it.
     */
    private boolean isNumberShown;

    /**
     * Subscription to the current view model's accepted stream, replaced on each setViewModel.
     */
    private Subscription subscription;

    public ShiftView(Context context) {
        super(context);
        init();
    }

    public ShiftView(Context context, AttributeSet attributeSet){
        super(context, attributeSet);
        init();
    }

    public ShiftView(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ShiftView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes){
        super(context, attributeSet,defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Each constructor ends here, so the layout is inflated and the fields are injected before any
     * setter can touch them.
     */
    private void init(){
        ButterKnife.inject(this, inflate(getContext(), R.layout.shift_view, this));
        color = getResources().getColor(R.color.lordemex_green);
    }

    /**
     * A null status throws here, because the switch reads its ordinal.
     */
    public void setStatus(Status status) {
        switch (status){
            case PENDING:{
                startPendingAnimation();
                break;
            }
            case COMPLETED:{
                startCompletedAnimation();
                break;
            }
            case ERROR:{
                startErrorAnimation();
                break;
            }
            case DEFAULT:{
                startDefaultAnimation();
                break;
            }
        }
    }

    public void setViewModel(ShiftVM vm){
        this.shiftvm = vm;
        IShiftModel model = vm.model();
        time.setText(model.getTime());
        // Dropping the old subscription stops a previous view model's stream from painting over
        // this one when the tile is rebound.
        if (subscription != null) subscription.unsubscribe();
        subscription = vm.isShiftAccepted()
                .compose(RxTransformers.applySchedulers(Schedulers.newThread()))
                .subscribe(isAccepted -> {
                    if (isAccepted) startCompletedAnimation();
                    else {
                        // The ring maximum is fixed at 10. For example, with 4 available places
                        // the tile shows "4" and the ring fills 4 / 10 = 0.4.
                        maxValue = 10;
                        progressValue = model.getAvailablePlaces();
                        updateProgress(progressValue, maxValue);
                    }
                },
                throwable -> {
                    throwable.printStackTrace();
                    setStatus(Status.ERROR);
                });
    }

    /**
     * Sets the number text and the ring fraction together. A progress above the maximum, such as
     * 12 of 10, is only logged and leaves the tile unchanged.
     */
    private void updateProgress(float progress, float maxValue){
        if(progress > maxValue){
            Log.e("Error","Value " + progress +" is more than max "+maxValue+".");
        }else{
            // The whole number of places, so 4.0 shows as "4" and 10.0 as "10".
            number.setText(String.valueOf((int) progress));
            shovNumber();

            wheel.setBarColor(color);
            wheel.setProgress(progress / maxValue);
        }
    }

    /**
     * Redraws the last stored progress. This is how a cancelled or reset attempt stops the pending
     * spin.
     */
    private void startDefaultAnimation() {
        updateProgress(progressValue, maxValue);
    }

    /**
     * A full red ring with a cross icon, so an error looks like a completed state in red.
     */
    private void startErrorAnimation() {
        icon.setImageResource(R.drawable.ic_close_black_24dp);
        icon.setColorFilter(Color.RED);
        showIcon();
        wheel.setBarColor(Color.RED);
        wheel.setProgress(1);
    }

    private void startCompletedAnimation() {
        icon.setImageResource(R.drawable.ic_check_black_24dp);
        icon.setColorFilter(color);
        showIcon();
        wheel.setBarColor(color);
        wheel.setProgress(1);
    }

    /**
     * Fades the number out while the icon fades in, then marks the number hidden so the next
     * shovNumber fades it back.
     */
    private void showIcon() {
        AnimatorSet setAnimation = new AnimatorSet();

        Animator numberAnimation = hideViewAnimator(number,100);
        Animator iconAnimation = showViewAnimator(icon,100);

        setAnimation.playTogether(numberAnimation, iconAnimation);

        // The set's duration applies to both children, so each fade runs 200 ms rather than the
        // 100 ms passed in.
        setAnimation.setDuration(200);
        setAnimation.start();
        isNumberShown = false;
    }

    /**
     * Spins the ring with no fixed value while the confirmation or the booking is under way.
     */
    private void startPendingAnimation() {
        shovNumber();
        wheel.setBarColor(color);
        wheel.spin();
    }

    /**
     * The fade-in runs only while the number is hidden. Later calls do nothing while isNumberShown stays true.
     */
    private void shovNumber(){
        if(!isNumberShown){
            showViewAnimator(number,100).start();
            // With a single value, the icon fades from its current alpha down to zero.
            ObjectAnimator.ofFloat(icon,"alpha",0f).setDuration(100).start();
            isNumberShown = true;
        }
    }

    private ObjectAnimator hideViewAnimator(View view, long duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"alpha", 1f,0f);
        animator.setDuration(duration);
        return animator;
    }

    private ObjectAnimator showViewAnimator(View view, long duration){
        ObjectAnimator animator = ObjectAnimator.ofFloat(view,"alpha",0f,1f);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * The API level 17 target matches Builder.setOnDismissListener. The dismiss listener runs
     * however the dialog closes, including right after OK.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void showConfirmationDialog(DialogInterface.OnClickListener clickListener,
                                        DialogInterface.OnDismissListener dismissListener){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setMessage("Confermi?");
        builder.setTitle("Conferma prenotazione turno");
        builder.setPositiveButton("OK",clickListener);
        builder.setOnDismissListener(dismissListener);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick(R.id.container)
    public void updateShift(){
        shiftvm.isShiftAccepted()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isBooked -> {
                    if(!isBooked){
                        setStatus(Status.PENDING);
                        // OK starts the booking, and closing the dialog sets DEFAULT. Because OK
                        // also dismisses, the tile goes to DEFAULT while booking runs, then to
                        // COMPLETED when the booking completes or to ERROR when it fails. Items
                        // emitted by the booking are ignored.
                        showConfirmationDialog((dialogInterface, which) -> {
                            shiftvm.registerUserToShift()
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(shift -> {},
                                            throwable -> {
                                                setStatus(Status.ERROR);
                                                throwable.printStackTrace();
                                            },
                                            () -> setStatus(Status.COMPLETED));
                        }, dialogInterface -> setStatus(Status.DEFAULT));
                    } else {
                        reAcceptShift();
                    }
                },
                throwable -> {
                    throwable.printStackTrace();
                    setStatus(Status.ERROR);
                });
    }

    /**
     * Runs when a tap hits a shift the user has already booked, instead of opening the dialog.
     */
    public void reAcceptShift(){
        Toast.makeText(getContext(),"Hai già accettato questo turno!",Toast.LENGTH_SHORT).show();
    }

    public enum Status{
        PENDING, COMPLETED,ERROR,DEFAULT
    }
}
