/*
 * Holds this app's view of the group of WeldaTor apps on the device: the topology map, the current
 * leader, the pending hello acknowledgements and the keep-alive sets. setState switches position
 * detection and timers when leadership starts or ends. Timers are stored by message what, so
 * removeMessage can cancel the alarm, the recorded time and the handler message together. Network
 * work (registration, position uploads, label updates) runs on new threads, and the results come
 * back to the service handler through post. Device credentials live in UtilityStorage, and each
 * credential change replaces the ApiPrivate instance.
 */
package com.weldator.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Coordinates the WeldaTor apps on this device: one of them is the leader, which detects the
 * positions, uploads them and keeps the server's list of the device's apps in step with the
 * topology. It also holds the device credentials, the timers and the position queue.
 */
class ManagerDistributedArchitecture {

    /**
     * The device id of a device that has no credentials yet.
     */
    static final String NO_DEVICE_ID = "545668601a9bf23b3f9dfd2d";

    /**
     * In milliseconds: 30 minutes of leadership, and one minute before a failed position upload or
     * label update is tried again.
     */
    private static final int LEADERSHIP_PERIOD = 1800000, RETRY_DELAY = 60000;

    /**
     * setState reacts only to entering or leaving STATE_LEADERSHIP; elsewhere here, leaveConflict
     * tests STATE_DEVICE_ID_CONFLICT and checkAuthorizedOnServer tests STATE_LEADERSHIP.
     */
    enum State {
        STATE_INACTIVE, STATE_WAITING_APP_ID_VALIDATION, STATE_WAITING_CREDENTIAL, WAITING_FOR_RE_REGISTRATION,
        STATE_DEVICE_ID_CONFLICT, STATE_NOT_AUTHORIZED, STATE_SYNC, STATE_WAITING_ACK, STATE_WAITING_SYNC,
        STATE_WAITING_LEADER_ELECTION, STATE_WAITING_LEADER_REPLY, STATE_WORKING, STATE_LEADERSHIP
    }

    /**
     * An app of the topology, as sent in HELLO, LEADER and SYNC messages and to the server.
     */
    static class App implements Serializable {
        String appId;
        String packageName;
        String label;
        /**
         * The app's own spatial updating interval; computeTrackingParameter takes the smallest
         * positive value over the topology, and 0 counts as not set.
         */
        int updatingParameter;
        String inAppNotificationId;
        String guToken;
    }

    /**
     * Timeouts of the election, in ms. The highest app id wins the election, so an app waits longer
     * for each known app whose id is above its own.
     */
    static class Utility {
        static int TAM(ManagerDistributedArchitecture m, String appId) {
            // A fixed 5000 ms, whatever the arguments.
            return 5000;
        }

        static int TLM(ManagerDistributedArchitecture m, String appId) {
            int above = 0;
            // Ids are compared as strings. Example: with ids A, B and C and own id B, only C is
            // above, so the wait is 10000 ms; the highest id waits 5000 ms, and its own entry is
            // not counted.
            for (String id : m.getTopology().keySet()) if (id.compareTo(m.getAppId()) > 0) above++;
            return 5000 + 5000 * above;
        }

        static int TLM2(ManagerDistributedArchitecture m, String leaderId) {
            // A fixed 10000 ms, whatever the arguments.
            return 10000;
        }
    }

