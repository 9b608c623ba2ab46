package com.weldator.android;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Main class of the WeldaTor SDK.
 */
public final class WeldaTor {

    /**
     * The maximum length of a label that can be set through {@link #setLable(String)}.
     */
    public static final int MAX_LABEL_LENGTH = 10000;

    /**
     * The minimum value at which the updating spatial interval can be set.
     */
    public static final int MINIMUM_ALLOWED_UPATING_SPATIAL_INTERVAL = 50;

    /**
     * Lazily created singleton; every field below except the listener lists is static, so all
     * callers share one service binding and one context.
     */
    private static WeldaTor instance = null;

    /**
     * Set when the binding connects and cleared on disconnect or stop. Public methods treat the
     * service as usable only when this is non-null, isServiceBound is true and isServiceStopping
     * is false.
     */
    static WeldaTorService service;
    /**
     * Kept so unbindService receives the same connection object that was passed to bindService.
     */
    private static ServiceConnection WeldaTorConnection;
    /**
     * Overwritten on every getInstance call, so the context from the most recent caller is used
     * for binding, storage and logging.
     */
    private static Context context;
    /**
     * isServiceStopping is private; it is set after a stop or a failed start and cleared when a
     * connection arrives. Until then, every guarded method returns early, and init takes the start
     * path.
     */
    private static boolean isServiceBound = false, isServiceStopping = false;
    /**
     * True while a bindService call is still waiting for onServiceConnected.
     */
    private static boolean isServiceBinding = false;

    /**
     * Last known validation state of the app id. onValidationResult compares against it to detect
     * the change from invalid to valid.
     */
    private static WeldaTorService.AppIdValidationResult appIdValidationResult;

    /**
     * Status listeners are kept for the life of the instance and notified on every ready, stop or
     * not-started event.
     */
    private ArrayList<IStatusListener> callbackReceiversList = new ArrayList<IStatusListener>();
    /**
     * Device id listeners are one-shot and cleared after the first delivery.
     */
    private ArrayList<IDeviceIdListener> deviceIdListenersList = new ArrayList<IDeviceIdListener>();
    /**
     * Error listeners queued during start-up are checked once, on the first valid ready event, and
     * then cleared.
     */
    private ArrayList<IErrorListener> errorListenersList = new ArrayList<IErrorListener>();
    /**
     * One receiver for status, device id and validation callbacks from the service. It fans each
     * event out to the lists above.
     */
    private LocalCallbackReceiver localCallbackReceiver = new LocalCallbackReceiver() {
        @Override
        public synchronized void onServiceReady() {
            // The receiver can be called after a disconnect has cleared the service. In that case
            // it only logs and notifies nobody.
            if (service == null) {
                UtilityLogger.logE(context, "WeldaTorService", "service null when onServiceReady() has been called");
            } else {
                // Listeners are told the service is ready only when the app id is valid. Otherwise
                // this receiver registers for the validation result and re-enters onServiceReady
                // once the id turns valid.
                appIdValidationResult = WeldaTorService.getAppIdValidity();
                if (appIdValidationResult == WeldaTorService.AppIdValidationResult.VALID_APP_ID) {
                    for (IStatusListener callback : new ArrayList<IStatusListener>(callbackReceiversList))
                        callback.onServiceReady();
                    // Each queued error listener gets its own ErrorChecker run. The list is then
                    // cleared, so a later ready event does not repeat the checks.
                    for (IErrorListener callback : errorListenersList)
                        new ErrorChecker(context).checkBasicFeatures(callback);
                    errorListenersList.clear();
                } else service.setappIdValidationListener(this);
            }
        }

        @Override
        public void onServiceStopped() {
            // Set before notifying, so a listener calling back into WeldaTor from onServiceStopped
            // already sees the service as not running.
            isServiceStopping = true;
            for (IStatusListener callback : new ArrayList<IStatusListener>(callbackReceiversList))
                callback.onServiceStopped();
            // Unbinding is skipped when not bound, because unbindService throws
            // IllegalArgumentException for a connection that is not registered.
            if (isServiceBound) {
                context.unbindService(WeldaTorConnection);
                isServiceBound = false;
                service = null;
            }
        }

        @Override
        public void onServiceNotStarted() {
            // Same sequence as onServiceStopped: mark stopping, notify, then unbind if bound.
            isServiceStopping = true;
            for (IStatusListener callback : new ArrayList<IStatusListener>(callbackReceiversList))
                callback.onServiceNotStarted();
            if (isServiceBound) {
                context.unbindService(WeldaTorConnection);
                isServiceBound = false;
                service = null;
            }
        }

        @Override
        public synchronized void onDeviceIdAvailable(String deviceId) {
            // Every waiting listener gets the same id; the list is cleared so each listener is
            // called at most once.
            for (IDeviceIdListener callback : deviceIdListenersList) {
                callback.onDeviceIdAvailable(deviceId);
            }
            deviceIdListenersList.clear();
        }

        @Override
        public void onValidationResult(WeldaTorService.AppIdValidationResult responseCode) {
            // Only the change from a non-valid to a valid result triggers onServiceReady. A
            // repeated VALID result, or any invalid one, only updates the stored value.
            if (appIdValidationResult != WeldaTorService.AppIdValidationResult.VALID_APP_ID
                    && responseCode == WeldaTorService.AppIdValidationResult.VALID_APP_ID) {
                appIdValidationResult = responseCode;
                onServiceReady();
            } else {
                appIdValidationResult = responseCode;
            }
        }
    };

