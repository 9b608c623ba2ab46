/*
 * Runs the WeldaTor background service. It owns one handler thread whose messages, from
 * broadcasts, timers, motion updates and posted results, are passed to ManagerEvents, so most
 * state changes happen one at a time on that thread. Creating the service checks the app id
 * against the server in the background and starts the distributed manager; destroying it says
 * goodbye to peer apps, hands over leadership if needed and detaches every receiver. Apps reach it
 * through the local binder to ask for positions, the device id and validation results, which are
 * always posted back on the main thread.
 */
package com.weldator.android;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The WeldaTor service. Its messages (broadcasts from the other WeldaTor apps, timers, results)
 * are handled by ManagerEvents on one handler thread.
 */
public class WeldaTorService extends Service {

    public enum AppIdValidationResult {
        VALID_APP_ID, APP_ID_VALIDITY_NOT_DETERMINED, APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_NO_NETWORK_CONNECTION,
        APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_SERVER_UNAVAILABLE, APP_NOT_REGISTRED, DIFFERENT_PACKAGE_NAME,
        INVALID_FINGERPRINT
    }

    interface IAppIdValidationResultReceiver {
        void onValidationResult(AppIdValidationResult result);
    }

    /**
     * The spatial default is used when no interval is stored; the retry delay is 60000 ms, as the
     * value is passed to sendDelayedMessage like the 30000 ms periodic floor.
     */
    private static final int DEFAULT_UPDATING_SPATIAL_INTERVAL = 500, VALIDATION_RETRY_DELAY = 60000;

    /**
     * Set true at the start of onCreate and false at the end of onDestroy, so other threads can
     * see whether an instance is live.
     */
    static volatile boolean running;
    static boolean cooperationDisabled;
    /**
     * Static so the last result outlives the instance; it is restored from storage in onCreate and
     * rewritten on each new result.
     */
    private static volatile AppIdValidationResult appIdValidity = AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED;

    ErrorSolver errorSolver;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final IBinder binder = new WeldaTorLocalBinder();
    private HandlerThread thread;
    private Handler handler;
    private MessageReceiver messageReceiver;
    private ManagerDistributedArchitecture manager;
    private ManagerEvents events;
    private WeldaTor.TrackingProfile trackingProfile = new WeldaTor.TrackingProfile.Builder().create();
    /**
     * Volatile because it is set by the app and read from the handler thread; notifyValidation
     * reads it once into a local.
     */
    private volatile IAppIdValidationResultReceiver validationListener;
    private final List<WeldaTor.IDeviceIdListener> deviceIdListeners = new ArrayList<>();
    private final List<WeldaTor.ILocationListener> locationListeners = new ArrayList<>();
    private final List<WeldaTor.IErrorListener> errorListeners = new ArrayList<>();
    /**
     * Arms the next final detection for the periodic path; LocalPositionReceiver resets it, so one
     * request yields one upload decision.
     */
    private boolean detectingPeriodicPosition;

    /**
     * The service may start only when the manifest declares everything it needs.
     */
    static boolean canStart(Context context, boolean tokenRefresh, IAppIdValidationResultReceiver receiver) {
        UtilityManifest.setLogger(context);
        // The && chain stops at the first failing check, so later checks are skipped and the log
        // line below does not say which one failed.
        boolean declared = UtilityManifest.checkAppId(context) && UtilityManifest.checkMainServiceDeclaration(context)
                && UtilityManifest.checkTimerReceiver(context) && UtilityManifest.checkMotionActivityReceiver(context)
                && UtilityManifest.checkBootCompletedReceiver(context)
                && UtilityManifest.checkWeldaTorRequiredPermission(context) && UtilityManifest.checkGooglePlayVersion(context);
        if (!declared) Log.e("WeldaTor", "WeldaTor cannot start: a manifest declaration or permission is missing");
        return declared;
    }

    static AppIdValidationResult getAppIdValidity() {
        return appIdValidity;
    }

    static Integer getPermanentUpdatingSpatialInterval(Context context) {
        int interval = UtilityStorage.readInt(context, Message.Parameter.UPDATE_SPACE_INTERVAL.toString());
        // A stored -1 is treated as unset: reading -1 returns 500, while any other stored value is
        // returned as is.
        return interval == -1 ? DEFAULT_UPDATING_SPATIAL_INTERVAL : interval;
    }

