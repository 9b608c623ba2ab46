/*
 * Turns Google Play activity-recognition results into a smoothed current motion activity and
 * notifies registered listeners when it changes. A single shared instance owns three cooperating
 * parts: a connection manager for the Play services client, an updates manager that requests
 * results through a broadcast PendingIntent and keeps the last twelve in a ring buffer, and a
 * callback manager that holds listeners. Each incoming result goes through addUpdate. It is
 * stored, a weight profile turns the last minute of history into per-entry weights, and each
 * candidate activity is scored from its weighted past confidence plus its newest confidence. The
 * winner, possibly refined to a child activity, replaces the last detected one unless a speed
 * check rejects cycling. A change fires in-memory object listeners for internal activities and,
 * when the public mapping changes too, freshly created instances of listener classes whose names
 * are kept through UtilityStorage.
 */
package com.weldator.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The inner managers read and write lastDetectedActivity and lastDetectedPublicActivityType on
 * this one instance, so these fields are the state shared between scoring and notification.
 */
class ManagerMad {

    /**
     * Chooses what computeMostProbableActivity reports when the best score is under 50:
     * CONFIRM_PREVIOUS repeats the last detected type and confidence, while SET_UNKNOWN reports
     * UNKNOWN with confidence 100.
     */
    enum BehavioursWhenConfidenceIsUnderMinThreshold {
        CONFIRM_PREVIOUS, SET_UNKNOWN
    }

    /**
     * Created lazily by getInstance and kept for the process lifetime, together with the Context
     * it was built with.
     */
    private static ManagerMad instance;

    private Context context;

    /**
     * Speed gate for cycling: setDetectedActivity accepts ON_BICYCLE only while this value lies
     * between 2.7777777 and 5.5555553. At its initial 0 the value is below that range, so bicycle
     * results are discarded until something assigns a value inside it.
     */
    float lastEstimatedFurureSpeed = 0;



    /**
     * Built by ConnectionManager.buildGoogleApiClient; UpdatesManager passes it to the API calls
     * that request and remove activity updates.
     */
    private GoogleApiClient mGoogleApiClient;
    ConnectionManager connectionManager;

    private UpdatesManager updatesManager;

    ManagerMad.CallbackManager callbackManager;

    /**
     * Starts as UNKNOWN with confidence 100, stamped on the elapsed-realtime clock, so the first
     * history seed in initHistory and the first change comparison in processUpdate already have a
     * value.
     */
    ManagerMad.GUDetectedActivity lastDetectedActivity = new ManagerMad.GUDetectedActivity(ManagerMad.InternalMotionActivity.UNKNOWN, 100,
            SystemClock.elapsedRealtime());
    /**
     * Last public activity reported to class listeners. It changes only when the new internal
     * activity maps to a non-null public one, so a switch to ON_FOOT or TILTING leaves it as it
     * was.
     */
    WeldaTor.MotionActivity lastDetectedPublicActivityType = WeldaTor.MotionActivity.UNKNOWN;



    /**
     * Order matters here. context is assigned first because each inner manager reads it in its
     * constructor: for the client builder, the PendingIntent and the stored registrations. The
     * connection manager must exist before the updates manager, whose requests go through it.
     * connect() only starts an asynchronous connection; its outcome arrives later through the
     * ConnectionManager callbacks.
     */
    private ManagerMad(Context context) {
        UtilityLogger.logD(context, "ActivityRecognition", "ManagerMad constructor called");
        this.context = context;
        connectionManager = new ConnectionManager();
        connectionManager.connect();
        // Parameters gamma 0.5, delta 0.5, alpha1 2.0 and alpha2 0.5 give a curve whose total area
        // is 0.5, so normFactor becomes 2.
        updatesManager = new UpdatesManager(new ManagerMad.WeightProfileA(0.5, 0.5, 2.0, 0.5));
        callbackManager = new ManagerMad.CallbackManager();



    }

    /**
     * Returns null for a null context, and also when no instance exists and createIfNecessary is
     * false. It is synchronized on the class so that two threads cannot both construct the
     * instance. Only the context from the call that creates the instance is kept; contexts from
     * later calls are ignored.
     */
    static synchronized ManagerMad getInstance(Context context,
                                               boolean createIfNecessary) {

        if (context == null){
            return null;
        }

        if(instance==null && createIfNecessary) {
            instance = new ManagerMad(context);
        }

        return instance;
    }

    /**
     * Entry point for each new recognition result. processUpdate runs even when insertUpdate drops
     * the result for a non-increasing timestamp; in that case it simply rescores the unchanged
     * history.
     */
    void addUpdate(ActivityRecognitionResult result) {
        updatesManager.insertUpdate(result);
        updatesManager.processUpdate();
    }

    void start() {
        UtilityLogger.logI(context, "ActivityRecognition", "Start");
        // 10000 is the detection interval in milliseconds later handed to requestActivityUpdates.
        updatesManager.startUpdatesRequest(10000);

    }

    void stop() {
        UtilityLogger.logI(context, "ActivityRecognition", "Stop");
        updatesManager.stopUpdates();
    }

    /**
     * Returns the newest history entry. Before any insert, lastUpdateIndex is 0 and slot 0 is
     * still empty, so the result is null.
     */
    ActivityRecognitionResult getLastUpadte() {
        return updatesManager.updatesHistory[updatesManager.lastUpdateIndex];
    }

    /**
     * One detection decision: the chosen type, its rounded confidence, and the elapsed-realtime
     * timestamp of the newest result it was computed from.
     */
    static class GUDetectedActivity {

        ManagerMad.InternalMotionActivity type;
        int confidence;
        long detectionTime;

        private GUDetectedActivity(ManagerMad.InternalMotionActivity type, int confidence, long detectionTime) {
            this.type = type;
            this.confidence = confidence;
            this.detectionTime = detectionTime;
        }

    }

    /**
     * Keeps two listener registries. Listener classes are keyed by public activity, and their
     * names are written through UtilityStorage under each activity's name and read back whenever
     * this registry is built. Listener objects are keyed by internal activity and kept only in
     * memory. init gives both maps an entry for every enum value, so get() on any activity returns
     * a set rather than null.
     */
    class CallbackManager {

        private Map<WeldaTor.MotionActivity, Set<Class<? extends WeldaTor.IMotionActivityListener>>> classCallbackReceivers;
        private Map<ManagerMad.InternalMotionActivity, Set<ManagerMad.IInternalMotionActivityListener>> objectCallbackReceivers;

        private CallbackManager() {
            UtilityLogger.logD(context, "ActivityRecognition", "ConnectionManager constructor called");
            init();
        }

        private void init() {
            UtilityLogger.logD(context, "ActivityRecognition", "ConnectionManager init called");
            initClassCallbackReceiversMap();
            initObjectCallbackReceiversMap();
        }