    private WeldaTor() {
    }

    /**
     * Statically provides a <code>WeldaTor</code> object that has been previously instantiated or instantiates a new
     * one. Use the <code>init()</code> method to start the WeldaTor service.
     *
     * @param context the context of the current app. It must not be null.
     * @return a <code>WeldaTor</code> object, or <code>null</code> if <code>context</code> is null.
     */
    public synchronized static WeldaTor getInstance(Context context) {
        UtilityLogger.logD(context, "WeldaTorService", "WeldaTor; requesting instance");
        // A null context yields null instead of an instance; static state is left unchanged.
        if (context == null) {
            Log.e("WeldaTor", "The parameter \"context\" cannot be null");
            return null;
        }
        // Stored even when the instance already exists, replacing the context given earlier.
        WeldaTor.context = context;
        if (instance == null) {
            UtilityLogger.logD(context, "WeldaTorService", "WeldaTor; instance = null");
            instance = new WeldaTor();
        }
        return instance;
    }

    /**
     * Initializes the <code>WeldaTor</code> object, starting the WeldaTor service if it is not running.
     *
     * @param statusListener   a listener that is invoked when the <code>WeldaTor</code> service has started or when it
     *                         has not been able to start. This parameter can be null.
     * @param deviceIdListener a listener that is invoked when the device alias, i.e. in WeldaTor terms a <i>deviceId</i>,
     *                         is available. This parameter can be null.
     * @param errorListener    a listener that is invoked when some errors are found during some checks (e.g. GPS
     *                         availability). This parameter can be null.
     */
    public void init(IStatusListener statusListener, IDeviceIdListener deviceIdListener, IErrorListener errorListener) {
        // Any one of the three conditions means the service is not usable, so the start path
        // queues the listeners instead of calling them now.
        if (service == null || !isServiceBound || isServiceStopping) {
            checkAndStartService(statusListener, deviceIdListener, errorListener);
            return;
        }
        // When the service is already running, a null status listener is skipped; the device id
        // and error listeners are still served.
        if (statusListener != null) {
            callbackReceiversList.add(statusListener);
            // Called directly because the service is already ready and no new ready event will come
            // for this listener.
            statusListener.onServiceReady();
        }
        if (deviceIdListener != null) {
            deviceIdListenersList.add(deviceIdListener);
            // The alias arrives through localCallbackReceiver.onDeviceIdAvailable, which delivers
            // it to this queued listener and clears the list.
            service.getDeviceAlias(localCallbackReceiver);
        }
        if (errorListener != null) {
            UtilityLogger.logD(context, "WeldaTor", "error listener provided");
            new ErrorChecker(context).checkBasicFeatures(errorListener);
        }
    }

    private void checkAndStartService(IStatusListener statusListener, IDeviceIdListener deviceIdListener, IErrorListener
            errorListener) {
        // Listeners are queued only if the service may start. They are served later from the
        // connection callbacks.
        if (WeldaTorService.canStart(context, false, localCallbackReceiver)) {
            UtilityLogger.logD(context, "WeldaTorService", "WeldaTor; can start");
            if (statusListener != null) callbackReceiversList.add(statusListener);
            if (deviceIdListener != null) deviceIdListenersList.add(deviceIdListener);
            if (errorListener != null) errorListenersList.add(errorListener);
            startWeldaTorService();
        } else {
            UtilityLogger.logD(context, "WeldaTorService", "WeldaTor; can NOT start");
            // When starting is refused, only the status listener hears about it; device id and
            // error listeners are dropped.
            if (statusListener != null)
                statusListener.onServiceNotStarted();
        }
    }