    /**
     * This app's entry, put in the topology at construction and put back after every merge;
     * removeFromTopology refuses its id and updateTopology always keeps it.
     */
    final App me = new App();
    private final WeldaTorService service;
    private final PositionDetectionManager positionManager;
    private ApiPrivate server;
    /**
     * volatile, so a change made on the handler thread is seen at once by the worker threads
     * started in this class.
     */
    private volatile State state = State.STATE_INACTIVE;
    private String leader, credentialRequestToken;
    private int sequenceNumber, trackingParameter;
    private final HashMap<String, App> topology = new HashMap<>();
    /**
     * Two rolling sets, swapped by callers through the setters each period. An app drops out of
     * the topology only after missing two periods in a row.
     */
    private HashSet<String> activeNow = new HashSet<>(), activeLast = new HashSet<>();
    /**
     * Keyed by app id; each value is {sequence number of the hello, the App}, and a newer hello
     * from the same app replaces the older one.
     */
    private final HashMap<String, Object[]> unAknowledge = new HashMap<>();
    /**
     * Both maps are keyed by a message's what; timeTimers holds the scheduled time and
     * timerIntents the alarm, so removeMessage can clear both.
     */
    private final Map<Integer, Long> timeTimers = new ConcurrentHashMap<>();
    private final Map<Integer, PendingIntent> timerIntents = new ConcurrentHashMap<>();
    private Location cachedLocation, lastUpdateLocation;
    /**
     * Guarded by its own monitor, together with pushingPositions.
     */
    private final LinkedList<ApiPrivate.PositionModel> positionQueue = new LinkedList<>();
    private boolean pushingPositions;
    /**
     * null until the server's list arrives; checkAuthorizedOnServer calls syncAuthorizations only
     * after it is set.
     */
    private HashSet<String> authorizedOnServer;
    /**
     * App ids with a server request still open (true means install); syncAuthorizations skips
     * them, so the same request is not sent twice.
     */
    private final Map<String, Boolean> authorizationRequests = new ConcurrentHashMap<>();
    private boolean requestSentServerAuthorizedApp;

    ManagerDistributedArchitecture(WeldaTorService service) {
        this.service = service;
        me.appId = UtilityManifest.retrieveAppId(service);
        me.packageName = service.getPackageName();
        me.label = UtilityStorage.readString(service, "label");
        me.updatingParameter = WeldaTorService.getPermanentUpdatingSpatialInterval(service);
        // Putting this app in its own topology makes the election wait and the tracking minimum
        // include it.
        topology.put(me.appId, me);
        server = new ApiPrivate(this);
        // ApiPrivate and PositionDetectionManager receive this manager before the constructor
        // ends, so fields assigned later are not yet set when they get it.
        positionManager = new PositionDetectionManager(service.new LocalPositionReceiver(),
                (LocationManager) service.getSystemService(Context.LOCATION_SERVICE), this, service.getTrackingProfile());
    }

    WeldaTorService getWeldaTorService() {
        return service;
    }

    String getAppId() {
        return me.appId;
    }

    ApiPrivate getServer() {
        return server;
    }

    PositionDetectionManager getPositionManager() {
        return positionManager;
    }

    String getRole() {
        return state == State.STATE_LEADERSHIP ? "Leader" : "Slave";
    }

    State getState() {
        return state;
    }

    /**
     * The leader detects positions (passive ones too) and rotates the leadership after
     * LEADERSHIP_PERIOD; a leader that stays leader starts a new period.
     */
    void setState(State newState) {
        UtilityLogger.logI(service, "DISTRIBUTED", getAppId() + " from state " + state + " to " + newState);
        State old = state;
        state = newState;
        // Passive mode and TOPOLOGY_CHANGED follow only an actual change of state; re-entering
        // leadership only re-arms the timer.
        if (newState == State.STATE_LEADERSHIP) {
            leader = getAppId();
            MessageSender.sendDelayedMessage(this, Message.ELAPSED_TIMER_TLEADERSHIP.toString(), LEADERSHIP_PERIOD,
                    Message.ELAPSED_TIMER_TLEADERSHIP.what(), null);
            if (old != newState) {
                positionManager.setPassiveMode(true);
                sendLocal(Message.TOPOLOGY_CHANGED);
            }
        } else if (old == State.STATE_LEADERSHIP) {
            // Leaving leadership cancels the keep-alive, leadership and position timers, so a
            // former leader stops acting as one.
            removeMessage(Message.ELAPSED_TIMER_TKA.what());
            removeMessage(Message.ELAPSED_TIMER_TLEADERSHIP.what());
            removeMessage(Message.ELAPSED_TIMER_GET_POSITION.what());
            positionManager.setPassiveMode(false);
        }
    }

    void sendLocal(Message message) {
        MessageSender.sendDelayedMessage(this, message.toString(), 0, message.what(), null);
    }