        private void initObjectCallbackReceiversMap() {
            objectCallbackReceivers = new HashMap<>();
            for (ManagerMad.InternalMotionActivity activity : ManagerMad.InternalMotionActivity.values()) {
                objectCallbackReceivers.put(activity, new HashSet<ManagerMad.IInternalMotionActivityListener>());
            }
        }

        /**
         * Rebuilds the class registry from storage. Names that no longer resolve to a listener
         * class are gathered per class name, together with every activity they were stored under.
         * They are removed from storage only after the read loop over all activities has finished.
         */
        private void initClassCallbackReceiversMap() {
            UtilityLogger.logD(context, "ActivityRecognition", "init callback Classes");
            classCallbackReceivers = new HashMap<>();
            Map<String, Set<WeldaTor.MotionActivity>> toRemove = new HashMap<>();
            for (WeldaTor.MotionActivity activity : WeldaTor.MotionActivity.values()) {
                Set<Class<? extends WeldaTor.IMotionActivityListener>> callbackClassSet
                        = new HashSet<>();
                Set<String> storedRegistrations = UtilityStorage.readStringSet(context,
                        activity.name());
                UtilityLogger.logD(context, "ActivityRecognition",
                        "stored registrations: " + storedRegistrations);
                for (String className : storedRegistrations) {
                    Class<? extends WeldaTor.IMotionActivityListener> c = getCallbackClassFromName(className);
                    // An unresolvable name is collected for cleanup instead of being registered.
                    if (c == null) {
                        if (!toRemove.containsKey(className)) {
                            toRemove.put(className, new HashSet<WeldaTor.MotionActivity>());
                        }
                        UtilityLogger.logD(context, "ActivityRecognition",
                                "adding " + activity.name() + " to" +
                                        "registrations to remove for " + className);
                        toRemove.get(className).add(activity);
                    } else {
                        callbackClassSet.add(c);
                    }
                }
                classCallbackReceivers.put(activity, callbackClassSet);
            }
            // Example: a stale name found under WALKING and RUNNING produces a single
            // removeStoredRegistration call covering both activities.
            for (String className : toRemove.keySet()) {
                Set<WeldaTor.MotionActivity> activitySet = toRemove.get(className);
                removeStoredRegistration(className, activitySet
                        .toArray(new WeldaTor.MotionActivity[activitySet.size()]));
            }
        }

        /**
         * Resolves a stored name by reflection. It returns null when the class is missing or does
         * not implement the listener interface, and initClassCallbackReceiversMap treats that null
         * as a stale registration.
         */
        private Class<? extends WeldaTor.IMotionActivityListener> getCallbackClassFromName
                (String className) {
            Class<? extends WeldaTor.IMotionActivityListener> c = null;
            try {
                c = Class.forName(className).asSubclass(WeldaTor.IMotionActivityListener.class);
            } catch (ClassNotFoundException e) {
                UtilityLogger.logE(context, "ActivityRecognition",
                        "Class " + className + " not found. It shouldn't happen");
            } catch (ClassCastException e) {
                UtilityLogger.logE(context, "ActivityRecognition",
                        "Class " + className + " cannot be cast as subclass " + "of "
                                + WeldaTor.IMotionActivityListener.class.getName()
                                + ". It shouldn't happen");
            }
            return c;
        }

        /**
         * Registers a listener class for the given public activities and stores its name. When the
         * connection check passes, a throwaway instance is told at once that the current public
         * activity started, with UNKNOWN as the finished one, so it learns the present state. When
         * the check fails, errorListener is queued for the next connection failure and a connect
         * is started, but the registration below still goes ahead.
         */
        void setCallbackClass(Class<? extends WeldaTor.IMotionActivityListener> callbackClass,
                                     WeldaTor.MotionActivity[] activities, WeldaTor.IErrorListener errorListener) {
            UtilityLogger.logD(context, "ActivityRecognition", "setting callbackClass: "
                    + callbackClass.getName() + " -> " + activities);
            if (connectionManager.checkAvailability(errorListener)) { // available
                try {
                    callbackClass.newInstance().onActivityStarted(context, lastDetectedPublicActivityType, WeldaTor.MotionActivity.UNKNOWN);
                } catch (InstantiationException e) {
                    UtilityLogger.logE(context, "ActivityRecognition",
                            "Class " + callbackClass.getName() + " cannot be instantiated" +
                                    ".It " +
                                    "shouldn't happen");
                } catch (IllegalAccessException e) {
                    UtilityLogger.logE(context, "ActivityRecognition",
                            "Class " + callbackClass.getName() + " cannot be accessed.It " +
                                    "shouldn't happen");
                }
            }
            // Each activity's set is a HashSet, so registering the same class twice for one
            // activity leaves a single in-memory entry.
            for (WeldaTor.MotionActivity activity : activities) {
                UtilityLogger.logD(context, "ActivityRecognition", "setting callbackClass: "
                        + callbackClass.getName()
                        + " -> " + activity);
                classCallbackReceivers.get(activity).add(callbackClass);
            }
            storeRegistration(callbackClass.getName(), activities);
        }

        /**
         * Undoes setCallbackClass only for the listed activities; registrations of the same class
         * under other activities stay, both in memory and in storage.
         */
        void removeCallbackClass(Class<? extends WeldaTor.IMotionActivityListener> callbackClass,
                                        WeldaTor.MotionActivity[] activities) {
            UtilityLogger.logD(context, "ActivityRecognition", "Removing callbackClass: "
                    + callbackClass.getName() + " -> " + activities);
            for (WeldaTor.MotionActivity activity : activities) {
                UtilityLogger.logD(context, "ActivityRecognition", "removing callbackClass: "
                        + callbackClass
                        .getName() + " -> " + activity);
                classCallbackReceivers.get(activity).remove(callbackClass);
            }
            removeStoredRegistration(callbackClass.getName(), activities);
        }

        /**
         * Writes the class name under each activity's name through UtilityStorage; these are the
         * same keys initClassCallbackReceiversMap reads back.
         */
        private void storeRegistration(String className, WeldaTor.MotionActivity[] activities) {
            UtilityLogger.logD(context, "ActivityRecognition", "storing registrations");
            for (WeldaTor.MotionActivity activity : activities) {
                UtilityLogger.logD(context, "ActivityRecognition",
                        "storing registration for: " + activity.name());
                UtilityStorage.addStringToSet(context, activity.name(), className);
                Set<String> storedRegistrations = UtilityStorage.readStringSet(context,
                        activity.name());
                UtilityLogger.logD(context, "ActivityRecognition",
                        "stored registrations: " + storedRegistrations);
            }
        }

        /**
         * Shared by explicit removal and by the startup cleanup of names that no longer resolve.
         */
        private void removeStoredRegistration(String className, WeldaTor.MotionActivity[] activities) {
            UtilityLogger.logD(context, "ActivityRecognition",
                    "removing stored registrations for: " + className);
            for (WeldaTor.MotionActivity activity : activities) {
                UtilityLogger.logD(context, "ActivityRecognition", "fragment: " + activity.name());
                UtilityStorage.removeStringFromSet(context, activity.name(),
                        className);
            }
        }