    private void startWeldaTorService() {

        UtilityLogger.logD(context, "WeldaTorService", "WeldaTor; Starting WeldaTor service");

        // An earlier binding, still pending or still bound, is released before its connection
        // object is replaced.
        if (isServiceBinding || isServiceBound) {
            context.unbindService(WeldaTorConnection);
            isServiceBinding = false;
            isServiceBound = false;
            service = null;
        }
        // A new connection object is made on each start and replaces the stored one, which is the
        // one later unbound.
        WeldaTorConnection = new ServiceConnection() {

            @Override
            public void onServiceConnected(ComponentName className, IBinder serviceBinder) {
                UtilityLogger.logD(context, "WeldaTorService", "onServiceConnected invocated");
                WeldaTorService.WeldaTorLocalBinder binder = (WeldaTorService.WeldaTorLocalBinder) serviceBinder;
                service = binder.getService();
                // Marked bound and not stopping before the ready event, so guarded methods called
                // from a listener's onServiceReady see a running service.
                isServiceBinding = false;
                isServiceStopping = false;
                isServiceBound = true;
                UtilityLogger.logD(context, "WeldaTorService", "Calling Callback");
                localCallbackReceiver.onServiceReady();
                // The alias is requested on every connection; waiting device id listeners receive
                // it and are cleared.
                service.getDeviceAlias(localCallbackReceiver);
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                UtilityLogger.logD(context, "WeldaTorService", "onServiceDisconnected invocated");
                // State is cleared before onServiceStopped runs. That method then finds
                // isServiceBound false and skips unbindService.
                isServiceBound = false;
                service = null;
                localCallbackReceiver.onServiceStopped();
            }
        };

        UtilityLogger.logD(context, "WeldaTorService", "Binding SERVICE");

        try {
            Intent intent = new Intent(context, WeldaTorService.class);
            // Started before binding, so the service keeps running as a started service after this
            // client unbinds.
            context.startService(intent);
            // Set before binding: onServiceConnected may run before bindService returns.
            isServiceBinding = true;
            if (!context.bindService(intent, WeldaTorConnection, Context.BIND_AUTO_CREATE))
                isServiceBinding = false;
        } catch (Exception e) {
            isServiceBinding = false;
            UtilityLogger.logE(context, "WeldaTorService", e.toString());
            localCallbackReceiver.onServiceNotStarted();
        }

    }