    private void post(Runnable runnable) {
        // Runs the work on the service handler's thread; the worker threads below use it to hand
        // their results back.
        service.getHandler().post(runnable);
    }

    // CREDENTIALS

    String getDeviceId() {
        String id = UtilityStorage.readString(service, "deviceId");
        // A missing id reads as NO_DEVICE_ID, so this never returns null.
        return id == null ? NO_DEVICE_ID : id;
    }

    String getDeviceSecret() {
        return UtilityStorage.readString(service, "deviceSecret");
    }

    boolean isDeviceRegistered() {
        // Both values are needed: an id with no secret, or a missing id, counts as unregistered.
        return !getDeviceId().equals(NO_DEVICE_ID) && getDeviceSecret() != null;
    }

    /**
     * Stores the credentials and hands the device id to the apps waiting for it. A new ApiPrivate
     * drops the token of the previous credentials.
     */
    void setDeviceNewCredentials(String deviceId, String secret) {
        UtilityStorage.writeString(service, "deviceId", deviceId);
        UtilityStorage.writeString(service, "deviceSecret", secret);
        server = new ApiPrivate(this);
        // The other apps are told only when the stored pair is complete; storing NO_DEVICE_ID or a
        // null secret skips the notice.
        if (isDeviceRegistered()) service.notifyDeviceId();
    }

    void resetCredentialForReRegistration() {
        UtilityStorage.cancelkey(service, "deviceId");
        UtilityStorage.cancelkey(service, "deviceSecret");
        // After this, getDeviceId returns NO_DEVICE_ID and isDeviceRegistered is false until new
        // credentials are stored.
        server = new ApiPrivate(this);
    }

