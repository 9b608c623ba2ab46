/*
 * Shows an incoming shipping call over the lock screen and hosts the call fragment for one
 * spedition, whose id comes in as an intent extra. onCreate sets window flags and, on first
 * creation only, adds the fragment with that id as its argument. onStop cancels the notification
 * whose id is the hash code of the same spedition id, so the notification goes away whenever the
 * screen stops being visible.
 */
package com.lordemex.moover.speditionCall;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.lordemex.moover.R;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_call)
public class CallActivity extends ActionBarActivity {


    @ViewById(R.id.container)
    RelativeLayout container;

    @Extra
    String speditionId;

    private NotificationManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // These flags let the call appear over the keyguard, wake the screen, keep it on while
        // shown and dismiss a non-secure keyguard, so a locked device still shows the call.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        |WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                        |WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                        |WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        );

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            Fragment frag = CallActivityFragment_.builder().speditionId(speditionId).build();
            getSupportFragmentManager().beginTransaction().add(R.id.container,frag).commit();
        }

    }

    /**
     * Cancels only a notification with the default null tag and id equal to
     * speditionId.hashCode(); a null speditionId throws here.
     */
    private void stopNotification(NotificationManager manager) {
        manager.cancel(speditionId.hashCode());
    }

    /**
     * Runs on every stop, including leaving without answering, so the notification is cleared in
     * all those cases.
     */
    @Override
    protected void onStop() {
        stopNotification(manager);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_call, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