    /**
     * Sets a label associated with the current device. If the label is too long, it is not set and a log of type
     * warning is recorded.
     * @param label its length may not exceed the value of {@link #MAX_LABEL_LENGTH}.
     */
    public void setLable(String label) {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not running");
            UtilityLogger.logW(context, "WeldaTor", "setLabel called while service not ready/running");
            return;
        }
        // A null label passes this check and is forwarded as is. A label of exactly 10000
        // characters is accepted; 10001 is rejected.
        if(label != null && label.length() > MAX_LABEL_LENGTH) {
            Log.e("WeldaTor", "Label exceeds max length");
            UtilityLogger.logW(context, "WeldaTor", "setLabel called with too long label");
            return;
        }
        service.getmDistributedTopologyManager().setLabel(label, false);
    }

    /**
     * Retrieves the last label stored for the current device.
     * @return the last label stored for the current device.
     */
    public String getLabel() {
        // Reads stored data using the service as the context, with no check that the service is
        // running.
        return UtilityStorage.readString(service, "label");
    }

    /**
     * Sets a <code>TrackingProfile</code> object on the running WeldaTor service.
     *
     * @param trackingProfile this parameter may not be <code>null</code>
     */
    public void setTrackingProfile(TrackingProfile trackingProfile) {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not running");
            return;
        }
        if (trackingProfile == null) {
            Log.e("WeldaTor", "The parameter \"trackingProfile\" cannot be null");
            return;
        }
        service.setTrackingProfile(trackingProfile);
    }

    /**
     * Provides the currently set tracking profile.
     * @return the currently set tracking profile.
     */
    public TrackingProfile getTrafficProfile() {
        // Returns the service's profile, or null while no service is connected.
        return service == null ? null : service.getTrackingProfile();
    }

    /**
     * Obtains an Integer corresponding to the current value of the <i>updating spatial interval</i> parameter of the
     * WeldaTor service.
     *
     * @return the current value of the <i>updating spatial interval</i> parameter of the WeldaTor service OR
     * <code>null</code> if the service is not running.
     */
    public Integer getCurrentUpdatingSpatialInterval() {
        // Null stands for a service that is not running, which is why the return type is Integer
        // rather than int.
        return ((service == null || !isServiceBound || isServiceStopping) ? null : service
                .getCurrentUpdatingSpatialInterval());
    }

    /**
     * Provides the stored starting value of the updating spatial interval parameter, i.e. the value set through
     * {@link #setStartingUpdatingSpatialInterval(int)}.
     *
     * @return the starting value of the updating spatial interval parameter.
     */
    public Integer getStartingUpdatingSpatialInterval() {
        // Reads the persisted value through the stored context, so it works whether or not the
        // service is running.
        return WeldaTorService.getPermanentUpdatingSpatialInterval(context);
    }
    
    /**
     * Sets the current value of the <i>updating spatial interval</i> parameter of the running WeldaTor service.
     *
     * @param updatingSpatialInterval an integer number that represents the updating spatial interval.
     */
    public void setCurrentUpdatingSpatialInterval(int updatingSpatialInterval) {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not running");
            return;
        }
        service.setCurrentUpdatingSpatialInterval(updatingSpatialInterval);
    }

    /**
     * Stores the starting value of the updating spatial interval parameter, after checking it through the WeldaTor
     * service rules.
     *
     * @param updatingSpatialInterval an integer number that represents the updating spatial interval.
     */
    public void setStartingUpdatingSpatialInterval(int updatingSpatialInterval) {
        // Needs no running service. The value is first passed through the service's parameter
        // check, and the checked result is what gets stored under the UPDATE_SPACE_INTERVAL key.
        UtilityStorage storage = new UtilityStorage(context);
        storage.writeInt(Message.Parameter.UPDATE_SPACE_INTERVAL.toString(),
                WeldaTorService.checkUpdatingSpatialIntervalParameters(updatingSpatialInterval));
    }

    /**
     * Resets the updating spatial interval parameter of the running WeldaTor service.
     */
    public void resetUpdatingSpatialIntervalParameterToDefaultValue() {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not running");
            return;
        }
        service.resetPermanentUpdatingSpatialInterval();
    }

    /**
     * Obtains asynchronously the current location of the device.
     *
     * @param desiredSpaceAccuracy approximate value of the desired spatial accuracy.
     * @param callbackReceiver     a listener for the operations completions. It may not be null. For more information,
     *                             read the description of <code>ILocationListener</code> interface.
     * @param errorListener        a listener invoked whenever any errors are found during the operation.
     */
    public void getLocation(float desiredSpaceAccuracy, ILocationListener callbackReceiver, IErrorListener
            errorListener) {
        // The listener is checked before the service state, so a null listener is reported even
        // when the service is down.
        if (callbackReceiver == null) {
            Log.e("WeldaTor", "The parameter \"callbackReceiver\" cannot be null");
            return;
        }
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not running");
            return;
        }
        service.getPosition(callbackReceiver, desiredSpaceAccuracy, errorListener);
    }

    /**
     * Registers a class to receive calls of its callback methods when a change in the current user activity is
     * detected.
     *
     * @param targetActivities the <code>MotionActivity</code> types to be notified to the <code>Class</code> provided
     *                         by the parameter <code>callbackClass</code>. It may not be null.
     * @param callbackClass    a top-level, non-interface <code>Class</code> with a public default constructor that
     *                         implements the <code>IMotionActivityListener</code> interface. It may not be null.
     * @param errorListener    a listener for the errors found during this operation.
     */
    public void registerMotionActivityListener(MotionActivity[] targetActivities, Class
            <? extends IMotionActivityListener> callbackClass, IErrorListener errorListener) {
        // Local helper used only to put this method's generic signature into the log messages
        // below.
        class MethodNameGetter {
            String getName() {
                return getClass().getEnclosingMethod().toGenericString();
            }
        }
        if (targetActivities == null) {
            Log.e("WeldaTor", "The parameter \"targetActivities\" cannot be null");
            return;
        }
        if (callbackClass == null) {
            Log.e("WeldaTor", "The parameter \"callbackClass\" cannot be null");
            return;
        }
        // The callback class must be top-level and able to be built from a public no-argument
        // constructor. Anonymous, local and member classes are rejected, because inner ones need
        // an enclosing instance.
        if (callbackClass.isAnonymousClass()) {
            Log.e("WeldaTor", "RequestResult while calling " + new MethodNameGetter().getName() + ". The Java class represented by the Class " +
                    "object provided by the parameter \"callbackClass\" cannot be an anonymous" + "has class");
            return;
        }
        if (callbackClass.isLocalClass()) {
            Log.e("WeldaTor", "RequestResult while calling " + new MethodNameGetter().getName() + ". The Java class represented by the Class " +
                    "object provided by the parameter \"callbackClass\" cannot be a local class");
            return;
        }
        if (callbackClass.isMemberClass()) {
            Log.e("WeldaTor", "RequestResult while calling " + new MethodNameGetter().getName() + ". The Java class represented by the Class " +
                    "object provided by the parameter \"callbackClass\" cannot be a member class");
            return;
        }
        if (callbackClass.isInterface()) {
            Log.e("WeldaTor", "RequestResult while calling " + new MethodNameGetter().getName() + ". The Java class represented by the Class " +
                    "object provided by the parameter \"callbackClass\" cannot be an inteface");
            return;
        }
        try {
            // getConstructor finds only public constructors, so a private or package-private
            // no-argument constructor also fails this check.
            callbackClass.getConstructor();
        } catch (NoSuchMethodException e) {
            Log.e("WeldaTor", "RequestResult while calling " + new MethodNameGetter().getName() + ". The Java class represented by the Class " +
                    "object provided by the parameter \"callbackClass\" has no public default constructor");
            return;
        }
        // Registration goes through ManagerMad and does not require the service to be running.
        ManagerMad.getInstance(context, true).callbackManager.setCallbackClass(callbackClass, targetActivities,
                errorListener);
    }

    /**
     * Removes a previous registration of a class for the given motion activities.
     * @param callbackClass a non-null <code>Class</code> object implementing the <code>IMotionActivityListener</code>
     *                      interface
     * @param targetActivities a non-null set of <code>MotionActivity</code>
     */
    public void removeMotionActivityListener(MotionActivity[] targetActivities, Class
            <? extends IMotionActivityListener> callbackClass) {
        if (callbackClass == null) {
            Log.e("WeldaTor", "The parameter \"callbackClass\" cannot be null");
            return;
        }
        if (targetActivities == null) {
            Log.e("WeldaTor", "The parameter \"targetActivities\" cannot be null");
            return;
        }
        // No check on the service state; removal works while the service is down.
        ManagerMad.getInstance(context, true).callbackManager.removeCallbackClass(callbackClass, targetActivities);
    }

    /**
     * Obtains the last <code>MotionActivity</code> type detected by this SDK.
     *
     * @return the last detected <code>MotionActivity</code> type, or <code>null</code> if the service is not
     * available.
     */
    public MotionActivity getCurrentMotionActivity() {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not available");
            return null;
        }
        // Returns whatever ManagerMad last recorded, which may be null if nothing has been
        // detected.
        return ManagerMad.getInstance(context, true).lastDetectedPublicActivityType;
    }

    /**
     * Obtains a map whose keys are the <code>IMotionActivityListener</code> implementing classes and whose values are,
     * for each <code>IMotionActivityListener</code> implementing class, a set of <code>MotionActivity</code>, i.e. the
     * types of motion activities to which the <code>Class</code> object is registered to.
     *
     * @return a map whose keys are the <code>IMotionActivityListener</code> implementing classes and whose values are,
     * for each <code>IMotionActivityListener</code> implementing class, a set of <code>MotionActivity</code>, i.e. the
     * types of motion activities to which the <code>Class</code> object is registered to.
     */
    public Map<Class<? extends IMotionActivityListener>, Set<MotionActivity>> getMotionActivityRegistrations() {
        Map<Class<? extends IMotionActivityListener>, Set<MotionActivity>> out = new HashMap<>();
        // Storage keeps one set of class names per activity name; this loop inverts it into class
        // to activities. For example, WALKING holding A and RUNNING holding A and B gives A mapped
        // to WALKING and RUNNING, and B mapped to RUNNING.
        for (MotionActivity activity : MotionActivity.values()) {
            Set<String> classNameSet = UtilityStorage.readStringSet(context, activity.name());
            for (String className : classNameSet) {
                Class<? extends IMotionActivityListener> c;
                try {
                    // asSubclass throws ClassCastException when the loaded class does not
                    // implement IMotionActivityListener.
                    c = Class.forName(className).asSubclass(IMotionActivityListener.class);
                } catch (ClassNotFoundException e) {
                    // A stored name that no longer loads is skipped from the result but left in
                    // storage.
                    UtilityLogger.logE(context, "WeldaTor", "Class " + className + " not found. It shouldn't happen");
                    continue;
                } catch (ClassCastException e) {
                    UtilityLogger.logE(context, "WeldaTor", "Class " + className + " cannot be cast as subclass of "
                            + IMotionActivityListener.class.getName() + ". It shouldn't happen");
                    continue;
                }
                if (!out.containsKey(c))
                    out.put(c, new HashSet<MotionActivity>());
                out.get(c).add(activity);
            }
        }
        return out;
    }

    /**
     * Cancels all the previous registrations made through
     * {@link #registerMotionActivityListener(WeldaTor.MotionActivity[], Class, WeldaTor.IErrorListener)} method
     */
    public void removeAllMotionActivityRegistrations() {
        for (MotionActivity activity : MotionActivity.values()) {
            // Removes the stored key for every activity; registrations made through ManagerMad's
            // callback manager are not touched here.
            UtilityStorage.cancelkey(context, activity.name());
        }
    }

    /**
     * Obtains the stored GCM token of the current device related with the sender_id provided by the parameter
     * <code>senderId</code>.
     * @param senderId the sender_id whose token is requested.
     * @return the stored GCM token of the current device related with the sender provided by the parameter
     * <code>senderId</code>.
     */
    public String getGcmToken(String senderId) {
        // Reads the stored token through the context only, with no check on the service state.
        return (ManagerGcm.Utility.getStoredTokenForSender(context, senderId));
    }

    /**
     * Sets a GCM token for the given sender_id.
     * @param token a token to be associated with the current device.
     * @param senderId the sender_id of application associated with the token provided by the <code>token</code>
     *                 parameter.
     */
    public void setGcmToken(String token, String senderId) {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not available");
            return;
        }
        // Without the required manifest declarations the token is not uploaded and nothing else
        // happens.
        if (!ManagerGcm.basicPermission) {
            Log.e("WeldaTor", "Some permission or component declaration is missing in the Manifest file. This app would" +
                    " not be able to receive GCM messages.The provided token will not be uploaded on WeldaTor web service");
            return;
        }
        ManagerGcm.getInstance(service).setTokenForSender(token, senderId);
    }

    /**
     * Requests a GCM token for the given sender_id.
     * @param senderId the sender_id of the app to which the current device wants to register.
     * @param callbackClass a <code>Class</code> implementing the <code>IGcmTokenListener</code> interface. It may be
     *                      null.
     * @param errorListener a listener that is invoked if errors are found during the operations required to obtain
     *                      the token.
     */
    public void obtainGcmToken(String senderId, Class<? extends IGcmTokenListener> callbackClass, IErrorListener
            errorListener) {
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not available");
            return;
        }
        // GCM registration must be enabled through the manifest meta-tag; otherwise the request is
        // dropped after logging.
        if (!ManagerGcm.registrationEnabled) {
            Log.e("WeldaTor", "GCM token registration service has not been requested." +
                    "If you want to use this feature, provide com.weldator.gcm.registration_required" +
                    "meta-tag in your Manifest" + "as well as the required permissions and components");
            return;
        }
        IGcmTokenListener callbackReceiver = null;
        if (callbackClass != null) {
            // The class is turned into an instance here. A null result aborts the request rather
            // than continuing without a listener.
            callbackReceiver = ManagerGcm.Utility.getTokenReceiverFromClass(context, callbackClass);
            if (callbackReceiver == null) {
                Log.e("WeldaTor", "CallbackClass not instantiable");
                return;
            }
        }
        ManagerGcm.getInstance(service).getTokenForSenderId(senderId, callbackReceiver, errorListener);
    }

    /**
     * Deletes the GCM token associated with the given sender_id.
     * @param senderId the senderId whose association with the GCM token of the current device has to be removed.
     * @param callbackClass a <code>Class</code> implementing <code>IGcmTokenListener</code> interface. It may be null.
     * @param errorListener a listener that is invoked if errors are found during the operations required to delete the
     *                      token.
     */
    public void deleteGcmToken(String senderId, Class<? extends IGcmTokenListener> callbackClass, IErrorListener
            errorListener) {
        // the token of this sender is never deleted
        if (senderId.equals("YOUR_GCM_SENDER_ID")) return;
        if (service == null || !isServiceBound || isServiceStopping) {
            Log.e("WeldaTor", "Service not available");
            return;
        }
        IGcmTokenListener callbackReceiver = null;
        if (callbackClass != null) {
            // Same instantiation rule as obtainGcmToken: a class that cannot be instantiated
            // aborts the deletion.
            callbackReceiver = ManagerGcm.Utility.getTokenReceiverFromClass(context, callbackClass);
            if (callbackReceiver == null) {
                Log.e("WeldaTor", "CallbackClass not instantiable");
                return;
            }
        }
        ManagerGcm.getInstance(service).deleteTokenForSenderId(senderId, callbackReceiver, errorListener);
    }

    /**
     * Describes how the WeldaTor service tracks the device, concerning GPS usage and speed adaptiveness. It is set
     * through {@link #setTrackingProfile(TrackingProfile)}.
     * <p>
     * The fields of this class are not accessible, only Getters are implemented.
     */
    public static class TrackingProfile {

        final GpsUsage gpsUsage;
        final SpeedAdaptiveness speedAdaptiveness;
        final PoiProximityAdaptiveness poiProximityAdaptiveness;

        public GpsUsage getGpsUsage() {
            return gpsUsage;
        }

        public SpeedAdaptiveness getSpeedAdaptiveness() {
            return speedAdaptiveness;
        }

        private TrackingProfile(GpsUsage gpsUsage, SpeedAdaptiveness speedAdaptiveness,
                                PoiProximityAdaptiveness poiProximityAdaptiveness) {
            this.gpsUsage = gpsUsage;
            this.speedAdaptiveness = speedAdaptiveness;
            this.poiProximityAdaptiveness = poiProximityAdaptiveness;
        }

        /**
         * Factory class for <code>TrackingProfile</code> class.
         */
        public static class Builder {
            /**
             * Builder defaults are the same values as the TrackingProfile field defaults.
             */
            private GpsUsage gpsUsage = GpsUsage.HARDLY_EVER_ALLOWED;
            private SpeedAdaptiveness speedAdaptiveness = SpeedAdaptiveness.AVERAGE;
            private PoiProximityAdaptiveness poiProximityAdaptiveness = PoiProximityAdaptiveness.NORMAL;

            /**
             * Builds a new <code>TrackingProfile</code> object. It does not set this object to the WeldaTor SDK. To do
             * so, call {@link WeldaTor#setTrackingProfile(TrackingProfile)} method.
             *
             * @return a new <code>TrackingProfile</code> object.
             */
            public TrackingProfile create() {
                return new TrackingProfile(gpsUsage, speedAdaptiveness, poiProximityAdaptiveness);
            }

            /**
             * Sets the GPS usage of the profile being built.
             *
             * @param gpsUsage the amount of GPS usage that this service is allowed to perform.
             * @return this builder, useful for chaining.
             */
            public Builder setGpsUsage(GpsUsage gpsUsage) {
                this.gpsUsage = gpsUsage;
                return this;
            }

            /**
             * Sets the speed adaptiveness of the profile being built.
             *
             * @param speedAdaptiveness an enum value that specifies how deep to adapt the spatial resolution based on
             *                          the velocity of the device.
             * @return this builder, useful for chaining.
             */
            public Builder setSpeedAdaptiveness(SpeedAdaptiveness speedAdaptiveness) {
                this.speedAdaptiveness = speedAdaptiveness;
                return this;
            }
        }

        /**
         * Expresses how much the GPS of the device is allowed to be used, as a fraction of time.
         */
        public enum GpsUsage {

            /**
             * The GPS must never be used.
             */
            NEVER_ALLOWED(0),

            /**
             * The GPS can be used no more than 1 minute/h (i.e. 1.66% of usage)
             */
            HARDLY_EVER_ALLOWED(0.016666666666666666),

            /**
             * The GPS can be used no more than 3 minutes/h (i.e. 5% of usage)
             */
            SUFFICIENTLY_ALLOWED(0.05),

            /**
             * The GPS can be used no more than 10 minutes/h (i.e. 16.67% of usage)
             */
            ALMOST_ALWAYS_ALLOWED(0.16666666666666666),

            /**
             * The GPS can always be used.
             */
            ALWAYS_ALLOWED(1);

            /**
             * Fraction of time the GPS may be on, from 0 to 1. For example, 0.05 times 60 minutes
             * gives 3 minutes per hour, and 1/60 gives 1 minute per hour.
             */
            final double degree;

            GpsUsage(double degree) {
                this.degree = degree;
            }
        }

        /**
         * Package-private; the builder keeps a value of it but offers no setter.
         */
        enum PoiProximityAdaptiveness {
            DISABLED(1), LOW(1), NORMAL(1), HIGH(1);

            float degree;

            PoiProximityAdaptiveness(float degree) {
                this.degree = degree;
            }
        }

        /**
         * Expresses how deep to adapt the spatial resolution based on the velocity of the device.
         */
        public enum SpeedAdaptiveness {

            /**
             * No slow down of the spatial resolution at a high velocity must be performed.
             */
            DISABLED(1),

            /**
             * A small slow down of the spatial resolution at a high velocity must be performed.
             */
            LOW(1),

            /**
             * A normal slow down of the spatial resolution at a high velocity must be performed.
             */
            AVERAGE(1),

            /**
             * A big slow down of the spatial resolution at a high velocity must be performed.
             */
            HIGH(1);

            float degree;

            SpeedAdaptiveness(float degree) {
                this.degree = degree;
            }
        }
    }

    /**
     * Represents the interface of a class receiver of the notifications indicating the time points when the different
     * {@link com.weldator.android.WeldaTor.MotionActivity} types are started and terminated.
     */
    public interface IMotionActivityListener {

        /**
         * Invoked when a new <code>MotionActivity</code> type is started.
         * @param context the context of the current service.
         * @param previousActivity the <code>MotionActivity</code> that has finished to be performed by the user.
         * @param newActivity the <code>MotionActivity</code> that has just started.
         */
        void onActivityStarted(Context context, MotionActivity previousActivity, MotionActivity newActivity);

        /**
         * Invoked when a <code>MotionActivity</code> type is ended.
         * @param context the context of the current service.
         * @param finishedActivity the <code>MotionActivity</code> that has finished to be performed by the user.
         * @param newActivity the <code>MotionActivity</code> that has just started.
         */
        void onActivityFinished(Context context, MotionActivity finishedActivity, MotionActivity newActivity);

    }

    /**
     * Represents the interface of a class receiver of the notifications related to the status changes of the WeldaTor
     * service
     */
    public interface IStatusListener {

        /**
         * Invoked when the <code>WeldaTorService</code> has started and is ready to be used.
         */
        void onServiceReady();

        /**
         * Invoked when the <code>WeldaTorService</code> has stopped.
         */
        void onServiceStopped();

        /**
         * Invoked when the <code>WeldaTorService</code> has not been started.
         */
        void onServiceNotStarted();
    }

    /**
     * Represents the interface of a class receiver of the deviceid (i.e. deviceAlias) of the current device registered
     * to WeldaTor Web Service.
     */
    public interface IDeviceIdListener {
        /**
         * Returns the deviceid (i.e. deviceAlias) of the current device registered to WeldaTor Web Service.
         *
         * @param deviceId the deviceid of the current device registered to WeldaTor Web Service.
         */
        void onDeviceIdAvailable(String deviceId);
    }

    /**
     * Represents the interface of a class receiver of the <code>Location</code> of the current device asynchronously
     * retrieved by the WeldaTor service.
     */
    public interface ILocationListener {

        /**
         * Method called when a new <code>Location</code> object for the current device is available.
         *
         * @param currentLocation the <code>Location</code> object corresponding to the location of the current device.
         */
        void onLocationListened(Location currentLocation);

        /**
         * Method called with the final <code>Location</code> object of a location request.
         * @param currentLocation the <code>Location</code> object corresponding to the location of the current
         *                        device.
         */
        void onFinalLocationListened(Location currentLocation);
    }

    /**
     * Represents the interface of a class receiver of the errors occurred during the operations of the WeldaTor
     * service.
     */
    public interface IErrorListener {
        /**
         * Invoked when an error listed in the enum <code>RequestResult</code> has been found. Some errors are
         * solvable, as stated by <code>RequestResult.hasResolution()</code>, other are not.
         *
         * @param result an enum which represents the issue found.
         */
        void onError(RequestResult result);
    }

    /**
     * Receives the GCM token obtained or deleted for a sender_id.
     */
    public interface IGcmTokenListener {
        void onTokenGot(Context context, String senderId, String token);

        void onTokenDeleted(Context context, String senderId);
    }

    /**
     * Combines the three callback interfaces so a single object can be handed to WeldaTorService.
     */
    interface LocalCallbackReceiver extends IDeviceIdListener, IStatusListener, WeldaTorService
            .IAppIdValidationResultReceiver {
    }

    /**
     * Enumerates the results of the WeldaTor service requests.
     * <br/>Each type of error is represented by the following fields:
     * <ul>
     * <li><code>isRecoverable</code> indicates whether this type of error can be solved or not</li>
     * <li><code>dialogClass</code> is a subclass of <code>ErrorDialogFragment</code> used to try to solve this type
     * of error</li>
     * <li><code>titleResId</code> is the id resource of the String msg to be used as title of the
     * <code>ErrorDialogFragment</code></li>
     * <li><code>messageResId</code> is the id resource of the String msg to be used as body of the
     * <code>ErrorDialogFragment</code></li>
     * </ul>
     */
    public enum RequestResult {
        /**
         * No errors occurred
         */
        SUCCESS(false, null, null, null),
        /**
         * Geolocation service is disabled in Device settings. It is solvable with a dialog.
         */
        GEOLOCATION_UNAVAILABLE(true, ErrorDialogFragment.GeoLocationAlertDialogFragment.class, R.string
                .weldator_geolocation_error_dialog_title, R.string.weldator_geolocation_error_dialog_message),
        /**
         * No valid <code>Location</code> has been detected.
         */
        LOCATION_NOT_DETECTED(false, null, null, null),
        /**
         * Google Play Services error that is solvable with a dialog
         */
        PLAY_SERVICES_RECOVERABLE_ERROR(true, ErrorDialogFragment.PlayServicesnAlertDialogFragment.class, R.string
                .weldator_play_service_error_dialog_title, R.string.weldator_play_service_error_dialog_message),
        /**
         * Google Play Services error that is not solvable
         */
        PLAY_SERVICES_UNRECOVERABLE_ERROR(false, null, null, null);

        /**
         * Enum constants are shared singletons, so a Bundle stored here is seen by every holder of
         * the same constant.
         */
        Bundle extras;
        boolean isRecoverable;
        Class<? extends ErrorDialogFragment> dialogClass;
        /**
         * Integer rather than int so that constants without a dialog can hold null resource ids.
         */
        Integer titleResId, messageResId;

        RequestResult(boolean isRecoverable,
                      Class<? extends ErrorDialogFragment> dialogClass,
                      Integer titleResId,
                      Integer messageResId) {
            // For a non-recoverable constant, isRecoverable is false and dialogClass and both
            // resource ids are null.
            this.isRecoverable = isRecoverable;
            this.dialogClass = dialogClass;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }

        /**
         * Tells whether this error can be solved through {@link #startResolution(Activity)}.
         *
         * @return <code>true</code> if this error is recoverable.
         */
        public boolean hasResolution() {
            return isRecoverable;
        }

        /**
         * Starts the resolution of a solvable error through the running WeldaTor service.
         *
         * @param activity the activity used to display the resolution dialog.
         */
        public void startResolution(Activity activity) {
            // A null instance means getInstance was never called; in that case there is no service
            // to resolve through.
            if (this == null || activity == null || instance == null) return;
            if (service == null || !isServiceBound || isServiceStopping) {
                Log.e("WeldaTor", "Service not available");
                return;
            }
            // Solving is delegated to the running service's error solver, which uses dialogClass
            // and the resource ids of this constant.
            service.errorSolver.solve(this, activity);
        }
    }

    /**
     * Represents the motion activities recognized by this SDK
     */
    public enum MotionActivity {NOT_MOVING, WALKING, RUNNING, ON_BICYCLE, IN_VEHICLE, UNKNOWN}
}