        /**
         * Creates a new listener instance for every notification through its public no-argument
         * constructor. On failure it returns null, and callers skip that listener. No instance is
         * kept between notifications, so a listener class cannot carry instance fields from one
         * call to the next.
         */
        private WeldaTor.IMotionActivityListener getCallbackInstanceFromClass(Class<? extends WeldaTor.IMotionActivityListener>
                                                                                   callbackClass) {
            WeldaTor.IMotionActivityListener listener = null;
            try {
                listener = callbackClass.newInstance();
            } catch (InstantiationException e) {
                UtilityLogger.logE(context, "ActivityRecognition", e.getMessage());
                Log.e("WeldaTorService", "Error while instantiating class for " +
                        "Motion Activity detection. The class provided during the registration " +
                        "has no public zero-arguments contrctor");
            } catch (IllegalAccessException e) {
                UtilityLogger.logE(context, "ActivityRecognition", e.getMessage());
                Log.e("WeldaTorService", "Error while instantiating class for " +
                        "Motion Activity detection. The class provided during the registration " +
                        "is not accessible by WeldaTor SDK. A public class must be provided");
            }
            return listener;
        }

        /**
         * The same object can be added under several internal activities and is then called for
         * each of them.
         */
        void setCallbackObject(ManagerMad.IInternalMotionActivityListener callbackObject,
                                      ManagerMad.InternalMotionActivity[] activities) {
            for (ManagerMad.InternalMotionActivity activity : activities) {
                objectCallbackReceivers.get(activity).add(callbackObject);
            }
        }

        /**
         * Calls the finished activity's listeners before the started activity's listeners, so a
         * listener registered for both gets onActivityFinished and then onActivityStarted. The two
         * arguments are swapped between the calls, so the first argument is always the activity
         * the callback is about.
         */
        private void onActivityChanged(ManagerMad.InternalMotionActivity finished,
                                       ManagerMad.InternalMotionActivity started) {
            UtilityLogger.logD(context, "ActivityRecognition", "checking Internal calbback");
            for (ManagerMad.IInternalMotionActivityListener callbackObject
                    : objectCallbackReceivers.get(finished)) {
                UtilityLogger.logD(context, "ActivityRecognition",
                        "calling onFinished() callback: " + callbackObject.getClass().getName());
                callbackObject.onActivityFinished(finished, started);
            }
            for (ManagerMad.IInternalMotionActivityListener callbackObject
                    : objectCallbackReceivers.get(started)) {
                UtilityLogger.logD(context, "ActivityRecognition",
                        "calling onStarted() callback: " + callbackObject.getClass().getName());
                callbackObject.onActivityStarted(started, finished);
            }
        }

        /**
         * Follows the same finished-then-started order as onActivityChanged, but for public
         * activities and registered classes. Each call goes to a newly created instance, which
         * also receives the context.
         */
        private void onPublicActivityChanged(WeldaTor.MotionActivity finished, WeldaTor.MotionActivity started) {
            UtilityLogger.logD(context, "ActivityRecognition", "checking Public calbback");
            for (Class<? extends WeldaTor.IMotionActivityListener> callbackClass
                    : classCallbackReceivers.get(finished)) {
                UtilityLogger.logD(context, "ActivityRecognition",
                        "calling onFinished() callback: " + callbackClass.getName());
                WeldaTor.IMotionActivityListener listener = getCallbackInstanceFromClass(callbackClass);
                if (listener != null) {
                    listener.onActivityFinished(context, finished, started);
                }
            }
            for (Class<? extends WeldaTor.IMotionActivityListener> callbackClass : classCallbackReceivers.get(started)) {
                UtilityLogger.logD(context, "ActivityRecognition",
                        "calling onStarted() callback: " + callbackClass.getName());
                WeldaTor.IMotionActivityListener listener = getCallbackInstanceFromClass(callbackClass);
                if (listener != null) {
                    listener.onActivityStarted(context, started,
                            finished);
                }
            }
        }
    }

    /**
     * NOT_CONNECTED is the starting state; the client callbacks in ConnectionManager set the other
     * three.
     */
    enum ConnectionStatus {
        CONNECTED,
        SUSPENDED,
        NOT_CONNECTED,
        UNAVAILABLE
    }

    /**
     * Single receiver of the client's connection events. It records the status and forwards each
     * event to queued listeners: connection callbacks such as UpdatesManager, and one-shot failure
     * listeners added by checkAvailability.
     */
    class ConnectionManager implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

        /**
         * Written only by the client callbacks in this class; read by checkAvailability and
         * startUpdatesRequest.
         */
        ConnectionStatus connectionStatus = ConnectionStatus.NOT_CONNECTED;
        /**
         * Kept as lists, so a listener added twice is notified twice and each remove() drops only
         * one occurrence.
         */
        private List<GoogleApiClient.ConnectionCallbacks> requestedConnectionCallback = new ArrayList<>();
        private List<GoogleApiClient.OnConnectionFailedListener> requestedOnConnectionFailedListener = new ArrayList<>();


        private ConnectionManager() {
            buildGoogleApiClient();
        }

        private void buildGoogleApiClient() {
            UtilityLogger.logD(context, "ActivityRecognition", "Bulding Google API client");
            mGoogleApiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(ActivityRecognition.API)
                    .build();
        }

        /**
         * Returns true when the client is CONNECTED or SUSPENDED. For NOT_CONNECTED or UNAVAILABLE
         * it returns false and starts a connect attempt. If an error callback is given, it also
         * queues a one-shot failure listener that reports how that attempt fails. A successful
         * connection clears the queued listener without calling it, so the error callback hears
         * only about failures.
         */
        private boolean checkAvailability(final WeldaTor.IErrorListener errorCallback) {
            UtilityLogger.logD(context, "ActivityRecognition", "Checking availability");
            if (errorCallback == null) {
                UtilityLogger.logD(context, "ActivityRecognition", "null error callback in checkAvailability");
            }
            if (connectionStatus == ManagerMad.ConnectionStatus.UNAVAILABLE || connectionStatus == ManagerMad.ConnectionStatus.NOT_CONNECTED) {
                UtilityLogger.logD(context, "ActivityRecognition", ManagerMad.ConnectionStatus.UNAVAILABLE.name() + " or " + ConnectionStatus.NOT_CONNECTED.name());
                if (errorCallback != null) {
                    setOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                        @Override
                        public void onConnectionFailed(ConnectionResult connectionResult) {
                            UtilityLogger.logD(context, "ActivityRecognition", "onConnectionFailed()* called");
                            // The error counts as recoverable when the result carries a resolution
                            // or Play services deems its code user-resolvable; anything else is
                            // reported as unrecoverable.
                            if (connectionResult.hasResolution()) {
                                errorCallback.onError(WeldaTor.RequestResult.PLAY_SERVICES_RECOVERABLE_ERROR);
                            } else if (GoogleApiAvailability.getInstance().isUserResolvableError(connectionResult.getErrorCode())) {
                                errorCallback.onError(WeldaTor.RequestResult.PLAY_SERVICES_RECOVERABLE_ERROR);
                            } else {
                                errorCallback.onError(WeldaTor.RequestResult.PLAY_SERVICES_UNRECOVERABLE_ERROR);
                            }

                            // The listener removes itself after its first failure. This removal
                            // happens while onConnectionFailed is iterating, which is why that
                            // method loops over a copy.
                            removeOnConnectionFailedListener(this);
                        }
                    });
                }

