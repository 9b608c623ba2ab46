/*
 * Builds the side navigation drawer for a given activity and toolbar, filled with the current
 * user's profile and a fixed list of navigation entries. buildDrawer subscribes to the user
 * manager's current-user stream and, for each user it emits, assembles the account header and item
 * list and builds a drawer from them. Most entries start another screen from the stored activity;
 * one opens the phone dialer, and one logs out through the same manager before returning to the
 * login screen. The activity, toolbar and manager are set once in the constructor and shared by
 * every click handler.
 */
package com.lordemex.moover.drawer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;

import com.mikepenz.materialdrawer.AccountHeader;
import com.mikepenz.materialdrawer.AccountHeaderBuilder;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.holder.ImageHolder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.ProfileDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.lordemex.moover.currentSpeditions.CurrentSpeditionListActivity_;
import com.lordemex.moover.idleSpeditions.PendingSpeditionsActivity_;
import com.lordemex.moover.login.LoginActivity;
import com.lordemex.moover.metricsDetail.MetricsActivity_;
import com.lordemex.moover.settings.SetActivity;
import com.lordemex.moover.shifts.ShiftActivity_;
import com.lordemex.moover.statistics.manager.reader.Period;
import com.lordemex.moover.user.IUser;
import com.lordemex.moover.user.management.IUserManager;

import java.util.ArrayList;

public class DrawerManager
{
    /**
     * Host activity, used both to attach the drawer and as the context for every intent the
     * entries start.
     */
    private Activity activity;

    private Toolbar toolbar;

    /**
     * Supplies the current user for the header and handles the logout request.
     */
    private IUserManager manager;

    public DrawerManager(
            Activity activity,
            Toolbar toolbar,
            IUserManager manager
    )
    {
        this.activity = activity;
        this.toolbar = toolbar;
        this.manager = manager;
    }

    public void buildDrawer()
    {
        // The drawer is built inside the subscription, so nothing appears until the user stream
        // emits, and a stream that emits more than once builds a further drawer each time.
        manager.getCurrentUser().subscribe(user -> {
                    // Close-on-click is turned off, so tapping an entry does not by itself close
                    // the drawer.
                    new DrawerBuilder()
                            .withActivity(activity)
                            .withToolbar(toolbar)
                            .withCloseOnClick(false)
                            .withDrawerItems(buildDrawerItems(activity))
                            .withAccountHeader(buildAccountHeader(user, activity))
                            .build();
                }
        );
    }

    /**
     * Shows one profile made from the user's name, email and picture over a remote background
     * image; the listener returns false, leaving profile clicks to the library's default handling.
     */
    private AccountHeader buildAccountHeader(IUser user, Activity activity) {
        //return account header
        return new AccountHeaderBuilder()
                .withActivity(activity)
                .withHeaderBackground(new ImageHolder("http://images.example/header_background.jpg"))
                .addProfiles(
                        new ProfileDrawerItem()
                                .withName(user.name())
                                .withEmail(user.email())
                                .withIcon(user.picture())
                )
                .withOnAccountHeaderListener((view, profile, currentProfile) -> false)
                .build();
    }

    /**
     * Entries appear in insertion order: six primary items, a divider, then three secondary items.
     * Every entry with a click listener opts out of selection, so opening a screen does not move
     * the selection highlight; the first item has no listener and keeps the default selectable
     * state.
     */
    private ArrayList<IDrawerItem> buildDrawerItems(Activity activity)
    {
        //build item of drawer
        ArrayList<IDrawerItem> drawerItems = new ArrayList<>();
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Home"));
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Turni prenotati")
                .withOnDrawerItemClickListener((view, position, item) -> {
                    // Both shift entries open the same screen, and the book flag picks the mode:
                    // false here, true for the next entry.
                    ShiftActivity_.intent(activity)
                            .book(false)
                            .start();
                    // Returning true tells the library the click was consumed.
                    return true;
                }).withSelectable(false));
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Prenotazione turni")
                .withOnDrawerItemClickListener((view, position, item) -> {
                    ShiftActivity_.intent(activity)
                            .book(true)
                            .start();
                    return true;
                }).withSelectable(false));
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Corse libere")
                .withOnDrawerItemClickListener((view, position, item) -> {
                    PendingSpeditionsActivity_.intent(activity).start();
                    return true;
                }).withSelectable(false));
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Spedizioni in corso")
                .withOnDrawerItemClickListener((view, position, item) -> {
                    CurrentSpeditionListActivity_.intent(activity).start();
                    return true;
                }).withSelectable(false));
        drawerItems.add(new PrimaryDrawerItem()
                .withName("Storico spedizioni")
                .withOnDrawerItemClickListener((view, position, item) -> {
                    // The history screen opens preset to the TODAY period.
                    MetricsActivity_.intent(activity).position(Period.TODAY).start();
                    return true;
                }).withSelectable(false));
        drawerItems.add(new DividerDrawerItem());
        drawerItems.add(new SecondaryDrawerItem()
                .withName("Impostazioni")
                .withOnDrawerItemClickListener(((view, position, item) -> {
                    // Settings is started with a plain explicit intent rather than a generated
                    // intent builder like the entries above.
                    Intent intent = new Intent(activity, SetActivity.class);
                    activity.startActivity(intent);
                    return true;
                })).withSelectable(false));
        drawerItems.add(
                new SecondaryDrawerItem()
                        .withName("Supporto")
                        .withOnDrawerItemClickListener(((view, position, item) -> {
                            // ACTION_DIAL only puts the number into the dialer for the user to
                            // confirm, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:5550100"));
                            activity.startActivity(intent);
                            return true;
                        })).withSelectable(false)
        );
        drawerItems.add(
                new SecondaryDrawerItem()
                        .withName("Esci")
                        .withOnDrawerItemClickListener(((view, position, item) -> {
                            // The login screen is opened only once logOut emits; the emitted value
                            // itself is not used.
                            manager.logOut().subscribe(
                                    user -> {
                                        Intent intent = new Intent(activity, LoginActivity.class);
                                        // NEW_TASK with CLEAR_TASK empties the task before
                                        // starting login, so Back cannot return to the screens of
                                        // the logged-out session.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        activity.startActivity(intent);
                                    }
                            );
                            return true;
                        })).withSelectable(false)
        );
        return drawerItems;
    }
}