    /**
     * The leader registers the device again, gives the new credentials to the other apps and
     * synchronizes again.
     */
    void reRegister() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs on a new thread. The credentials go to the other apps only
                // when registration succeeds, but sync is posted back to the handler in either
                // case.
                if (server.registerDevice()) MessageSender.sendReRegistration(ManagerDistributedArchitecture.this);
                post(new Runnable() {
                    @Override
                    public void run() {
                        sync();
                    }
                });
            }
        }).start();
    }

    void onUnauthorizedOnRequestingTheToken() {
        // The request to the other apps goes out first. On the handler thread, the state then
        // changes before the credentials are cleared and re-registration starts.
        MessageSender.sendReRegistrationRequest(this);
        post(new Runnable() {
            @Override
            public void run() {
                setState(State.WAITING_FOR_RE_REGISTRATION);
                resetCredentialForReRegistration();
                reRegister();
            }
        });
    }

    private void sync() {
        // The hello is broadcast before the 15-second sync timer is armed and STATE_SYNC is set;
        // the timer bounds the wait for replies.
        MessageSender.sendHelloBroadcast(this);
        MessageSender.sendDelayedMessage(this, Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
                Message.ELAPSED_TIMER_TSYNC.what(), null);
        setState(State.STATE_SYNC);
    }

    String getCredentialRequestToken() {
        return credentialRequestToken;
    }

    void setCredentialRequestToken(String credentialRequestToken) {
        this.credentialRequestToken = credentialRequestToken;
    }

    // MESSAGES AND TIMERS

    synchronized int getAndIncrementSequenceNumber() {
        // synchronized so that two threads never get the same number; the first value is 0.
        return sequenceNumber++;
    }

    void setTimeTimer(int what, long when) {
        timeTimers.put(what, when);
    }

    long getTimeTimer(int what) {
        Long when = timeTimers.get(what);
        // 0 means no time is recorded for that what.
        return when == null ? 0 : when;
    }

    void setTimerIntent(int what, PendingIntent intent) {
        timerIntents.put(what, intent);
    }

    void removeMessage(int what) {
        // Any of the three may be missing: a timer may have no alarm, no recorded time or no
        // pending handler message.
        PendingIntent intent = timerIntents.remove(what);
        if (intent != null) ((AlarmManager) service.getSystemService(Context.ALARM_SERVICE)).cancel(intent);
        timeTimers.remove(what);
        service.getHandler().removeMessages(what);
    }

    void removeAllMessages() {
        // Copies the keys first, because removeMessage removes entries from the same map; only
        // timers with a stored alarm intent are walked.
        for (Integer what : new ArrayList<>(timerIntents.keySet())) removeMessage(what);
    }

    // TOPOLOGY

    HashMap<String, App> getTopology() {
        // Returns the live map, so changes made through it skip topologyChanged.
        return topology;
    }

    void addToTopology(App app) {
        // An app whose id is already known replaces the older entry.
        topology.put(app.appId, app);
        topologyChanged();
    }

    void removeFromTopology(String appId) {
        // This app's own entry is never removed, and an unknown id signals nothing.
        if (!appId.equals(getAppId()) && topology.remove(appId) != null) topologyChanged();
    }

    /**
     * Keeps the apps that sent a keep-alive in this or the last period.
     */
    void updateTopology() {
        HashSet<String> active = new HashSet<>(activeNow);
        active.addAll(activeLast);
        active.add(getAppId());
        // retainAll returns true only when something was removed, so the leader is notified only
        // when an app is actually dropped.
        if (topology.keySet().retainAll(active)) topologyChanged();
    }

    private void topologyChanged() {
        // Only the leader reacts to topology changes; in any other state the map changes silently.
        if (state == State.STATE_LEADERSHIP) sendLocal(Message.TOPOLOGY_CHANGED);
    }

    /**
     * Merges the topology of a message: JSON in LEADER messages, a map in SYNC messages.
     */
    @SuppressWarnings("unchecked")
    static void updateTopology(ManagerDistributedArchitecture m, Bundle bundle) {
        Object received = bundle.get(Message.Parameter.TOPOLOGY.toString());
        // Gson cannot infer the value type of a generic map, so the TypeToken sets it to
        // Map<String, App>.
        Map<String, App> topology = received instanceof String ? (Map<String, App>) new Gson().fromJson((String) received,
                new TypeToken<Map<String, App>>() {
                }.getType()) : (Map<String, App>) received;
        // A message without a topology leaves the map as it is.
        if (topology == null) return;
        // Merging only adds or replaces entries, so apps missing from the message stay. Own entry
        // is put back last, so a received copy of this app does not replace me.
        m.topology.putAll(topology);
        m.topology.put(m.getAppId(), m.me);
    }

    void addActiveNow(String appId) {
        activeNow.add(appId);
    }

    HashSet<String> getActiveNow() {
        return activeNow;
    }

    HashSet<String> getActiveLast() {
        return activeLast;
    }

    void setActiveNow(HashSet<String> activeNow) {
        this.activeNow = activeNow;
    }

    void setActiveLast(HashSet<String> activeLast) {
        this.activeLast = activeLast;
    }

    String getLeader() {
        return leader;
    }

    void setLeader(String leader) {
        this.leader = leader;
    }

    /**
     * The app following appId in id order, the first one after the last; appId when alone.
     */
    static String getNextLeader(String appId, Map<String, App> topology) {
        // Example: with ids {A, C, E} and appId D, D is added and higher(D) is E; with appId E,
        // higher is null and the answer wraps to A.
        TreeSet<String> ids = new TreeSet<>(topology.keySet());
        ids.add(appId);
        String next = ids.higher(appId);
        return next != null ? next : ids.first();
    }

    // ACKNOWLEDGEMENT

    void addUnAknowledge(int sequenceNumber, App app) {
        unAknowledge.put(app.appId, new Object[]{sequenceNumber, app});
    }

    HashMap<String, Object[]> getUnAknowledge() {
        return unAknowledge;
    }

    void resetUnacknowledged() {
        unAknowledge.clear();
    }

    boolean isAknowledged(String sender) {
        // A sender counts as known when it is in the topology or is the current leader.
        return topology.containsKey(sender) || sender.equals(leader);
    }

    /**
     * Moves the hellos that the message acknowledges (app id and sequence number) into the
     * topology.
     */
    @SuppressWarnings("unchecked")
    static void aknowledgeAll(ManagerDistributedArchitecture m, Bundle bundle) {
        Map<String, Integer> ack = (Map<String, Integer>) bundle.getSerializable(Message.Parameter.ACK.toString());
        if (ack != null) for (Map.Entry<String, Integer> entry : ack.entrySet()) {
            Object[] pending = m.unAknowledge.get(entry.getKey());
            // Both id and sequence number must match, so an acknowledgement of an older hello
            // leaves the newer one pending.
            if (pending != null && pending[0].equals(entry.getValue())) {
                m.unAknowledge.remove(entry.getKey());
                m.addToTopology((App) pending[1]);
            }
        }
        // ALL_AKNOWLEDGED is sent whenever nothing is left pending, even if this message matched
        // nothing.
        if (m.unAknowledge.isEmpty()) m.sendLocal(Message.ALL_AKNOWLEDGED);
    }

    // POSITIONS

    void cacheLocation(Location location) {
        cachedLocation = location;
    }

    Location getCachedLocation() {
        return cachedLocation;
    }

    void setLastUpdateLocation(Location location) {
        lastUpdateLocation = location;
    }

    Location getLastUpdateLocation() {
        return lastUpdateLocation;
    }

    void queuePosition(ApiPrivate.PositionModel position) {
        // Positions are added and removed from different threads, so every access goes through the
        // queue's monitor.
        synchronized (positionQueue) {
            positionQueue.add(position);
        }
    }

    /**
     * Sends the queued positions; on failure they stay queued and a retry is scheduled.
     */
    void pushPositionQueue() {
        final LinkedList<ApiPrivate.PositionModel> block;
        synchronized (positionQueue) {
            // Only one upload runs at a time; while pushingPositions is set, later calls return
            // and their positions wait in the queue.
            if (pushingPositions || positionQueue.isEmpty()) return;
            // The copy is what gets sent, and positions queued during the upload stay for the next
            // round.
            block = new LinkedList<>(positionQueue);
            pushingPositions = true;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean sent = false;
                try {
                    sent = server.updatePosition(block);
                } finally {
                    synchronized (positionQueue) {
                        // Only the sent positions are removed, by equality, so ones added
                        // meanwhile survive; the flag is cleared even if updatePosition throws.
                        if (sent) positionQueue.removeAll(block);
                        pushingPositions = false;
                    }
                }
                // After a success the method calls itself to send what arrived during the upload;
                // it returns at once when the queue is empty.
                if (sent) pushPositionQueue();
                else MessageSender.sendDelayedMessage(ManagerDistributedArchitecture.this,
                        Message.ELAPSED_TIMER_TRYING_SENDING_POSITIONS.toString(), RETRY_DELAY,
                        Message.ELAPSED_TIMER_TRYING_SENDING_POSITIONS.what(), null);
            }
        }).start();
    }

    /**
     * The finest updating interval asked by the apps of the topology.
     */
    int computeTrackingParameter() {
        int min = 0;
        for (App app : topology.values())
            if (app.updatingParameter > 0 && (min == 0 || app.updatingParameter < min)) min = app.updatingParameter;
        return min;
    }

    void setTrackingParameter(int trackingParameter) {
        this.trackingParameter = trackingParameter;
    }

    int getTrackingParameter() {
        return trackingParameter;
    }

    int getSpaceUpdateInterval() {
        return me.updatingParameter;
    }

    // AUTHORIZATION OF THE DEVICE'S APPS ON THE SERVER

    /**
     * The leader installs on the server the apps of the topology and removes the others. The
     * server's list is fetched once and then kept up to date.
     */
    void checkAuthorizedOnServer() {
        if (state != State.STATE_LEADERSHIP) return;
        // Only the leader acts. The server's list is requested only while no request is marked
        // sent, and that flag is set through setRequestSentServerAuthorizedApp.
        if (authorizedOnServer != null) syncAuthorizations();
        else if (!requestSentServerAuthorizedApp) server.getInstalledApps();
    }

    void onReceivedAuthorizedOnServer(JSONArray items) throws JSONException {
        final HashSet<String> ids = new HashSet<>();
        // Parsing runs on the calling thread and may throw JSONException before anything is
        // posted; the finished set is handed to the handler thread.
        for (int i = 0; i < items.length(); i++) ids.add(items.getJSONObject(i).getString("appId"));
        post(new Runnable() {
            @Override
            public void run() {
                authorizedOnServer = ids;
                syncAuthorizations();
            }
        });
    }

    private synchronized void syncAuthorizations() {
        // Works on copies so the sets can change while requests go out. Topology apps missing on
        // the server are installed, server ids no longer in the topology are removed, and ids with
        // an open request are skipped both ways.
        for (App app : new ArrayList<>(topology.values()))
            if (!authorizedOnServer.contains(app.appId) && !authorizationRequests.containsKey(app.appId))
                server.installMA(app);
        for (String appId : new ArrayList<>(authorizedOnServer))
            if (!topology.containsKey(appId) && !authorizationRequests.containsKey(appId)) server.uninstallMA(appId);
    }

    void setAuthorizedOnServer(HashSet<String> authorizedOnServer) {
        this.authorizedOnServer = authorizedOnServer;
    }

    void setRequestSentServerAuthorizedApp(boolean requestSent) {
        requestSentServerAuthorizedApp = requestSent;
    }

    void addToAuthorizationRequestsList(String appId, boolean install) {
        authorizationRequests.put(appId, install);
    }

    void removeFromAuthorizationRequestsList(String appId) {
        authorizationRequests.remove(appId);
        // Like a completed removal, dropping the request can end a device id conflict for this
        // app.
        leaveConflict(appId);
    }

    synchronized void onAuthorizationAddedToServer(String appId) {
        authorizationRequests.remove(appId);
        // The local copy is updated only when the server's list has already been fetched.
        if (authorizedOnServer != null) authorizedOnServer.add(appId);
    }

    synchronized void onAuthorizationRemovedFromServer(String appId) {
        authorizationRequests.remove(appId);
        if (authorizedOnServer != null) authorizedOnServer.remove(appId);
        // Completing this app's own removal is what lets a device id conflict end.
        leaveConflict(appId);
    }

    /**
     * On a device id conflict this app removes itself from the server under its device id.
     */
    void removeAuthorizationOnServer(String appId) {
        server.uninstallMA(appId);
    }

    /**
     * After the removal, the conflicting credentials are dropped and the app synchronizes again,
     * taking the credentials of the other apps.
     */
    private void leaveConflict(String appId) {
        // Acts only in STATE_DEVICE_ID_CONFLICT and only for this app's id; removals of other apps
        // do nothing here.
        if (state != State.STATE_DEVICE_ID_CONFLICT || !appId.equals(getAppId())) return;
        post(new Runnable() {
            @Override
            public void run() {
                // Posted so that clearing and sync run on the handler thread in that order, making
                // this app sync with no device id.
                resetCredentialForReRegistration();
                sync();
            }
        });
    }

    // LABEL

    /**
     * Stores the label and sends it to the server; on failure a timer sends it again.
     */
    void setLabel(final String label, boolean retry) {
        UtilityStorage.writeString(service, "label", label);
        // The label is stored and marked unsent before the upload, so if the upload never
        // completes, checkLabel sends it again.
        UtilityStorage.writeBoolean(service, "label.sent", false);
        me.label = label;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the handler thread; a failure arms a one-minute timer
                // that carries the label in its bundle.
                if (server.patchMe(me)) {
                    UtilityStorage.writeBoolean(service, "label.sent", true);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString(Message.Parameter.LABEL.toString(), label);
                    MessageSender.sendDelayedMessage(ManagerDistributedArchitecture.this,
                            Message.ELAPSED_TIMER_SET_LABLE.toString(), RETRY_DELAY, Message.ELAPSED_TIMER_SET_LABLE.what(), bundle);
                }
            }
        }).start();
    }

    void checkLabel() {
        // Resends only a label that exists and has not been confirmed; a null label is never sent.
        if (me.label != null && !UtilityStorage.readBoolean(service, "label.sent")) setLabel(me.label, true);
    }
}