    static int checkUpdatingSpatialIntervalParameters(int interval) {
        // Raises values below the minimum up to it and leaves larger ones alone, so a request of 0
        // becomes the minimum.
        return Math.max(interval, WeldaTor.MINIMUM_ALLOWED_UPATING_SPATIAL_INTERVAL);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        UtilityManifest.setLogger(this);
        ManagerGcm.Utility.check(this);
        errorSolver = new ErrorSolver(this);
        String stored = UtilityStorage.readString(this, "appIdValidity");
        // valueOf needs the stored text to be a constant name, which holds for values written
        // through result.name() in the receiver below.
        appIdValidity = stored == null ? AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED : AppIdValidationResult.valueOf(stored);

        thread = new HandlerThread("WeldaTorService");
        thread.start();
        // Each message carries its work in its data bundle, which is handed to events.manage on
        // this thread.
        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                events.manage(msg.getData());
            }
        };
        // The timer, motion and broadcast receivers all get the same handler, so their messages
        // are processed in arrival order on one thread.
        GUTimerReceiver.init();
        GUTimerReceiver.setHandler(handler);
        GUMotionActivityUpdatesReceiver.setHandler(handler);
        messageReceiver = new MessageReceiver(handler);
        IntentFilter filter = new IntentFilter("com.weldator.action");
        filter.addCategory("com.weldator.broadcast");
        registerReceiver(messageReceiver, filter);

        manager = new ManagerDistributedArchitecture(this);
        events = new ManagerEvents(manager, this);
        GUInstanceIdListenerService.service = this;
        ManagerMad mad = ManagerMad.getInstance(this, true);
        mad.start();
        mad.callbackManager.setCallbackObject(manager.getPositionManager().new ActivityLister(),
                ManagerMad.InternalMotionActivity.values());

        // Validation runs on its own thread, so START below is sent without waiting for the
        // result.
        checkAppIdValidity(new AppIdValidationResultReceiver());
        manager.sendLocal(Message.START);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // The goodbye goes out first, while the manager still holds the topology the broadcast is
        // built from.
        MessageSender.sendByeByeBroadcast(manager);
        String next = ManagerDistributedArchitecture.getNextLeader(getAppId(), manager.getTopology());
        // Leadership is announced only when this app leads and the computed successor is another
        // app; a lone leader has nobody to hand over to.
        if (manager.getState() == ManagerDistributedArchitecture.State.STATE_LEADERSHIP && !next.equals(getAppId()))
            MessageSender.sendNewLeaderBroacast(manager, next);
        manager.removeAllMessages();
        manager.getPositionManager().unregisterAllListeners();
        ManagerMad.getInstance(this, false).stop();
        unregisterReceiver(messageReceiver);
        GUTimerReceiver.setHandler(null);
        GUMotionActivityUpdatesReceiver.setHandler(null);
        GUInstanceIdListenerService.service = null;
        // The looper quits only after the receivers have been detached from the handler.
        thread.quit();
        running = false;
        super.onDestroy();
    }

    Handler getHandler() {
        return handler;
    }

    ManagerDistributedArchitecture getmDistributedTopologyManager() {
        return manager;
    }

    String getAppId() {
        return manager.getAppId();
    }

    // APP ID VALIDATION

    void setappIdValidationListener(IAppIdValidationResultReceiver listener) {
        validationListener = listener;
        // Only a known valid result is delivered at once; any other state reaches the listener
        // when the next result comes in.
        if (appIdValidity == AppIdValidationResult.VALID_APP_ID) notifyValidation(appIdValidity);
    }

    private void notifyValidation(final AppIdValidationResult result) {
        // Taking one snapshot keeps the posted callback on the listener that was set when the
        // result arrived, even if it is replaced meanwhile.
        final IAppIdValidationResultReceiver listener = validationListener;
        if (listener != null) mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onValidationResult(result);
            }
        });
    }

    /**
     * Asks the server which package and signing fingerprints the app id belongs to, and compares
     * them with this app. The result reaches the receiver on the handler thread.
     */
    void checkAppIdValidity(final AppIdValidationResultReceiver receiver) {
        // The server call blocks, so it runs on a new thread; the result is posted to the handler
        // thread so the receiver runs in order with ManagerEvents' messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AppIdValidationResult result = validate();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        receiver.onValidationResult(result);
                    }
                });
            }
        }).start();
    }

    private AppIdValidationResult validate() {
        // the app key authenticates the request (HTTP Basic user, no password)
        Object[] reply = new ApiPrivate(this).getAppIdInfo(getAppId(), getAppId() + ":", false);
        // A null reply means no answer; connectivity then decides the reason: a connected network
        // blames the server, otherwise the missing network.
        if (reply == null) {
            NetworkInfo network = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            return network != null && network.isConnected()
                    ? AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_SERVER_UNAVAILABLE
                    : AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_NO_NETWORK_CONNECTION;
        }
        // reply[0] is the HTTP status; any 5xx status leaves validity undetermined rather than
        // rejecting the app.
        if ((Integer) reply[0] >= 500)
            return AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_SERVER_UNAVAILABLE;
        ApiPrivate.RegistredApp app = (ApiPrivate.RegistredApp) reply[1];
        if (app == null) return AppIdValidationResult.APP_NOT_REGISTRED;
        // Checks run from registration to package to signing fingerprint, so a registered app with
        // the right package but a fingerprint missing from the list yields INVALID_FINGERPRINT.
        if (app.android == null || !getPackageName().equals(app.android.packageName))
            return AppIdValidationResult.DIFFERENT_PACKAGE_NAME;
        if (app.android.fingerprints == null
                || !Arrays.asList(app.android.fingerprints).contains(UtilityManifest.getFingerprint(this)))
            return AppIdValidationResult.INVALID_FINGERPRINT;
        return AppIdValidationResult.VALID_APP_ID;
    }

    class AppIdValidationResultReceiver implements IAppIdValidationResultReceiver {
        @Override
        public void onValidationResult(AppIdValidationResult result) {
            // Stores and persists every result before acting on it, so getAppIdValidity and the
            // next onCreate see the same value.
            UtilityLogger.logI(WeldaTorService.this, "WeldaTorService", "app id validity: " + result);
            appIdValidity = result;
            UtilityStorage.writeString(WeldaTorService.this, "appIdValidity", result.name());
            notifyValidation(result);
            switch (result) {
                case VALID_APP_ID:
                    // A valid id restarts the manager only from the waiting or inactive state; it
                    // is first reset to inactive so START starts cleanly.
                    if (manager.getState() == ManagerDistributedArchitecture.State.STATE_WAITING_APP_ID_VALIDATION
                            || manager.getState() == ManagerDistributedArchitecture.State.STATE_INACTIVE) {
                        manager.setState(ManagerDistributedArchitecture.State.STATE_INACTIVE);
                        manager.sendLocal(Message.START);
                    }
                    break;
                case APP_NOT_REGISTRED:
                // These three results are definite rejections, so the service stops itself and no
                // retry is scheduled.
                case DIFFERENT_PACKAGE_NAME:
                case INVALID_FINGERPRINT:
                    stopSelf();
                    break;
                default:
                    // Every undetermined result retries after VALIDATION_RETRY_DELAY via a timer
                    // message handled on the handler thread.
                    MessageSender.sendDelayedMessage(manager, Message.ELAPSED_TIMER_CHECKING_APP_ID_VALIDITY.toString(),
                            VALIDATION_RETRY_DELAY, Message.ELAPSED_TIMER_CHECKING_APP_ID_VALIDITY.what(), null);
            }
        }
    }

    // DEVICE ID

    /**
     * The device id is handed out once the device is registered on the server.
     */
    void getDeviceAlias(WeldaTor.IDeviceIdListener listener) {
        // The listener is queued first, so if the device is not registered yet it stays queued
        // until notifyDeviceId runs.
        synchronized (deviceIdListeners) {
            deviceIdListeners.add(listener);
        }
        if (manager.isDeviceRegistered()) notifyDeviceId();
    }

    void notifyDeviceId() {
        final String deviceId = manager.getDeviceId();
        // The id is read once for all listeners; clearing the list makes each registration a
        // one-shot callback on the main thread.
        synchronized (deviceIdListeners) {
            for (final WeldaTor.IDeviceIdListener listener : deviceIdListeners)
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDeviceIdAvailable(deviceId);
                    }
                });
            deviceIdListeners.clear();
        }
    }

    // PARAMETERS

    void setTrackingProfile(WeldaTor.TrackingProfile trackingProfile) {
        this.trackingProfile = trackingProfile;
        // The profile is cached here for getTrackingProfile and forwarded to the position manager,
        // which applies it.
        manager.getPositionManager().setTrackingProfile(trackingProfile);
    }

    WeldaTor.TrackingProfile getTrackingProfile() {
        return trackingProfile;
    }

    int getCurrentUpdatingSpatialInterval() {
        return manager.me.updatingParameter;
    }

    void setCurrentUpdatingSpatialInterval(int interval) {
        // The value is clamped before use, and PARAMETERS_CHANGED lets the handler thread act on
        // the new interval.
        manager.me.updatingParameter = checkUpdatingSpatialIntervalParameters(interval);
        manager.sendLocal(Message.PARAMETERS_CHANGED);
    }

    void resetPermanentUpdatingSpatialInterval() {
        // After the stored key is removed, the permanent interval is read again, clamped and
        // applied as the current one.
        UtilityStorage.cancelkey(this, Message.Parameter.UPDATE_SPACE_INTERVAL.toString());
        setCurrentUpdatingSpatialInterval(getPermanentUpdatingSpatialInterval(this));
    }

    // POSITIONS

    /**
     * A position asked by the app; the listeners get the result of the next detection.
     */
    void getPosition(WeldaTor.ILocationListener listener, final float accuracy, WeldaTor.IErrorListener errorListener) {
        synchronized (locationListeners) {
            // Listeners are added before the detection is posted, so none can miss its result; the
            // error listener is optional.
            locationListeners.add(listener);
            if (errorListener != null) errorListeners.add(errorListener);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                manager.getPositionManager().getPosition(accuracy, false);
            }
        });
    }

    void setDetectingPeriodicPosition(boolean detecting) {
        detectingPeriodicPosition = detecting;
    }

    /**
     * Receives the detections of the PositionDetectionManager. A periodic detection of the leader
     * is uploaded when it is at least the tracking parameter away from the last uploaded one, and
     * is broadcast to the other apps.
     */
    class LocalPositionReceiver implements WeldaTor.ILocationListener, WeldaTor.IErrorListener {
        @Override
        public void onLocationListened(Location location) {
            synchronized (locationListeners) {
                // Intermediate fixes go to the waiting listeners without removing them.
                for (WeldaTor.ILocationListener listener : locationListeners) listener.onLocationListened(location);
            }
        }

        @Override
        public void onFinalLocationListened(Location location) {
            synchronized (locationListeners) {
                for (WeldaTor.ILocationListener listener : locationListeners) listener.onFinalLocationListened(location);
                // Both lists are cleared, so the listeners of an app request hear only one final
                // result.
                locationListeners.clear();
                errorListeners.clear();
            }
            if (!detectingPeriodicPosition) return;
            // A final fix only counts for the periodic path once; the flag is cleared before the
            // upload decision.
            detectingPeriodicPosition = false;
            manager.cacheLocation(location);
            Location last = manager.getLastUpdateLocation();
            // Uploads only when nothing was uploaded yet or the fix is at least the tracking
            // distance away: with 100 m, a fix 80 m from the last upload is cached and broadcast
            // but not sent.
            if (last == null || last.distanceTo(location) >= manager.getTrackingParameter()) {
                manager.queuePosition(toPositionModel(location));
                manager.pushPositionQueue();
                location.getExtras().putBoolean("sentToServer", true);
                manager.setLastUpdateLocation(location);
            }
            MessageSender.sendNewLocationBroadcast(manager, location);
            // The next periodic detection is timed from this fix by the position manager.
            schedulePeriodicPosition(manager.getPositionManager().nextTime(location));
        }

        @Override
        public void onError(WeldaTor.RequestResult result) {
            synchronized (locationListeners) {
                for (WeldaTor.IErrorListener listener : errorListeners) listener.onError(result);
                // An error ends the request for location listeners too, so a later success does
                // not reach them.
                locationListeners.clear();
                errorListeners.clear();
            }
            if (!detectingPeriodicPosition) return;
            detectingPeriodicPosition = false;
            // not sooner than the 30 s that PositionDetectionManager keeps between two detections
            schedulePeriodicPosition(Math.max(manager.getPositionManager().nextTime(manager.getCachedLocation()), 30000));
        }
    }

    private void schedulePeriodicPosition(int delay) {
        // The timer message comes back through the handler thread, which starts the next periodic
        // detection.
        MessageSender.sendDelayedMessage(manager, Message.ELAPSED_TIMER_GET_POSITION.toString(), delay,
                Message.ELAPSED_TIMER_GET_POSITION.what(), null);
    }

    private ApiPrivate.PositionModel toPositionModel(Location location) {
        ApiPrivate.PositionModel position = new ApiPrivate.PositionModel();
        // The timestamp is the fix's own time, not the moment of upload.
        position.timestamp = UtilityDateFormatter.getCurrentDateUTCTimeFormat(location.getTime());
        position.sender = getAppId();
        position.lat = location.getLatitude();
        position.lng = location.getLongitude();
        position.accuracy = location.getAccuracy();
        position.provider = location.getProvider();
        // Extras absent from the bundle read as false or 0.0, so a fix without speed data is sent
        // with zero speeds.
        position.passive = location.getExtras().getBoolean("passiveProvider");
        position.speed = new ApiPrivate.PositionModel.Speed();
        position.speed.current = location.getExtras().getDouble("currentSpeed");
        position.speed.average = location.getExtras().getDouble("avgSpeed");
        position.speed.future = location.getExtras().getDouble("futureSpeed");
        position.movement = new ApiPrivate.PositionModel.Movement(true);
        // The movement detail comes from the last motion update ManagerMad recorded, not from this
        // fix.
        new ManagerMad.MovementDetailBuilder(ManagerMad.getInstance(this, false).getLastUpadte()).build(position);
        return position;
    }

    class WeldaTorLocalBinder extends Binder {
        /**
         * Gives clients bound in the same process direct access to this instance.
         */
        WeldaTorService getService() {
            return WeldaTorService.this;
        }
    }
}