                connect();
                return false;
            } else {
                return true;
            }
        }

        private void setCallbackForClientConnection(GoogleApiClient.ConnectionCallbacks callback) {
            requestedConnectionCallback.add(callback);
        }

        private void setOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener){
            requestedOnConnectionFailedListener.add(listener);
        }

        private void removeOnConnectionFailedListener(GoogleApiClient.OnConnectionFailedListener listener){
            requestedOnConnectionFailedListener.remove(listener);
        }

        private void removeCallbackForClientConnection(GoogleApiClient.ConnectionCallbacks callback) {
            requestedConnectionCallback.remove(callback);
        }

        /**
         * Guarded so that repeated calls while a connection is in progress or already established
         * do not call connect() on the client again.
         */
        void connect(){
            UtilityLogger.logD(context, "ActivityRecognition", "connect called in ConnectionManager");
            if (!mGoogleApiClient.isConnecting() && !mGoogleApiClient.isConnected()) {
                UtilityLogger.logD(context, "ActivityRecognition", "Connecting");
                mGoogleApiClient.connect();
            }
        }

        /**
         * After the status becomes UNAVAILABLE, the next checkAvailability call starts a fresh
         * connect.
         */
        @Override
        public void onConnectionFailed(ConnectionResult connectionResult) {
            UtilityLogger.logW(context, "ActivityRecognition", "connection with" +
                    " googleplay services failed");
            connectionStatus = ManagerMad.ConnectionStatus.UNAVAILABLE;
            // The loop runs over a copy because the one-shot listeners remove themselves from the
            // live list while it is running.
            List<GoogleApiClient.OnConnectionFailedListener> callbackList = new ArrayList<>();
            callbackList.addAll(requestedOnConnectionFailedListener);
            for (GoogleApiClient.OnConnectionFailedListener c : callbackList) {
                UtilityLogger.logD(context, "ActivityRecognition", "calling callback");
                c.onConnectionFailed(connectionResult);
            }
        }

        @Override
        public void onConnected(Bundle bundle) {
            UtilityLogger.logD(context, "ActivityRecognition", "connection with" +
                    " googleplay services succeded");
            connectionStatus = ManagerMad.ConnectionStatus.CONNECTED;
            // Pending one-shot failure listeners are no longer relevant once connected.
            requestedOnConnectionFailedListener.clear();
            List<GoogleApiClient.ConnectionCallbacks> callbackList = new ArrayList<>();
            callbackList.addAll(requestedConnectionCallback);
            for (GoogleApiClient.ConnectionCallbacks c : callbackList) {
                UtilityLogger.logD(context, "ActivityRecognition", "calling callback");
                c.onConnected(bundle);
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            UtilityLogger.logW(context, "ActivityRecognition", "connection suspended");
            connectionStatus = ManagerMad.ConnectionStatus.SUSPENDED;
            // callbacks may remove themselves while being notified
            List<GoogleApiClient.ConnectionCallbacks> callbackList = new ArrayList<>();
            callbackList.addAll(requestedConnectionCallback);
            for (GoogleApiClient.ConnectionCallbacks c : callbackList) {
                UtilityLogger.logD(context, "ActivityRecognition", "calling callback");
                c.onConnectionSuspended(i);
            }
        }

    }

    /**
     * Owns the lifecycle of the update request and the recognition history. updatesRequested
     * records that start has been called without a matching stop, while isRequestingUpdates
     * records whether a request is active on the client. The connection callbacks bring the two
     * back in line. The history is a 12-slot ring whose newest entry sits at lastUpdateIndex.
     */
    private class UpdatesManager implements GoogleApiClient.ConnectionCallbacks {

        /**
         * Starts as CONFIRM_PREVIOUS; computeMostProbableActivity reads it when the best score is
         * under 50.
         */
        private BehavioursWhenConfidenceIsUnderMinThreshold minThresholdBehaviour = BehavioursWhenConfidenceIsUnderMinThreshold.CONFIRM_PREVIOUS;
        private PendingIntent callbackIntent;
        private boolean isRequestingUpdates = false;
        private boolean updatesRequested = false;
        /**
         * Slots stay null until first written, and setPoints stops walking backwards at the first
         * null slot it reaches.
         */
        private ActivityRecognitionResult[] updatesHistory = new ActivityRecognitionResult[12];
        /**
         * Starts at 0 with slot 0 empty, so the first insert lands in slot 1.
         */
        private int lastUpdateIndex;
        private long requestedInterval;
        private ManagerMad.IWeightProfile weightProfile;


        private UpdatesManager(ManagerMad.IWeightProfile weightProfile) {
            lastUpdateIndex = 0;
            this.weightProfile = weightProfile;
            UtilityLogger.logI(context, "ActivityRecognition", this.weightProfile
                    .describeParameters());
            constructPendingIntent();
        }

        /**
         * Seeds the history with a synthetic result carrying the last detected type and confidence
         * at its detection time. This lets the first real results be scored against the previous
         * state instead of an empty past. If that time is not later than the newest stored entry,
         * insertUpdate drops the seed.
         */
        private void initHistory() {
            insertUpdate(new ActivityRecognitionResult(new DetectedActivity(lastDetectedActivity
                    .type.googleCode,
                    lastDetectedActivity.confidence), Calendar.getInstance().getTimeInMillis(),
                    lastDetectedActivity.detectionTime));
        }

        /**
         * A single broadcast PendingIntent to GUMotionActivityUpdatesReceiver, with request code 0
         * and FLAG_UPDATE_CURRENT. It is reused for both requesting and removing updates, because
         * removal is matched against the intent given when requesting.
         */
        private void constructPendingIntent() {
            UtilityLogger.logD(context, "ActivityRecognition", "Constructing pendingIntent");
            Intent intent = new Intent(context, GUMotionActivityUpdatesReceiver.class);
            callbackIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent
                    .FLAG_UPDATE_CURRENT);
        }

        /**
         * Registers for connection events first. On the first call since stop, it then seeds the
         * history and records the interval. The request is issued at once only when CONNECTED.
         * NOT_CONNECTED starts a connect whose onConnected issues the request. SUSPENDED and
         * UNAVAILABLE only log, leaving the request pending until a later onConnected.
         */
        private void startUpdatesRequest(long interval) {
            UtilityLogger.logD(context, "ActivityRecognition", "requestUpdates called");
            connectionManager.setCallbackForClientConnection(this);
            if (updatesRequested) {
                UtilityLogger.logW(context, "ActivityRecognition", "AndroidActivity " +
                        "updates already requested");
            } else {
                initHistory();
                updatesRequested = true;
                requestedInterval = interval;
                if (connectionManager.connectionStatus != ManagerMad.ConnectionStatus.CONNECTED) {
                    if (connectionManager.connectionStatus == ManagerMad.ConnectionStatus.NOT_CONNECTED) {
                        UtilityLogger.logW(context, "ActivityRecognition", "client " +
                                "not connected");
                        connectionManager.connect();
                    } else if (connectionManager.connectionStatus == ManagerMad.ConnectionStatus.SUSPENDED) {
                        UtilityLogger.logW(context, "ActivityRecognition", "client " +
                                "connection suspended");
                    } else { // unavailable
                        UtilityLogger.logW(context, "ActivityRecognition", "Connection" +
                                " not available");
                    }
                } else { //connected
                    requestUpdates(interval);
                }
            }
        }

        /**
         * Sets isRequestingUpdates so that a following onConnected does not request a second time.
         */
        private void requestUpdates(long interval) {
            UtilityLogger.logD(context, "ActivityRecognition", "requestesting updates");
            com.google.android.gms.location.ActivityRecognition.ActivityRecognitionApi
                    .requestActivityUpdates
                            (mGoogleApiClient, interval, callbackIntent);
            isRequestingUpdates = true;
        }

        /**
         * Acts only after a start. It unregisters the connection callback and clears
         * updatesRequested before removing the request, so no later connection event re-requests
         * updates.
         */
        private void stopUpdates() {
            UtilityLogger.logD(context, "ActivityRecognition", "stopUpdates called");
            if (!updatesRequested) {
                UtilityLogger.logW(context, "ActivityRecognition", "AndroidActivity " +
                        "updates are not being requested");
            } else {
                connectionManager.removeCallbackForClientConnection(this);
                updatesRequested = false;
                UtilityLogger.logD(context, "ActivityRecognition", "stopping updates");
                removeUpdates();
            }
        }

        /**
         * Clearing isRequestingUpdates lets onConnected request again while updatesRequested is
         * still set.
         */
        private void removeUpdates() {
            UtilityLogger.logD(context, "ActivityRecognition", "removing updates");
            ActivityRecognition.ActivityRecognitionApi.removeActivityUpdates(mGoogleApiClient,
                    callbackIntent);
            isRequestingUpdates = false;
        }

        /**
         * Handles three cases. If updates were not requested, it unregisters itself. If a request
         * is already active, there is nothing to do. If updates were requested but no request is
         * active, it issues one with the stored interval; this covers both the first connection
         * and a reconnection after a suspension.
         */
        @Override
        public void onConnected(Bundle bundle) {
            UtilityLogger.logD(context, "ActivityRecognition", "onConnected called " +
                    "in updatesManager");
            if (!updatesRequested) {
                UtilityLogger.logW(context, "ActivityRecognition", "received " +
                        "callback but updates were not requested. Removing callback");
                connectionManager.removeCallbackForClientConnection(this);
            } else if (isRequestingUpdates) {
                UtilityLogger.logW(context, "ActivityRecognition", "received " +
                        "connected callback but was already requesting updates");
            } else { //not requesting
                requestUpdates(requestedInterval);
            }

        }

        /**
         * Removing the request here resets isRequestingUpdates, which lets onConnected request
         * again once the connection returns.
         */
        @Override
        public void onConnectionSuspended(int i) {
            UtilityLogger.logD(context, "ActivityRecognition", "onConnectionSuspended " +
                    "called in updatesManager");
            if (!updatesRequested) {
                UtilityLogger.logW(context, "ActivityRecognition", "received " +
                        "callback but updates were not requested. Removing callback");
                connectionManager.removeCallbackForClientConnection(this);
            } else { //requesting
                removeUpdates();
            }
        }

        /**
         * Accepts only results strictly newer, on the elapsed-realtime clock, than the newest
         * entry; equal or older ones are logged and dropped. This keeps timestamps increasing
         * towards lastUpdateIndex, as setPoints expects. The index then advances modulo 12 and
         * overwrites the oldest slot, so from 11 it wraps to 0.
         */
        private void insertUpdate(ActivityRecognitionResult result) {

            if (updatesHistory[lastUpdateIndex] != null) {
                long ts = result.getElapsedRealtimeMillis();
                long lastTs = updatesHistory[lastUpdateIndex].getElapsedRealtimeMillis();
                if (ts <= lastTs) {
                    UtilityLogger.logE(context, "ActivityRecognition", "wrong TS. " +
                            "Skipping update;ts - lastTs" +
                            " = " + ts + " - " + lastTs);
                    return;
                }
            }

            lastUpdateIndex = (Math.abs(lastUpdateIndex) + 1) % updatesHistory.length;
            updatesHistory[lastUpdateIndex] = result;

            UtilityLogger.logI(context, "ActivityRecognition", "adding update. Index: " +
                    lastUpdateIndex + ", Ts: " + result.getElapsedRealtimeMillis());
        }

        /**
         * Compares the type before and after setDetectedActivity, so a rejected bicycle result
         * changes nothing and fires nothing. Internal listeners hear about every change of
         * internal type. Public listeners hear only when the new type has a public mapping that
         * differs from the last one reported. Example: WALKING to TILTING fires internal callbacks
         * only, since TILTING has no public mapping, while STILL to IN_VEHICLE fires both kinds.
         */
        private void processUpdate() {
            // Captured before the update so the old type is still at hand after
            // lastDetectedActivity is replaced.
            GUDetectedActivity oldActivity = lastDetectedActivity;
            ManagerMad.GUDetectedActivity newActivity = computeMostProbableActivity();

            setDetectedActivity(newActivity);

            if (oldActivity.type != lastDetectedActivity.type) {
                UtilityLogger.logI(context, "ActivityRecognition", "Motion Activity changed");
                UtilityLogger.logI(context, "ActivityRecognition",
                        "Old Activity: " + oldActivity.type
                                + "(" + oldActivity.confidence + ")");
                UtilityLogger.logI(context, "ActivityRecognition",
                        "New Activity: " + lastDetectedActivity.type
                                + "(" + lastDetectedActivity.confidence + ")");
                callbackManager.onActivityChanged(oldActivity.type, lastDetectedActivity.type);
                if (lastDetectedActivity.type.publicActivity != null && lastDetectedActivity.type
                        .publicActivity != lastDetectedPublicActivityType) {
                    WeldaTor.MotionActivity oldPublicActivity = lastDetectedPublicActivityType;
                    lastDetectedPublicActivityType = lastDetectedActivity.type.publicActivity;
                    UtilityLogger.logI(context, "ActivityRecognition",
                            "Public Motion Activity changed");
                    UtilityLogger.logI(context, "ActivityRecognition",
                            "Old Activity: "
                                    + oldPublicActivity);
                    UtilityLogger.logI(context, "ActivityRecognition",
                            "New Activity: "
                                    + lastDetectedPublicActivityType);
                    callbackManager.onPublicActivityChanged(oldPublicActivity,
                            lastDetectedPublicActivityType);
                }

            }
        }

        /**
         * A rejected ON_BICYCLE result keeps the whole previous detection, including its
         * confidence and timestamp. Example: with lastEstimatedFurureSpeed at 4.0 cycling is
         * accepted; at 6.0 or 2.0 it is ignored.
         */
        private void setDetectedActivity(ManagerMad.GUDetectedActivity newActivity) {

            if (newActivity.type == ManagerMad.InternalMotionActivity.ON_BICYCLE && (lastEstimatedFurureSpeed > 5.5555553f || lastEstimatedFurureSpeed
                    < 2.7777777f)) {
                // cycling is only accepted when the estimated speed fits it
                return;
            }

            lastDetectedActivity = newActivity;
        }

        /**
         * Scores each candidate as (past + 0.2 * current) / 1.2. Here past is the weighted history
         * factor, capped at 100, and current is the newest entry's confidence for that type.
         * Example: past 60 and current 90 give (60 + 18) / 1.2 = 65. Only a strictly higher score
         * replaces the leader, so a tie goes to the earlier candidate. If every score is 0, the
         * activity is null with confidence 0. Returns a two-element array holding the activity and
         * a boxed Double.
         */
        private Object[] computeMostProbableActivity(List<ManagerMad.InternalMotionActivity> acitivities, double[]
                pastConfidenceWeights) {
            double maxConfidence = 0;
            ManagerMad.InternalMotionActivity detectedActivity = null;
            for (ManagerMad.InternalMotionActivity activity : acitivities) {

                UtilityLogger.logD(context, "ActivityRecognition", "******Computing Confidence for fragment:" +
                        "" + activity);

                // Built only to carry the type code into getType for the lookups below.
                DetectedActivity googleActivity = new DetectedActivity(activity
                        .googleCode, 0);

                double pastConfidence = computePastConfidenceFactor(googleActivity,
                        pastConfidenceWeights);

                double currentConfidence = updatesHistory[lastUpdateIndex]
                        .getActivityConfidence(googleActivity.getType());

                double confidence = (pastConfidence + currentConfidence * 0.2f) / (1+0.2f);

                UtilityLogger.logD(context, "ActivityRecognition", "Past confidence, " +
                        "current, tot:" + pastConfidence + ", " +
                        currentConfidence + ", " + confidence);

                if (confidence > maxConfidence) {
                    maxConfidence = confidence;
                    detectedActivity = activity;
                }
            }

            return new Object[]{detectedActivity, maxConfidence};
        }

        /**
         * Maps the last minute of history onto [0, 1] by walking backwards through the ring, with
         * the newest entry at 1.0. Each timestamp t becomes (t - newest + 60000) / 60000. The walk
         * stops at an empty slot, after a full lap of 12 entries, or at the first entry at least
         * 60 s older than the newest, where a 0 is added. Points come out ascending; if an older
         * entry maps higher than the point after it, the points gathered so far are returned.
         * Example: entries 40 s and 10 s before the newest give [0.333, 0.833, 1.0].
         */
        private Double[] setPoints() {
            LinkedList<Double> points = new LinkedList<>();
            long lastUpdateTs = updatesHistory[lastUpdateIndex].getElapsedRealtimeMillis();
            long oldestTs = lastUpdateTs - 60 * 1000;
            long currentUpdateTs = lastUpdateTs;
            int currentUpdateIndex = lastUpdateIndex;
            for (int i = 0; i < updatesHistory.length; i++) {
                double p = (double) (currentUpdateTs - (lastUpdateTs) + 60 * 1000) / (60 * 1000);
                if (!points.isEmpty() && p > points.getFirst()) {
                    UtilityLogger.logE(context, "ActivityRecognition", "Current point " +
                            "error. Current Ts: " + currentUpdateTs + " last Ts: " + lastUpdateTs);
                    return points.toArray(new Double[points.size()]);
                }

                // The first iteration always adds the newest point 1.0, so the returned array is
                // never empty and computeWeights always receives at least one point.
                points.addFirst(p);
                currentUpdateIndex = (currentUpdateIndex + updatesHistory.length - 1) %
                        updatesHistory.length;
                if (updatesHistory[currentUpdateIndex] == null)
                    break;
                currentUpdateTs = updatesHistory[currentUpdateIndex].getElapsedRealtimeMillis();
                // The entry found here was the one in effect at the start of the window; the added
                // 0 gives it the interval from 0 to the next point.
                if (currentUpdateTs <= oldestTs) { //time elapsed, need to close the area
                    points.addFirst((double) 0);
                    break;
                }
            }
            UtilityLogger.logD(context, "ActivityRecognition", "points:" + points);
            return points.toArray(new Double[points.size()]);
        }

        /**
         * Formats each weight to two decimals, for the debug log only.
         */
        private String getWeightsString(double[] weights) {
            String _weights = "[";
            for (int i = 0; i < weights.length; i++) {

                _weights += (Math.round(weights[i] * 100) / 100f);
                if (i < weights.length - 1) {
                    _weights += ", ";
                }
            }
            _weights += "]";
            return _weights;
        }

        /**
         * Turns the history points into one weight per interval, scores the top-level activities,
         * applies the threshold of 50, and then refines ON_FOOT into WALKING or RUNNING. The
         * returned detection is stamped with the newest entry's elapsed-realtime time.
         */
        private ManagerMad.GUDetectedActivity computeMostProbableActivity() {
            Double[] points = setPoints();
            double[] pastConfidenceWeights = weightProfile.computeWeights(points);
            UtilityLogger.logD(context, "ActivityRecognition", "Past confidence weights" +
                    getWeightsString(pastConfidenceWeights));
            ManagerMad.InternalMotionActivity detectedActivity;
            double maxConfidence;
            // The candidates are the non-child types other than UNKNOWN: IN_VEHICLE, ON_BICYCLE,
            // ON_FOOT, STILL and TILTING. WALKING and RUNNING are considered only as children of
            // ON_FOOT.
            List<ManagerMad.InternalMotionActivity> activitiesToBeChecked = new ArrayList<>();
            for (ManagerMad.InternalMotionActivity activity : ManagerMad.InternalMotionActivity.values()) {
                if (activity.isInGoogle && !activity.isChild
                        && activity != ManagerMad.InternalMotionActivity.UNKNOWN) {
                    activitiesToBeChecked.add(activity);
                }
            }
            Object[] result = computeMostProbableActivity(activitiesToBeChecked,
                    pastConfidenceWeights);
            detectedActivity = (ManagerMad.InternalMotionActivity) result[0];
            maxConfidence = (Double) result[1];

            // A null winner means every candidate scored 0. UNKNOWN at confidence 100 is used
            // instead, which also keeps it above the threshold check below.
            if (detectedActivity == null) {
                UtilityLogger.logE(context, "ActivityRecognition",
                        "null detectedActivity. It shouldn't happen");
                detectedActivity = ManagerMad.InternalMotionActivity.UNKNOWN;
                maxConfidence = 100;
            }

            // Example: with only the newest entry in history there are no weights, so a score is
            // current / 6, at most about 16.7, and under CONFIRM_PREVIOUS the previous detection
            // is repeated.
            if (maxConfidence < 50) {
                UtilityLogger.logD(context, "ActivityRecognition", "No activity could" +
                        " be detected with sufficient confidence");
                switch (minThresholdBehaviour) {
                    case CONFIRM_PREVIOUS:
                        detectedActivity = lastDetectedActivity.type;
                        maxConfidence = lastDetectedActivity.confidence;
                        break;
                    case SET_UNKNOWN:
                        detectedActivity = ManagerMad.InternalMotionActivity.UNKNOWN;
                        maxConfidence = 100;
                        break;
                    default:
                        break;
                }
            }

            // Only ON_FOOT has children. They are scored with the same weights, and the better one
            // replaces the parent's type while the confidence stays the parent's. If both children
            // score 0, ON_FOOT is kept.
            if (detectedActivity.children != null) {
                List<ManagerMad.InternalMotionActivity> childrenList = new ArrayList<>();
                for (ManagerMad.InternalMotionActivity child : detectedActivity.children) {
                    childrenList.add(child);
                }
                Object[] childrenResult = computeMostProbableActivity(childrenList,
                        pastConfidenceWeights);
                if (childrenResult[0] != null) {
                    detectedActivity = (ManagerMad.InternalMotionActivity) childrenResult[0];
                }
            }

            UtilityLogger.logD(context, "ActivityRecognition", "DETECTED ACTIVITY" +
                    "(confidence): " + detectedActivity + "(" + maxConfidence + ")");

            return new ManagerMad.GUDetectedActivity(detectedActivity,
                    (int) Math.round(maxConfidence), updatesHistory[lastUpdateIndex]
                    .getElapsedRealtimeMillis());
        }

        /**
         * Applies weight i to the i-th of the weights.length entries just before the newest, taken
         * oldest first. Each entry is thus weighted by the interval running from its own time to
         * the next entry's time. The newest entry is left out here and enters the score as the
         * current confidence instead. setPoints yields one weight fewer than the points it walked
         * over, so every slot read here holds a result. Example: a single weight of 0.32 and a
         * previous confidence of 90 give 28.8.
         */
        private double computePastConfidenceFactor(DetectedActivity activity, double[]
                pastConfidenceWeights) {
            double totConfidence = 0;
            for (int i = 0; i < pastConfidenceWeights.length; i++) {
                int currentIndex = (lastUpdateIndex + updatesHistory.length -
                        pastConfidenceWeights.length + i)
                        % updatesHistory.length;
                int currentUpdateConfidence = updatesHistory[currentIndex]
                        .getActivityConfidence(activity.getType());
                totConfidence += pastConfidenceWeights[i] * currentUpdateConfidence;
            }
            // Each weight is rounded to two decimals, so the weights can add up to slightly more
            // than 1 and push the total above 100; the total is capped at 100.
            if (totConfidence > 100) {
                UtilityLogger.logE(context, "ActivityRecognition",
                        "Tot confidence higher" +
                                " than 100%: " + totConfidence);
                totConfidence = 100;
            }
            UtilityLogger.logD(context, "ActivityRecognition", "Past confidence factor:" +
                    "" + totConfidence);
            return totConfidence;
        }
    }

    /**
     * Each call receives both activities, with the one the callback concerns passed first.
     */
    interface IInternalMotionActivityListener {
        void onActivityStarted(ManagerMad.InternalMotionActivity started, ManagerMad.InternalMotionActivity finished);

        void onActivityFinished(ManagerMad.InternalMotionActivity finished, ManagerMad.InternalMotionActivity started);
    }

    /**
     * computeWeights takes ascending points in [0, 1] and returns one weight per consecutive pair.
     * UpdatesManager logs describeParameters once when it is built.
     */
    interface IWeightProfile {

        double[] computeWeights(Double[] points);

        String describeParameters();
    }

    /**
     * Copies the per-type confidences from one recognition result into the movement fields of a
     * position; a null result leaves the position untouched.
     */
    static class MovementDetailBuilder {

        public MovementDetailBuilder(ActivityRecognitionResult currentResult) {
            this.currentResult = currentResult;
        }

        private ActivityRecognitionResult currentResult;

        void build(ApiPrivate.PositionModel position) {
            if (currentResult != null) {
                position.movement.cycling = getCycling(position);
                position.movement.driving = getDriving(position);
                position.movement.still = getStill(position);
                position.movement.running = getRunning(position);
                position.movement.walking = getWalking(position);
            }
        }

        private Integer getWalking(ApiPrivate.PositionModel position) {
            return currentResult.getActivityConfidence(DetectedActivity.WALKING);
        }

        private Integer getRunning(ApiPrivate.PositionModel position) {
            return currentResult.getActivityConfidence(DetectedActivity.RUNNING);
        }

        private Integer getCycling(ApiPrivate.PositionModel position) {
            return currentResult.getActivityConfidence(DetectedActivity.ON_BICYCLE);
        }

        private Integer getDriving(ApiPrivate.PositionModel position) {
            return currentResult.getActivityConfidence(DetectedActivity.IN_VEHICLE);
        }

        private Integer getStill(ApiPrivate.PositionModel position) {
            return currentResult.getActivityConfidence(DetectedActivity.STILL);
        }
    }

    /**
     * Weights time intervals by their area under an increasing curve on [0, 1], so a recent
     * interval counts more than an older one of the same length. With the parameters in use (0.5,
     * 0.5, 2, 0.5), the curve is 0.5 * (2x)^2 below x = 0.5 and 0.5 + 0.5 * (2x - 1)^0.5 above it,
     * rising from 0 to 1. normFactor divides by the total area, so the weights of a whole window
     * add up to about 1.
     */
    private static final class WeightProfileA implements ManagerMad.IWeightProfile {

        private double gamma;
        private double delta;
        private double alpha1;
        private double alpha2;

        /**
         * Reciprocal of the curve's total area. For the parameters in use it is 2, so the weights
         * over [0, 1] sum to 1 before rounding.
         */
        private double normFactor;

        private String description;


        private WeightProfileA(double gamma, double delta, double alpha1, double alpha2) {
            this.gamma = gamma;
            this.delta = delta;
            this.alpha1 = alpha1;
            this.alpha2 = alpha2;
            //1/normFactor = (1-d+d/(1+a1))*c+(1-c)*(1-d)/(1+a2)
            normFactor = 1 / (((1 - delta) + delta / (1 + alpha1)) * gamma + (1 - gamma) * (1 - delta) / (1 + alpha2));
            this.description = "PROFYLE TYPE: " + getClass().getSimpleName() + "\nPARAMETERS " +
                    "\nGAMMA: " + this.gamma + "\nDELTA: " + this.delta + "\nALPHA-1: " + this.alpha1 +
                    "\nALPHA-2: " + this.alpha2 + "\nTOT AREA: " + (1 / normFactor);
        }

        /**
         * Integrates the curve over each consecutive pair of points, splitting any interval that
         * straddles delta into one part under each branch. n points give n - 1 weights, and at
         * least one point is expected. Example: [0.833, 1.0] yields a single weight of 0.32.
         */
        @Override
        public double[] computeWeights(Double[] points) {
            double startX;
            double endX;
            double[] weights = new double[points.length - 1];
            startX = points[0];
            for (int i = 1; i < points.length; i++) {
                endX = points[i];
                if (startX < delta) {
                    if (endX <= delta) {
                        weights[i - 1] = computeWeight(startX, endX, true);
                    } else {
                        weights[i-1] = computeWeight(startX, delta, true) + computeWeight
                                (delta, endX, false);
                    }
                } else {
                    weights[i - 1] = computeWeight(startX, endX, false);
                }
                startX = endX;
            }
            return weights;
        }

        /**
         * Returns the normalized area between startX and endX under one branch, rounded to two
         * decimals. The second branch shifts both ends to its own origin and adds gamma times the
         * width for the constant part of the curve. Example: 0.8333 to 1.0 shifts to 0.3333 to
         * 0.5, giving 0.0759 + 0.0833 = 0.1593; times 2 this is 0.3186, which rounds to 0.32.
         */
        private double computeWeight(double startX, double endX, boolean firstBranch) {
            double additionalTerm = 0;
            double exp;
            double gamma;
            double delta;
            if (firstBranch) {
                exp = this.alpha1;
                gamma = this.gamma;
                delta = this.delta;
            } else {
                exp = this.alpha2;
                gamma = 1 - this.gamma;
                delta = 1 - this.delta;
                startX -= delta;
                endX -= delta;
                additionalTerm = this.gamma*(endX-startX);
            }
            double multiplier = Math.pow(1/delta,exp)*gamma/(1+exp);
            double variable = Math.pow(endX,1+exp)-Math.pow(startX,1+exp);
            double tot = multiplier*variable+additionalTerm;
            double normalized = tot* normFactor;
            return Math.round(normalized*100)/100f;
        }

        @Override
        public String describeParameters() {
            return description;
        }
    }

    /**
     * Internal activity set matching the recognition API's types. Each constant carries its API
     * code, whether it is the child of another activity, its children, and its public counterpart;
     * that counterpart is null for ON_FOOT and TILTING, which class listeners never see. Each also
     * holds reference and minimum speed and acceleration values. ON_FOOT is declared after WALKING
     * and RUNNING because its children array refers to them, and a constant cannot refer to one
     * declared later.
     */
    static enum InternalMotionActivity {

        /**
         * The four floats follow the constructor order referenceSpeed, referenceAcceleration,
         * minSpeed, minAcceleration, which differs from the order in which the fields are declared
         * below.
         */
        IN_VEHICLE(DetectedActivity.IN_VEHICLE, true, false, null, WeldaTor.MotionActivity.IN_VEHICLE,
                4.5f,0f,2f,0f),
        ON_BICYCLE(DetectedActivity.ON_BICYCLE, true, false, null, WeldaTor.MotionActivity.ON_BICYCLE,
                3f,0f,1f,0f),
        WALKING(DetectedActivity.WALKING, true, true, null, WeldaTor.MotionActivity.WALKING,
                1f,0f,0.5f,0f),
        RUNNING(DetectedActivity.RUNNING, true, true, null, WeldaTor.MotionActivity.RUNNING,
                2f,0f,0.5f,0f),
        ON_FOOT(DetectedActivity.ON_FOOT, true, false, new InternalMotionActivity[]{WALKING, RUNNING}, null,
                1f,0f,0.5f,0f),
        STILL(DetectedActivity.STILL, true, false, null, WeldaTor.MotionActivity.NOT_MOVING,
                0,0,0,0),
        UNKNOWN(DetectedActivity.UNKNOWN, true, false, null, WeldaTor.MotionActivity.UNKNOWN,
                0,0.01111111f,0,0.01111111f),
        TILTING(DetectedActivity.TILTING, true, false, null, null,
                0,0.00555555f,0,0.00555555f);

        int googleCode;
        boolean isInGoogle;
        boolean isChild;
        InternalMotionActivity[] children;
        WeldaTor.MotionActivity publicActivity;
        float referenceAcceleration;
        float referenceSpeed;
        float minSpeed;
        float minAcceleration;

        InternalMotionActivity(int googleCode, boolean isInGoogle, boolean isChild, InternalMotionActivity[]
                children, WeldaTor.MotionActivity publicActivity, float referenceSpeed, float referenceAcceleration,float minSpeed, float minAcceleration) {
            this.googleCode = googleCode;
            this.isInGoogle = isInGoogle;
            this.isChild = isChild;
            this.children = children;
            this.publicActivity = publicActivity;
            this.referenceAcceleration = referenceAcceleration;
            this.referenceSpeed = referenceSpeed;
            this.minSpeed = minSpeed;
            this.minAcceleration = minAcceleration;
        }

        /**
         * Linear search over the constants; returns null for a code that no constant carries.
         */
        static ManagerMad.InternalMotionActivity getInstance(int googleCode) {
            for (ManagerMad.InternalMotionActivity a : ManagerMad.InternalMotionActivity.values()) {
                if (a.googleCode == googleCode) {
                    return a;
                }
            }
            return null;
        }

        /**
         * Maps a result's activities to their confidences for logging. An unmatched code becomes a
         * null key, and when two entries map to the same constant the later confidence wins.
         */
        static HashMap<ManagerMad.InternalMotionActivity, Integer> getPrintableResult
                (List<DetectedActivity> result) {
            HashMap<ManagerMad.InternalMotionActivity, Integer> out = new HashMap<>();
            for (DetectedActivity activity : result) {
                out.put(ManagerMad.InternalMotionActivity.getInstance(activity.getType()), activity.getConfidence());
            }
            return out;
        }
    }
}
