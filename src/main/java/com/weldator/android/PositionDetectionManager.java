/*
 * Runs location detection as a two-level state machine. The low-level state records which provider
 * listeners are open and which timeout message is pending, and setState derives the idle, passive
 * or working high-level state from it. getPosition picks network and/or GPS listeners from the
 * requested accuracy and the enabled providers, then schedules a delayed message through the
 * module. PositionListener instances feed each fix back through onPositionListened, which files it
 * and advances the state until finalizePositionDetection annotates the most accurate fix with
 * speed estimates and a detection time and hands it to the callback. nextTime and the nested
 * activity listener then turn speed, acceleration, travelled distance and an adaptive granularity
 * into the delay before the next tracking-triggered detection, while GPS use is metered against a
 * fraction of elapsed time.
 */
package com.weldator.android;

import android.annotation.TargetApi;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds at most one detection at a time. A new tracking-triggered request during a
 * tracking-triggered detection restarts it. An app-triggered request merges into the running
 * detection and may tighten its accuracy.
 */
class PositionDetectionManager {
    /**
     * Extras key under which setPositionTime stores the chosen fix's time in elapsed-realtime
     * milliseconds. nextTime and ActivityLister read it back from the location they are given.
     */
    final static String POSITION_TIME_KEY = null;

    /**
     * Running estimate, in milliseconds, of how long a working detection takes. nextTime subtracts
     * it so the next detection starts that much earlier, and updateAvgDetectionTime moves it
     * halfway toward each measured duration. It is static, so every instance shares it.
     */
    static int referenceDetectionDuration = 15000;

    /**
     * Assigned only inside setState, always as a function of the low-level state.
     */
    enum HighLevelState {
        STATE_IDLE,         //initial and final state
        STATE_PASSIVE,    //the PDM is only listening to passive positions in this state
        STATE_WORKING,        //a position detection is ongoing: sampling from providers and computing final location
    };

    /**
     * Each waiting state has a matching ELAPSED_TIMER message. That message is removed by message
     * code whenever a received fix moves the machine out of the state.
     */
    enum LowLevelState {
        STATE_IDLE,                     //initial and final

        //PASSIVE states
        STATE_LISTEING_TO_PASSIVE,      //first state when PDM wants to begin listening for passive locations: waits for one location
        STATE_WAITING_OTHER_PASSIVE,    //second state when PDM wants to begin listening for passive locations: waits for another location (max 10 sec)

        //WORKING states
        STATE_WAITING_FIRST_NETWORK,    //first state when PDM wants to detect a non-passive location: waits for the first network location (max 15 or 30 sec)
        STATE_WAITING_BETTER_NETWORK,   //second state when PDM wants to detect a non-passive location: waits for a network location with accuracy< needed (max 20 sec)
        STATE_WAITING_OTHER_NETWORK,    //(unused) waits for another location from whatever provider
        STATE_WAITING_SECOND_NETWORK,    //(unused) waits fot another network location

        //GPS
        STATE_WAITING_FIRST_GPS, //first state when PDM wants to detect a non-passive location: waits for the first gps location (max 15 sec)
        STATE_WAITING_OTHER_GPS,//second state when PDM wants to detect a non-passive location: waits for another gps location (max 5 sec)
    };

    /**
     * Maximum fraction of the elapsed time during which the GPS may be used
     */
    private double thresholdPercentageForGpsUsage;

    /**
     * The starting time of the gps usage time evaluation
     */
    private long startingTime;

    /**
     * Total time the gps has been used since the starting time
     */
    private double gpsUsageTimeInMilliSeconds;

    /**
     * true when GPS usage is checked
     */
    private boolean gpsUsageRestricted = true;

    /**
     * The Time when the gps is being used
     */
    private long gpsActivationTime;

    /**
     * Both states start idle. After construction only setState changes them, which keeps the pair
     * consistent.
     */
    private LowLevelState lowLevelState = LowLevelState.STATE_IDLE;
    private HighLevelState highLevelState = HighLevelState.STATE_IDLE;

    //positions fetched during position detection
    private List<Location> allPositionsList = new LinkedList<>();
    /**
     * initWorking and finishWorking replace these lists with new instances rather than clearing
     * them. A working fix goes to allPositionsList and to one per-provider list, and any provider
     * other than network counts as GPS.
     */
    private List<Location> networkPositionsList = new LinkedList<>();
    private List<Location> gpsPositionsList = new LinkedList<>();

    //timer
    private long initWorkingTime;
    /**
     * true if it is a tracking triggered request, false if it is an application sent one
     */
    private boolean trackingTriggeredDetection = true;
    /**
     * timer when the speed was updated, used for estimating the distance travelled by the user
     */
    private long timeDetctionTimeWasUpdated;
    /**
     * The speed to consider when measuring the time for next position detection
     */
    float speedToConsiderInNextTimeGetPosition;
    /**
     * The acceleration to consider when measuring  the time for next position detection
     */
    float accelerationToConsiderInNextTimeGetPosition;
    /**
     * The estimated space traveled by the user
     */
    float estimatedTravelledSpace;
    /**
     * Three separate listener objects let each provider be removed on its own with removeUpdates.
     * Only the passive one is constructed with the true flag.
     */
    private LocationListener gpsLocationListener;
    private LocationListener networkLocationListener;
    private LocationListener passiveListener;
    /**
     * Package-visible flags. While one is set, finalizePositionDetection keeps that provider's
     * listener registered, and passive relays from that provider are dropped in the passive state.
     */
    boolean streamingNetwork;
    boolean streamingGps;
    /**
     * Elapsed-realtime milliseconds of the last finalized tracking-triggered working detection.
     * nextTime uses it to keep at least 30000 ms between such detections.
     */
    private long timeLastTrackingTriggeredDetection;
    /**
     * Milliseconds accumulated above the adaptive threshold speed, capped at 900000 and drained
     * while below. checkAdaptiveTracking turns it into a multiplier.
     */
    private long timeAtHighSpeed;
    private long timeAdaptiveTrackingWasChecked;
    /**
     * Both are radii in metres. A working fix looser than minRequiredAccuracy is stored but never
     * moves the state. requestedAccuracy is the radius that ends a network wait at once.
     */
    private float minRequiredAccuracy;
    private float requestedAccuracy;
    /**
     * adaptiveTrackingEnabled comes from the tracking profile. adaptiveTrackingActive is switched
     * by updateAdaptiveTrackingVariables and read by checkAdaptiveTracking.
     */
    private boolean adaptiveTrackingEnabled;
    private boolean adaptiveTrackingActive;
    private LocationManager locationManager;
    /**
     * Receives every processed non-passive fix through onLocationListened, the chosen fix through
     * onFinalLocationListened, and failures through onError.
     */
    private WeldaTorService.LocalPositionReceiver callback;
    /**
     * When true, finishWorking returns to listening for passive fixes instead of going idle.
     */
    private boolean passiveModeEnabled;
    /**
     * Static so the static estimateFutureSpeed can reach it. Each constructor call overwrites it,
     * so all instances use the module passed most recently.
     */
    private static ManagerDistributedArchitecture module;

    /**
     * trackingProfile must be non-null, since setTrackingProfile reads its fields directly.
     */
    protected PositionDetectionManager(WeldaTorService.LocalPositionReceiver callback, LocationManager locationManager, ManagerDistributedArchitecture module, WeldaTor.TrackingProfile trackingProfile) {
        this.callback = callback;
        this.locationManager = locationManager;
        PositionDetectionManager.module = module;

        networkLocationListener = new PositionListener(this, false);
        gpsLocationListener = new PositionListener(this, false);
        passiveListener = new PositionListener(this, true);

        // The 35 m starting radius matches the one used by the no-argument getPosition.
        requestedAccuracy = 35;
        passiveModeEnabled = false;

        // init restarts GPS metering before setTrackingProfile sets the ratio that gpsActivable
        // compares the metered usage against.
        init();
        setTrackingProfile(trackingProfile);
    }

    /**
     * Restarts the GPS usage window and clears the speed, acceleration and travelled-distance
     * estimates. All three reference times are set to now, so the first periods measured by
     * nextTime, ActivityLister and the adaptive check start from this call.
     */
    void init() {
        resetGpsUsageTimers();

        adaptiveTrackingActive = false;
        timeAtHighSpeed = 0;
        timeLastTrackingTriggeredDetection = SystemClock.elapsedRealtime();
        timeDetctionTimeWasUpdated = SystemClock.elapsedRealtime();
        timeAdaptiveTrackingWasChecked = SystemClock.elapsedRealtime();
        estimatedTravelledSpace = 0;
        speedToConsiderInNextTimeGetPosition = 0;
        accelerationToConsiderInNextTimeGetPosition = 0;
    }

    private void setThresholdPercentageForGpsUsage(double thresholdPercentageForGpsUsage) {
        this.thresholdPercentageForGpsUsage = thresholdPercentageForGpsUsage;
    }

    protected static ManagerDistributedArchitecture getModule() {
        return module;
    }

    protected LowLevelState getLLState() {
        return lowLevelState;
    }

    protected HighLevelState getHLState() {
        return highLevelState;
    }

    /**
     * Maps every low-level state to exactly one high-level state: idle to idle, the two passive
     * states to passive, and all remaining states to working. All state changes go through here so
     * the two levels never disagree.
     */
    protected void setState(LowLevelState state) {//setState

        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "PDM from lowLevelState "
                + lowLevelState + " to lowLevelState " + state);
        lowLevelState = state;

        if (lowLevelState == LowLevelState.STATE_IDLE) {
            highLevelState = HighLevelState.STATE_IDLE;
        } else if (lowLevelState == LowLevelState.STATE_LISTEING_TO_PASSIVE || lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE) {
            highLevelState = HighLevelState.STATE_PASSIVE;
        } else {
            highLevelState = HighLevelState.STATE_WORKING;
            UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "PDM now in highLevelState " + highLevelState);
        }
    }//setState

    /**
     * Enabling from idle registers the passive listener at once. Enabling while working only sets
     * the flag, and finishWorking then re-registers passive listening. Disabling from passive
     * unregisters at once, and disabling while working takes effect when finishWorking finds the
     * flag false.
     */
    protected void setPassiveMode(boolean passiveMode) {
        passiveModeEnabled = passiveMode;

        if (passiveModeEnabled) {
            if (highLevelState == HighLevelState.STATE_IDLE) {
                setState(LowLevelState.STATE_LISTEING_TO_PASSIVE);
                registerProvider(LocationManager.PASSIVE_PROVIDER);

            } else if (highLevelState == HighLevelState.STATE_PASSIVE) {//if state is passive
                UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "enabling passive mode while in state: " + lowLevelState);
            }

        } else {
            if (highLevelState == HighLevelState.STATE_PASSIVE) {//if state is passive
                unregisterPassiveListeners();
                // Only STATE_WAITING_OTHER_PASSIVE has a pending timer; STATE_LISTEING_TO_PASSIVE
                // starts none.
                if (lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE)
                    module.removeMessage(Message.ELAPSED_TIMER_WAITING_OTHER_PASSIVE.what());
                setState(LowLevelState.STATE_IDLE);

            } else if (highLevelState == HighLevelState.STATE_IDLE) {//if state is idle
                UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "disableing passive mode while in state: " + lowLevelState);
            }
        }
    }

    /**
     * While a detection is waiting on GPS the listener stays registered so that detection can
     * still receive fixes. finalizePositionDetection removes it later, because streamingGps is
     * already false by then.
     */
    protected void stopStreamingGps() {
        if (lowLevelState != LowLevelState.STATE_WAITING_FIRST_GPS && lowLevelState != LowLevelState.STATE_WAITING_OTHER_GPS)
            unregisterGpsListener();

        streamingGps = false;
    }

    /**
     * While working, the network listener may be serving the detection, so it is only removed
     * outside the working state. Clearing the flag lets finalizePositionDetection remove it
     * afterwards.
     */
    protected void stopStreamingNetwork() {
        if (highLevelState != HighLevelState.STATE_WORKING)
            unregisterNetworkListener();
        streamingNetwork = false;
    }

    /**
     * Default request: tracking-triggered with a 35 m radius.
     */
    protected void getPosition() {
        getPosition(35, true);
    }

    /**
     * The branches are checked in order. First, with neither network nor GPS enabled, the request
     * fails with GEOLOCATION_UNAVAILABLE. Second, while working, the request restarts or merges.
     * Third, while collecting further passive fixes that are already accurate enough, passive
     * collection continues. Otherwise a new working detection starts from idle or passive.
     */
    protected void getPosition(float spaceAccuracy, boolean trackingTriggered) {
        String requestType;
        if (trackingTriggered)
            requestType = "tracking-triggered";
        else
            requestType = "app-triggered";

        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "new " + requestType + " detection; available providers: " + locationManager.getProviders(true));

        if (!areProvidersEnabled()) {
            UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "no provider enabled; return");
            callback.onError(WeldaTor.RequestResult.GEOLOCATION_UNAVAILABLE);

        } else if (highLevelState == HighLevelState.STATE_WORKING) {
            UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "concurrent request");

            //new tracking triggered detection during another tracking-triggered one: remove timer and restart
            if (trackingTriggeredDetection && trackingTriggered) {
                UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "concurrent tracking-triggered request. Removing timers, changing state, and calling getPosition again");

                removeAllPositionTimers();
                finishWorking();
                getPosition(spaceAccuracy, trackingTriggered);
            }
            //new non-tracking triggered detection during another one: keep on working
            else if (!trackingTriggered) {//trackingTriggeredDetection && !trackingTriggered
                trackingTriggeredDetection = trackingTriggered;

                //check if better accuracy is needed, then update accuracy
                boolean betterAccuracy = spaceAccuracy < minRequiredAccuracy;
                requestedAccuracy = spaceAccuracy;
                minRequiredAccuracy = spaceAccuracy;

                //detection restarted only if better accuracy is requested during STATE_WAITING_BETTER_NETWORK
                if (betterAccuracy)
                    if (lowLevelState == LowLevelState.STATE_WAITING_BETTER_NETWORK) {
                        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "app-triggered request with better accuracy while in state " + lowLevelState + ", calling getPosition() again");
                        getModule().removeMessage(Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK.what());
                        unregisterNetworkListener();
                        // Going idle first makes the recursive call start a fresh detection
                        // instead of re-entering the concurrent branch.
                        setState(LowLevelState.STATE_IDLE);
                        getPosition(spaceAccuracy, trackingTriggered);
                    } else
                        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "app-triggered request with better accuracy while in state " + lowLevelState + ", keep on working");
                else
                    UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "app-triggered request with worse accuracy, keep on working");

            } else
                UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "already working for app-triggered; returning");

        } else if ((lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE) && (getBestLocation().getAccuracy() < spaceAccuracy)) {
            UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Accuracy of already detected passive positions is better that requested, keep on working with passive");
        } else {//state is idle or passive

            //set trackingTRiggereddetection
            trackingTriggeredDetection = trackingTriggered;

            initWorking();

            // The radius is clamped to at least 7 m, so a request for 5 m proceeds as 7 m and
            // takes the fine-accuracy branch below.
            requestedAccuracy = spaceAccuracy;
            //spaceaccuracy got by the received positions must be less or equal to the requested one
            //but for tracking triggered we want to detect a position quickly and keep it only if
            //accuracy is high

            if (requestedAccuracy < 7)
                requestedAccuracy = 7;
            // Tracking-triggered detections let any fix up to 75 m advance the state, while
            // app-triggered ones require the requested radius. Example: a tracking request for 35
            // m moves on a 60 m network fix into STATE_WAITING_BETTER_NETWORK, and only a fix of
            // 35 m or less ends that wait.
            if (trackingTriggered)
                minRequiredAccuracy = 75;
            else
                minRequiredAccuracy = requestedAccuracy;

            //open listeners
            if (requestedAccuracy >= 20) {

                // With a radius of 20 m or more, network is preferred and GPS is the fallback.
                // Below 20 m, GPS is opened whenever it is enabled.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {

                    setState(LowLevelState.STATE_WAITING_FIRST_NETWORK);
                    registerProvider(LocationManager.NETWORK_PROVIDER);
                    // App-triggered detections wait 15000 ms for a first network fix,
                    // tracking-triggered ones 30000 ms.
                    int delay;
                    if (!trackingTriggeredDetection)
                        delay = 15000;
                    else delay = 30000;
                    // The message code given here is what removeAllPositionTimers and
                    // changeStateDueToLocationReceived cancel by what().
                    MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.toString(),
                            delay, Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.what(), null);

                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                    // Only this coarse-request GPS fallback is refused when the usage budget is
                    // spent. The refusal ends the request with LOCATION_NOT_DETECTED.
                    if (gpsActivable()) {
                        setState(LowLevelState.STATE_WAITING_FIRST_GPS);
                        registerProvider(LocationManager.GPS_PROVIDER);
                        int delay = 15000;
                        MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.toString(),
                                delay, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what(), null);
                    } else {
                        UtilityLogger.logI(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "GPS not activable");
                        callback.onError(WeldaTor.RequestResult.LOCATION_NOT_DETECTED);
                    }

                } else {
                    // Reached when neither provider reports enabled even though
                    // areProvidersEnabled found one enabled just before.
                    UtilityLogger.logE(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "GPS provider not enabled but it should be");
                    callback.onError(WeldaTor.RequestResult.GEOLOCATION_UNAVAILABLE);
                }
            } else {
                // Both listeners feed the same state machine. Whichever fix first meets
                // minRequiredAccuracy, network included, moves the machine from waiting-first-GPS
                // to waiting-other-GPS.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {//both enabled
                    UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Both GPS and Network enabled when trying to open both");
                    
                	// Here the GPS budget only decides a log line; GPS is opened either way.
                	if(!gpsActivable()){
                		UtilityLogger.logE(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "GPS not activable but it should be; continuing as it would"); 
                	}
                    setState(LowLevelState.STATE_WAITING_FIRST_GPS);
                    registerProvider(LocationManager.GPS_PROVIDER);
                    registerProvider(LocationManager.NETWORK_PROVIDER);
                    MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.toString(),
                            15000, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what(), null);

                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {//only gps enabled
                    UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Only GPS enabled when trying to open both");
                    
                	if(!gpsActivable()){
                		UtilityLogger.logE(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "GPS not activable but it should be; continuing as it would");                		
                	}
                	setState(LowLevelState.STATE_WAITING_FIRST_GPS);
                    registerProvider(LocationManager.GPS_PROVIDER);
                    MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.toString(),
                            15000, Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what(), null);

                } else {
                    // With only network enabled, a fine request falls back to network and always
                    // gets the longer 30000 ms first-fix wait.
                    UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Only NETWORK enabled when trying to open both");
                    setState(LowLevelState.STATE_WAITING_FIRST_NETWORK);
                    registerProvider(LocationManager.NETWORK_PROVIDER);
                    MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.toString(),
                            30000, Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.what(), null);
                }
            }
        }
    }

    /**
     * Cancels every detection timeout by message code, the passive collection timer included.
     * ELAPSED_TIMER_GET_POSITION is not touched, so the tracking schedule survives a restart.
     */
    private void removeAllPositionTimers() {
        module.removeMessage(Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.what());
        module.removeMessage(Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK.what());
        module.removeMessage(Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what());
        module.removeMessage(Message.ELAPSED_TIMER_WAITING_OTHER_GPS.what());
        module.removeMessage(Message.ELAPSED_TIMER_WAITING_OTHER_PASSIVE.what());
    }

    /**
     * Called by the PositionListener whenever a new location is heard
     *
     * @param location new location received
     */
    protected void onPositionListened(Location location) {//onPositinoListened

        UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING",
                "onPositionListened called in PDM");

        // A fix is processed only when its extras hold a boolean passiveProvider entry. A missing
        // extras bundle, a missing entry or a non-boolean value drops the fix, and a true value
        // routes it to onPassivePositionListened.
        boolean passive_provider_flag_exists = false;
        boolean isPassive = false;

        //chack if location comes from passive provider
        Bundle bundle = location.getExtras();

        if (bundle != null) {
            if (bundle.containsKey("passiveProvider")) {
                if (HelperTypeChecker.isBoolean(bundle.get("passiveProvider"))) {
                    passive_provider_flag_exists = true;
                    if (bundle.getBoolean("passiveProvider"))
                        isPassive = true;
                }
            }
        }

        if (passive_provider_flag_exists) {

            if (isPassive) {//bundle flags the location as passive
                onPassivePositionListened(location);

            } else//Location was "real"
            {
                // Every non-passive fix reaches the callback immediately, in any state, before it
                // is considered for the detection.
                UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "LISTENED: " + location.toString());

                if (callback != null) {//callback
                    callback.onLocationListened(location);
                } else { //callback == null
                    UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "callback null while listening non-passive location in state: " + lowLevelState);
                }//callback

                // Outside the working state the fix is only forwarded, not stored. While working
                // every fix is stored, so getBestLocation can still choose a loose one later, but
                // only a fix within minRequiredAccuracy advances the state. With 75 m, a 120 m fix
                // is stored and nothing else happens.
                if (highLevelState == HighLevelState.STATE_WORKING) {//state == STATE_WORKING

                    //add to the global list
                    allPositionsList.add(location);

                    //add to specific list
                    if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER))
                        networkPositionsList.add(location);
                    else
                        gpsPositionsList.add(location);

                    //test against minRequiredSpaceAccuracy
                    if (location.getAccuracy() > minRequiredAccuracy) //do not finalize detection
                    {
                        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Accuracy lower then needed, keep on working");
                    } else//accurate enough: update state
                    {
                        changeStateDueToLocationReceived(location);
                    }

                }//state == STATE_WORKING

            }//Location was "real"

        } else {//no passive provider flag found: origins unsure
            UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Location dropped while checking bundle");
        }
    }//onPositionListened

    /**
     * called by onPositionListened() when passive listener hears a new location (sent using mock provider)
     */
    protected void onPassivePositionListened(Location location)
    {

        // Passive fixes are discarded while idle, because passive mode is off.
        if (highLevelState == HighLevelState.STATE_IDLE) //state == idle
        {//NetworkListened while idle
            UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                    "Passive Location dropped: passive not enabled");

        } else if (highLevelState == HighLevelState.STATE_PASSIVE) //state == passive
        {//NetworkListened while passive
            //ignore the reading if the same provider is being streamed
        	if(streamingNetwork && location.getProvider().equals(LocationManager.NETWORK_PROVIDER)){
        		// The passive provider relays fixes that other requests produce, so while a
        		// provider is being streamed its relayed copies are skipped.
        		UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                        "Network Passive Location dropped while in straming network");
        	
        	}else if(streamingGps && location.getProvider().equals(LocationManager.GPS_PROVIDER)){
        		UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                        "GPS Passive Location dropped while in straming gps");
        	
        	}else{
        		//logging
            	UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "LISTENED: " + location.toString());

            	//logging
            	if (lowLevelState == LowLevelState.STATE_LISTEING_TO_PASSIVE)
                	UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                        "First passive received, waits for other passive locations......");
            	else
                	UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "another passive detected");

            	//update state, then add to the global list
				changeStateDueToLocationReceived(location);
	            
            	// The state advances before the fix is stored, so the first passive fix starts the
            	// 10000 ms collection timer. The lists are shared with working detections, and
            	// initWorking replaces them, so a later active detection starts empty.
            	allPositionsList.add(location);
	            
            	//add to specific list
	            if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER))
	            	networkPositionsList.add(location);
	            else
	            	gpsPositionsList.add(location);
            }


        } else if (highLevelState == HighLevelState.STATE_WORKING)//state == STATE_WORKING
        {
            // While working, passive GPS fixes are adopted as extra samples unless a GPS wait is
            // running, and passive network fixes are always dropped. Adopted fixes go only to the
            // callback and gpsPositionsList. They can feed the current-speed estimate but never
            // reach allPositionsList, getBestLocation or a state change.
            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {//gps passive while working
                //ignore reading while already waiting for gps locations

                if (lowLevelState == LowLevelState.STATE_WAITING_FIRST_GPS || lowLevelState == LowLevelState.STATE_WAITING_OTHER_GPS) {

                    UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                            "Passive GPS Location dropped while in state: " + lowLevelState);

                } else {

                    if (callback != null) {
                        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "LISTENED: " + location.toString());
                        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                                "Passive GPS Location is being added while in state: " + lowLevelState);

                        callback.onLocationListened(location);
                        gpsPositionsList.add(location);

                    } else
                        UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                                "PositionDetectionError; callback null while in state: " + lowLevelState);
                }
            } else {//network passive while working
                //ignore reading
                UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING",
                        "Passive Network Location dropped while in state: " + lowLevelState);

            }

        }

    }

    /**
     * Advances the low-level state after an accepted fix, cancelling the timer of the state it
     * leaves and scheduling the next one where there is one. It runs for working fixes within
     * minRequiredAccuracy and for every passive fix taken while passive. On the first passive fix
     * it starts a 10000 ms collection timer.
     */
    private void changeStateDueToLocationReceived(Location location){
    	if (lowLevelState == LowLevelState.STATE_WAITING_FIRST_NETWORK) {
    		// A first network fix looser than requested moves the machine to waiting for a better
    		// one. Otherwise the fix ends the detection at once.
    		if (location.getAccuracy() > requestedAccuracy) {
    			module.removeMessage(Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.what());
                setState(LowLevelState.STATE_WAITING_BETTER_NETWORK);
                // This wait ends 20000 ms after initWorking, not after this fix. Example: a first
                // fix 6000 ms into the detection leaves a 14000 ms timer.
                int sleepTime = (int) (20000L - (SystemClock.elapsedRealtime() - initWorkingTime));
                
                MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK.toString(),
                        sleepTime, Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK.what(), null);
            } else {
                module.removeMessage(Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK.what());
                finalizePositionDetection();
            }
    	} else if (lowLevelState == LowLevelState.STATE_WAITING_BETTER_NETWORK) {

            // Only a fix within requestedAccuracy ends this wait. Looser ones stay in the lists
            // for getBestLocation.
            if (location.getAccuracy() <= requestedAccuracy) {
                module.removeMessage(Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK.what());
                finalizePositionDetection();
            }
    	} else if (lowLevelState == LowLevelState.STATE_WAITING_FIRST_GPS) {

            // Any accepted fix while waiting for the first GPS fix, network ones included, opens a
            // 5000 ms window for further fixes.
            module.removeMessage(Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what());
            setState(LowLevelState.STATE_WAITING_OTHER_GPS);
            MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_WAITING_OTHER_GPS.toString(),
                    5000, Message.ELAPSED_TIMER_WAITING_OTHER_GPS.what(), null);

    	} else if (lowLevelState == LowLevelState.STATE_WAITING_OTHER_GPS) {            
            // Later fixes only re-log the same state, and the 5000 ms timer is not restarted.
            setState(LowLevelState.STATE_WAITING_OTHER_GPS);

    	} else if (lowLevelState == LowLevelState.STATE_LISTEING_TO_PASSIVE) {
            //set new state
            setState(LowLevelState.STATE_WAITING_OTHER_PASSIVE);

            if(location.getProvider().equals(LocationManager.NETWORK_PROVIDER)){
            }
            
            //start the timer for collecting other passive locations
            MessageSender.sendDelayedMessage(module,
                    Message.ELAPSED_TIMER_WAITING_OTHER_PASSIVE.toString(),
                    10000,
                    Message.ELAPSED_TIMER_WAITING_OTHER_PASSIVE.what(), null);
            

        } else if ((lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE)) {
        	//todo check comes from proper list

            setState(LowLevelState.STATE_WAITING_OTHER_PASSIVE);
        }
    }

    /**
     * Prepares a working detection. It stops passive listening and any pending 10000 ms collection
     * timer, discards fixes collected so far (passive ones included), and stamps initWorkingTime.
     * The 20000 ms better-network deadline and updateAvgDetectionTime both measure from that
     * stamp.
     */
    private void initWorking() {
        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "init working");

        unregisterPassiveListeners();

        //delete old passive listener stuff
        if (lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE) {
            UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "removing timer other passive");
            module.removeMessage(Message.ELAPSED_TIMER_WAITING_OTHER_PASSIVE.what());
        }

        allPositionsList = new LinkedList<Location>();
        networkPositionsList = new LinkedList<Location>();
        gpsPositionsList = new LinkedList<Location>();

        initWorkingTime = SystemClock.elapsedRealtime();
    }

    /**
     * Starts a new measurement window; gpsActivable divides the metered usage by the time since
     * this call.
     */
    protected void resetGpsUsageTimers() {
        startingTime = SystemClock.elapsedRealtime();
        gpsUsageTimeInMilliSeconds = 0;
    }

    /**
     * tells the caller if the GPS is activable at this time
     *
     * @return TRUE if GPS is activable FALSE if not
     */
    protected boolean gpsActivable() {
        // Only tracking-triggered detections are metered; app-triggered ones always get GPS.
        // Example: with a threshold of 0.2 and 120000 ms elapsed, 30000 ms of use gives 0.25 and
        // GPS is refused, while 20000 ms gives about 0.167 and GPS is allowed.
        boolean result = true;

        //check only for tracking trigger detection, non tracking is only sent when necessary
        if (gpsUsageRestricted && trackingTriggeredDetection) {
            //get time elapsed
            long timeElapsed = (SystemClock.elapsedRealtime() - startingTime);

            //compare time elapsed with threshold percentage
            double percentage = gpsUsageTimeInMilliSeconds / timeElapsed;
            UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "percentageGpsUsageTime : " + percentage);

            if (percentage < thresholdPercentageForGpsUsage)
                result = true;
            else {

                // A ratio above 1 resets the window and leaves result true, so GPS is allowed. A
                // ratio from the threshold up to exactly 1 refuses it.
                if (percentage > 1) {
                    UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "percentageGpsUsageTime higher than one: " + percentage + "; resetting gpsUsageTime");
                    resetGpsUsageTimers();
                } else
                    result = false;
            }
        } //gpsUsageRestricted

        return result;
    }

    /**
     * returns the best location usable for a generic application, which is the one with higher accuracy
     *
     * @return the best location
     */
    private Location getBestLocation()
    {
        // The smallest accuracy radius wins, and on a tie the fix with the later getTime wins.
        // Example: fixes of 30 m, 12 m and another 12 m newer than the first 12 m yield the newer
        // 12 m fix. An empty list returns null.
        Location bestLoc = null;

        for (Location loc : allPositionsList)
        {
            if (bestLoc == null)
                bestLoc = loc;

            else if ((loc.getAccuracy() < bestLoc.getAccuracy()) || ((loc.getAccuracy() == bestLoc.getAccuracy()) && (loc.getTime() > bestLoc.getTime())))
                bestLoc = loc;
        }

        return bestLoc;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void updateAvgDetectionTime(Location bestLocation) {
        // The duration is the best fix's elapsed-realtime timestamp, converted to milliseconds,
        // minus initWorkingTime. The running value moves halfway toward it, so 15000 and an 8000
        // ms detection give 11500. On API levels without per-fix elapsed time the estimate stays
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            int currentDetectionTime = (int) ((bestLocation.getElapsedRealtimeNanos() / 1000 / 1000) - initWorkingTime);
            referenceDetectionDuration = (int) (0.5f * referenceDetectionDuration + 0.5f * currentDetectionTime);
        }
    }

    /**
     * Ends a detection by releasing active listeners not kept for streaming, picking the best fix,
     * annotating it and delivering it, or reporting LOCATION_NOT_DETECTED when nothing was stored.
     * In every branch finishWorking runs before the callback. A callback that requests a new
     * position therefore finds the manager idle or listening to passive.
     */
    protected void finalizePositionDetection()
    {
    	
    	//remove update listeners unless they were registered for straming
    	if(highLevelState == HighLevelState.STATE_IDLE)
    		UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Finalize detection called while in state: " + highLevelState);

    	// Unregistering GPS here also adds its session to the usage budget, but only for
    	// tracking-triggered detections.
    	if(highLevelState == HighLevelState.STATE_WORKING){
	    	if(!this.streamingGps)
	    		unregisterGpsListener();    		
	    	if(!this.streamingNetwork)
	    		unregisterNetworkListener();
    	}
    	//do not remove listeners if in passive!

    	UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "positions: " + allPositionsList.size());
    	
        Location bestLocation;

        if (allPositionsList == null || gpsPositionsList == null || networkPositionsList == null) {
            UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Null position list");

            finishWorking();
            callback.onError(WeldaTor.RequestResult.LOCATION_NOT_DETECTED);

        } else if (allPositionsList.size() == 0) {
            // An empty list, meaning no working fix was stored, ends with LOCATION_NOT_DETECTED.
            UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "No positions in bestLocation");

            finishWorking();
            callback.onError(WeldaTor.RequestResult.LOCATION_NOT_DETECTED);

        } else {//allpositionlist != null
            bestLocation = getBestLocation();

            //logging
            UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "BEST: " + bestLocation.toString());            

            //update triggered detection time
            if (highLevelState == HighLevelState.STATE_WORKING) {
                // Duration and last-tracking time are updated only for working detections. A
                // passive round that finalizes delivers its fix without touching them.
                updateAvgDetectionTime(bestLocation);

                if (trackingTriggeredDetection)
                    timeLastTrackingTriggeredDetection = SystemClock.elapsedRealtime();
            }

            //add info to location
            setCurrentSpeed(bestLocation);
	    	// The order matters. setAverageSpeed falls back to the currentSpeed extras when there
	    	// is no cached location, and setFutureSpeed reads the avgSpeed, averageAlpha,
	    	// currentSpeed and currentAlpha extras written by the calls before it.
	    	setAverageSpeed(bestLocation);
	    	setFutureSpeed(bestLocation);	    	
	    	// The fix's own speed is replaced with the predicted speed, which nextTime later reads
	    	// through getSpeed to judge whether the device is still.
	    	bestLocation.setSpeed((float)bestLocation.getExtras().getDouble("futureSpeed"));
                        
	    	setPositionTime(bestLocation);
	    	
	    	finishWorking();
	    	callback.onFinalLocationListened(bestLocation);
        }
    }

    /**
     * Stamps the fix with its elapsed-realtime time in milliseconds (nanoseconds divided by 10^6).
     * On API levels without per-fix elapsed time it uses the current elapsed realtime. Either way
     * the stamp is comparable with SystemClock.elapsedRealtime().
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private void setPositionTime(Location position) {
        long timeElapsedRealtimeMs;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
            timeElapsedRealtimeMs = SystemClock.elapsedRealtime();
        else
            timeElapsedRealtimeMs = (long) (position.getElapsedRealtimeNanos() / Math.pow(10, 6));
        Bundle extras = position.getExtras();
        extras.putLong(POSITION_TIME_KEY, timeElapsedRealtimeMs);
    }

    /**
     * Discards this detection's fixes and returns either to listening for passive fixes or to
     * idle. Timers are not touched here.
     */
    private void finishWorking() {
        allPositionsList = new LinkedList<Location>();
        networkPositionsList = new LinkedList<Location>();
        gpsPositionsList = new LinkedList<Location>();

        if (passiveModeEnabled) {
            setState(LowLevelState.STATE_LISTEING_TO_PASSIVE);
            registerProvider(LocationManager.PASSIVE_PROVIDER);
        } else
            setState(LowLevelState.STATE_IDLE);
    }

    /**
     * The average speed is measured between the module's cached location and this fix. With no
     * cached location it copies this fix's current speed and confidence, which must already be in
     * the extras.
     */
    private void setAverageSpeed(Location position) {
        float[] result = computeAverageSpeed(position);

        Bundle extras = position.getExtras();
        extras.putDouble("avgSpeed", result[0]);
        extras.putDouble("averageAlpha", result[1]);
        position.setExtras(extras);
    }

    /**
     * Computes the average speed using the current and the cached locations
     *
     * @param position
     * @return a[2] = {avg speed, confidence}
     */
    private float[] computeAverageSpeed(Location position) {
        float[] result;

        if (module.getCachedLocation() == null) {
            result = new float[]{(float) position.getExtras().getDouble("currentSpeed"),
                    (float) position.getExtras().getDouble("currentAlpha")};
        } else {
            result = computeSpeedAndConfidenceFactor(module.getCachedLocation(), position);
        }
        return result;
    }

    private void setCurrentSpeed(Location position) {
        float[] result = computeCurrentSpeed(position);
        Bundle extras = position.getExtras();
        extras.putDouble("currentSpeed", result[0]);
        extras.putDouble("currentAlpha", result[1]);
        position.setExtras(extras);
    }

    /**
     * Computes the current speed based on all sampled locations, only of the same provider
     *
     * @param best
     * @return alpha[0] {speed - confidence}m-s]-0,1[
     */
    private float[] computeCurrentSpeed(Location best) {
        // Uses only fixes from the best fix's provider with a radius under 100 m, taking the first
        // and last as the time window. With fewer than two such fixes it falls back to the fix's
        // reported speed at confidence 0.5, or to speed and confidence 0 when none is reported.
        float[] result = new float[2];

        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "computing current speed");

        List<Location> positions;
        Location olderBestLocation;
        Location newestBestLocation;

        //get positions list
        if (best.getProvider().equals(LocationManager.NETWORK_PROVIDER))
            positions = networkPositionsList;
        else
            positions = gpsPositionsList;

        //select oly positions with an acceptable accuracy
        positions = selectPositionsForSpeedComputation(positions);

        // The lists are filled in arrival order, so index 0 is the earliest received fix and size
        // - 1 the latest.
        int size = positions.size();
        if (size > 1) {
            //get the best locations at the beginning and at the end of the time window
            olderBestLocation = positions.get(0);
            newestBestLocation = positions.get(size - 1);

            //computes confidence factor and speed
            result = computeSpeedAndConfidenceFactor(olderBestLocation, newestBestLocation);
            UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "computed current speed: " + result[0]);
            UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "confidence: " + result[1]);
        } else {
            if (best.hasSpeed()) {
                result[0] = best.getSpeed();
                result[1] = 0.5f;
            } else
                result[0] = result[1] = 0;
        }
        return result;
    }

    /**
     * computes the spgeed between any 2 location with an ID CONFIDENCE FACTOR
     *
     * @param olderBestLocation
     * @param newestBestLocation
     * @return
     */
    private float[] computeSpeedAndConfidenceFactor(Location olderBestLocation, Location newestBestLocation) {
        // Speed is the straight-line distance over elapsed seconds. Confidence is 1 minus the
        // summed accuracy radii over that distance, floored at 0. Example: 600 m in 60 s with
        // radii of 20 m and 40 m gives 10 m/s and confidence 1 - 60/600 = 0.9. A time difference
        // of zero or less, or a zero distance, gives speed 0 and confidence 0.
        float result[];

        //TODO check this: should actualaccurach  -  spedd* time difference, proportionally to uncertainity distribution a.u.
        float uncertainity = newestBestLocation.getAccuracy() + olderBestLocation.getAccuracy();
        float distance = olderBestLocation.distanceTo(newestBestLocation);
        float timeDifference = computeLocationTimeDifferenceInSeconds(olderBestLocation, newestBestLocation);

        if (timeDifference <= 0) {
            UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Negative or zero time difference: " + timeDifference);
            result = new float[2];
            result[0] = 0f;
            result[1] = 0f;

        } else {
            float speed = distance / timeDifference;
            if (distance == 0) {
                UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Null distance: " + distance);
                result = new float[2];
                result[0] = 0f;
                result[1] = 0f;

            } else {
                float ratio = uncertainity / distance;

                float confidence = Math.max(1 - ratio, 0);
                result = new float[2];
                result[0] = speed;
                result[1] = confidence;
            }
        }
        return result;
    }

    /**
     * Select the positions that will be used for the speed computation based on their accuracy
     *
     * @param positions input list
     * @return cropped list
     */
    private List<Location> selectPositionsForSpeedComputation(List<Location> positions) {
        // Keeps the order and drops fixes with a radius of 100 m or more. It builds a new list, so
        // the per-provider lists are unchanged.
        List<Location> result = new LinkedList<Location>();

        for (Location position : positions) {
            if (position.getAccuracy() < 100.0F)
                result.add(position);
        }
        return result;
    }

    private void setFutureSpeed(Location position) {
        float[] result = estimateFutureSpeed(position);
        Bundle extras = position.getExtras();
        extras.putDouble("futureSpeed", result[0]);
        extras.putDouble("futureAlpha", result[1]);
        position.setExtras(extras);
    }

    /**
     * Computes the future speed based on current, average, and last-instant estimation
     *
     * @param position
     * @return alpha[0] {futureSpeed - futureAlpha}m-s]-0,1[
     */
    static float[] estimateFutureSpeed(Location position) {
        // Blends in two stages. First, the cached average and this fix's average are weighted by
        // 0.3 and 0.7 times their confidences. Then that result is blended with the current speed.
        // Example: cached average 10 m/s at 0.5 and new average 14 m/s at 1.0 give weights 0.15
        // and 0.7, so about 13.29 m/s at 0.912. Blending with a current 12 m/s at 0.8 gives about
        // 12.69 m/s at 0.86.
        float oldAvgSpeed;
        float oldAvgConfidence;

        if (module.getCachedLocation() == null) {
            oldAvgSpeed = 0;
            oldAvgConfidence = 0;
        } else {
            oldAvgSpeed = (float) module.getCachedLocation().getExtras().getDouble("avgSpeed");
            oldAvgConfidence = (float) module.getCachedLocation().getExtras().getDouble("averageAlpha");
        }
        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Old avg speed, confidence: " + oldAvgSpeed + "," + oldAvgConfidence);

        float currAvgSpeed = (float) position.getExtras().getDouble("avgSpeed");
        float currAvgConfidence = (float) position.getExtras().getDouble("averageAlpha");
        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Current avg speed, confidence: " + currAvgSpeed + "," + currAvgConfidence);

        //compute weight of old and new result
        //TODO this is static to 0.7, 0.3. Optimize
        float weightNewSpeed = 0.7f * currAvgConfidence;
        float weightOldavgSpeed = 0.3f * oldAvgConfidence;

        float co1;
        float co2;
        // Both weights are 0 when neither average has confidence. Example: with no cached location
        // and a zero-confidence current average, co1 = co2 = 0.5, so avgSpeed becomes half the
        // current average.
        if (weightNewSpeed + weightOldavgSpeed == 0) {
            co1 = 0.5f;
            co2 = 0.5f;
        } else {
            co1 = weightOldavgSpeed / (weightOldavgSpeed + weightNewSpeed);
            co2 = weightNewSpeed / (weightOldavgSpeed + weightNewSpeed);
        }

        //compute average
        float avgSpeed = co1 * oldAvgSpeed + co2 * currAvgSpeed;
        float avgConfidence = co1 * oldAvgConfidence + co2 * currAvgConfidence;
        // Both alphas are half their confidence, so the second stage effectively weights the
        // average and the current speed by their confidences alone.
        float avgAlpha = 0.5f * avgConfidence;

        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Avg speed, confidence: " + avgSpeed + "," + avgConfidence);

        //extract last estimated speed
        float currSpeed = (float) position.getExtras().getDouble("currentSpeed");
        float currConfidence = (float) position.getExtras().getDouble("currentAlpha");
        float currAlpha = 0.5f * currConfidence;
        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Current speed, confidence: " + currSpeed + "," + currConfidence);

        float w1;
        float w2;
        //compute weight of average result and current one
        if (avgAlpha + currAlpha == 0) {
            // With both alphas at 0 the two speeds are averaged evenly.
            w1 = 0.5f;
            w2 = 0.5f;
        } else {
            w1 = avgAlpha / (avgAlpha + currAlpha);
            w2 = currAlpha / (avgAlpha + currAlpha);
        }

        //compute future speed
        float futureSpeed = w1 * avgSpeed + w2 * currSpeed;
        float confidenceFactor = w1 * avgConfidence + w2 * currConfidence;

        UtilityLogger.logI(module.getWeldaTorService(), "POSITIONING", "Estimated future speed, Confidence factor: " + futureSpeed + "," + confidenceFactor);

        // The prediction is also stored on the motion-activity manager when getInstance with false
        // returns an instance.
        if (ManagerMad.getInstance(module.getWeldaTorService(), false) != null)
            ManagerMad.getInstance(module.getWeldaTorService(), false).lastEstimatedFurureSpeed = futureSpeed;

        return new float[]{futureSpeed, confidenceFactor};
    }

    /**
     * Returns seconds from older to newer. It uses monotonic elapsed-realtime nanoseconds where
     * the API level provides them and wall-clock getTime milliseconds otherwise. A null newer
     * measures up to now on the matching clock. Example: elapsed nanos of 5e9 and 8.5e9 give 3.5
     * s.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    static float computeLocationTimeDifferenceInSeconds(final Location older, final Location newer) {
        final float timeDifference;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (newer != null)
                timeDifference = (float) ((newer.getElapsedRealtimeNanos() - older.getElapsedRealtimeNanos()) / Math.pow(10, 9));
            else
                timeDifference = (float) ((SystemClock.elapsedRealtimeNanos() - older.getElapsedRealtimeNanos()) / Math.pow(10, 9));
        } else {
            if (newer != null)
                timeDifference = (float) ((newer.getTime() - older.getTime()) / Math.pow(10, 3));
            else
                timeDifference = (float) ((System.currentTimeMillis() - older.getTime()) / Math.pow(10, 3));
        }
        return timeDifference;
    }

    /**
     * Adds the distance covered since timeDetctionTimeWasUpdated under constant acceleration, s =
     * v t + a t² / 2, with t truncated to whole seconds. Example: 2 m/s and 0.1 m/s² over 10 s add
     * 25 m. The start time is not reset here; nextTime resets it.
     */
    private void updateEstimatedTraveledDistance() {
        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Updating estimated traveled distance");
        //compute distance traveled since last update and update variabes

        long timeElapsed = (SystemClock.elapsedRealtime() - timeDetctionTimeWasUpdated) / 1000;
        float addendumDistance = speedToConsiderInNextTimeGetPosition * timeElapsed + accelerationToConsiderInNextTimeGetPosition * timeElapsed * timeElapsed / 2;
        estimatedTravelledSpace += addendumDistance;

        //logging
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "distance traveled during last updating period: " + addendumDistance);
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "distance traveled since last detection: " + estimatedTravelledSpace);
    }

    /**
     * Returns the next time a position detection is needed based on the speed and the acceleration
     *
     * @param lastPosition the last position
     * @return the next time get position needs to be called
     */
    int nextTime(Location lastPosition)
    {//nextTime
        // Returns the delay in milliseconds until the next tracking-triggered detection. When the
        // activity is STILL and the last fix is slow, the delay is a fixed or speed-based wait
        // minus the age of that fix. Otherwise the space left to the granularity becomes a time,
        // bounded by activity minimums, shortened by the detection duration, and held to a 30000
        // ms minimum spacing.
        long time;

        UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "Computing nex time get position");

        // Resetting here makes the next updateEstimatedTraveledDistance, and the mean-speed period
        // in ActivityLister, measure from this scheduling point.
        timeDetctionTimeWasUpdated = SystemClock.elapsedRealtime();

        // Without a last fix the delay is 0.
        if (lastPosition == null) {
            UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "no cached or no updated, returning zero");
            return 0;
        }

        //check if still
        if (ManagerMad.getInstance(module.getWeldaTorService(), false).lastDetectedActivity.type == ManagerMad.InternalMotionActivity.STILL) {

            // The age of the last fix uses the elapsed-realtime milliseconds stored under
            // POSITION_TIME_KEY by setPositionTime.
            long elapsedTimeFromLastDetection = SystemClock.elapsedRealtime() - lastPosition.getExtras().getLong(PositionDetectionManager.POSITION_TIME_KEY);

            // Only fixes up to 0.5 m/s use this path. Faster fixes fall through to the
            // distance-based path even while STILL.
            if (lastPosition.getSpeed() <= 0.5F) {//slow or not moving
                if (lastPosition.getSpeed() <= 0.1F) {
                    UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "device is still");
                    UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "setting reference speed and acceleration for NOT_MOVING");
                    speedToConsiderInNextTimeGetPosition = 0;
                    accelerationToConsiderInNextTimeGetPosition = 0;
	                // At 0.1 m/s or less the wait is 1800000 ms and the reference speed and
	                // acceleration are cleared.
	                time = 1800000L;

                } else {
                    UtilityLogger.logI(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "device is probably still");
                    // Between 0.1 and 0.5 m/s the reference speed is halved on each call. The time
                    // to cover the tracking parameter at that speed is then capped at 1800000 ms.
                    // Example: 500 m at 1 m/s, halved to 0.5 m/s, gives 1000000 ms. A zero speed
                    // yields Integer.MAX_VALUE, which the cap reduces.
                    speedToConsiderInNextTimeGetPosition = speedToConsiderInNextTimeGetPosition / 2;
                    accelerationToConsiderInNextTimeGetPosition = 0;
                    time = computeTimeFromRefernceSpeedAndAcceleration(module.getTrackingParameter(), speedToConsiderInNextTimeGetPosition, accelerationToConsiderInNextTimeGetPosition);
                    time = Math.min(time, 1800000L);

                }

                // Example: a 1800000 ms wait for a fix 600000 ms old leaves 1200000 ms. Results
                // below 0 become 0.
                time -= elapsedTimeFromLastDetection;
                if (time < 0) {
                    UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "negative time");
                    time = 0;
                }
                return (int) time;
            }
        }

        // A tracking parameter of 0 falls back to a granularity of 500.
        int granularity = module.getTrackingParameter();
        if (granularity == 0)
            granularity = 500;

        granularity = checkAdaptiveTracking(granularity, speedToConsiderInNextTimeGetPosition);

        // The distance already estimated as travelled is subtracted, and a result of 0 or less is
        // clamped to 0. That gives a travel time of 0 unless speed and acceleration are both 0, in
        // which case the time is Integer.MAX_VALUE.
        float spaceToTravelForNextDetection = granularity - estimatedTravelledSpace;
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "granularity, estimated traveled space, space to travel: "
                + granularity + ", " + estimatedTravelledSpace + ", " + spaceToTravelForNextDetection);
        if (spaceToTravelForNextDetection <= 0) {
            UtilityLogger.logE(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "negative or null space: " + spaceToTravelForNextDetection);
            spaceToTravelForNextDetection = 0;
        }

        time = computeTimeFromRefernceSpeedAndAcceleration(spaceToTravelForNextDetection, speedToConsiderInNextTimeGetPosition, accelerationToConsiderInNextTimeGetPosition);
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "time: " + time);

        // The time to cover the same space at the current activity's minimum speed and
        // acceleration bounds the wait, and the smaller of the two times is kept.
        time = Math.min(time, maxTimeNextDetections(spaceToTravelForNextDetection));
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "time considering max time: " + time);

        // The average detection duration is subtracted so the detection starts that much earlier.
        // Example: 120000 ms minus 15000 ms leaves 105000 ms.
        time -= referenceDetectionDuration;
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "time considering detection duration: " + time);

        // Keeps at least 30000 ms between tracking-triggered detections. Example: 10000 ms after
        // the last one the floor is 20000 ms, and once 30000 ms have passed the floor no longer
        // raises the time.
        long timeSinceLastDetection = SystemClock.elapsedRealtime() - timeLastTrackingTriggeredDetection;
        long minSecondsBetweenTwoSuccessivePositionDetection = 30000L
                - timeSinceLastDetection;
        time = Math.max(time, minSecondsBetweenTwoSuccessivePositionDetection);
        UtilityLogger.logD(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "time considering min time between successive position detections: " + time);

        if (time < 0) {
            UtilityLogger.logW(module.getWeldaTorService().getApplicationContext(), "POSITIONING", "negative time: " + time);
            time = 0;
        }

        return (int) time;
    }//nextTime

    /**
     * When adaptive tracking is active, the granularity widens toward a target space. The speed as
     * a fraction of 19.444445 m/s, capped at 1, scales a 360000 ms target time and a 900000 ms
     * convergence time, and the target is that time at the current speed, at least the
     * granularity. Example: 10 m/s, granularity 500 and timeAtHighSpeed at half of convTime give
     * about 1176.
     */
    private int checkAdaptiveTracking(int granularity, float speed) {

        if (adaptiveTrackingActive) {//if active
            //compute objective time and the relative space at the current speed
            double objTimeF = Math.min(speed / 19.444445F, 1.0);
            long objTime = (long) (360000.0 * objTimeF);
            double space = objTime * speed / 1000.0F;

            //compute convergence time
            long convTime = (long) (900000.0 * objTimeF);

            // A speed of 0 gives convTime 0, and the granularity is then returned unchanged.
            if (convTime == 0) {
                UtilityLogger.logW(module.getWeldaTorService(), "POSITIONING", "convergenze time = 0");
            } else {
                if (space < granularity)
                    space = granularity;

                //compute spage based on the convergence time
                double spaceMultiplier = Math.min((double) timeAtHighSpeed / convTime, 1.0);
                // The exponent of 1.0 keeps growth linear in the multiplier, from the granularity
                // at 0 to the target space at 1.
                double adaptedSpace = granularity + (space - granularity) * Math.pow(spaceMultiplier, 1.0);
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "obj_space, multiplier, space: " + space + ", " + spaceMultiplier + ", " + adaptedSpace);

                //return obtained space, rounded
                granularity = (int) (Math.round(adaptedSpace));
            }
        }//if active
        return granularity;
    }

    /**
     * The threshold speed is the granularity covered in 30000 ms, so 500 gives about 16.67 m/s.
     * Above it, the period since the last check is added to timeAtHighSpeed, capped at 900000 ms,
     * and adaptive tracking turns on. Below it, an active period drains by the same amount and
     * turns off at 0.
     */
    void updateAdaptiveTrackingVariables(int granularity, float avgSpeed) {

        //return if non adaptive traccking
        if (!adaptiveTrackingEnabled)
            return;

        float thresholdSpeed = granularity / 30000.0F * 1000.0F;

        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "threshold speed at the current granularity: " + thresholdSpeed);

        long updatePeriod = SystemClock.elapsedRealtime() - timeAdaptiveTrackingWasChecked;
        // The check time is updated on each enabled call, so successive periods do not overlap.
        timeAdaptiveTrackingWasChecked = SystemClock.elapsedRealtime();

        if (updatePeriod < 0) {
            UtilityLogger.logE(module.getWeldaTorService(), "POSITIONING", "negative elapsed time: " + updatePeriod);
            updatePeriod = 0;
        }

        //check speed and update
        if (avgSpeed < thresholdSpeed) {//speed less than threshold speed
            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "speed lower than threshold");

            if (adaptiveTrackingActive) {
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "adaptive tracking was active. Time at high speed was: " + timeAtHighSpeed);
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "current interval duration: " + updatePeriod);
                timeAtHighSpeed -= updatePeriod;
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Time at high speed NOW: " + timeAtHighSpeed);

                //if time at high spee is zero, adaptive period is no more active
                if (timeAtHighSpeed <= 0) {
                    UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "adaptive tracking no longer active");
                    timeAtHighSpeed = 0;
                    adaptiveTrackingActive = false;
                }
            } else {
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "adaptive tracking was NOT active");
            }
        } else {//speeed > threshold
            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "speed higher than threshold");
            adaptiveTrackingActive = true;
            timeAtHighSpeed = Math.min(timeAtHighSpeed + updatePeriod, 900000L);

            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "current interval duration: " + updatePeriod);
            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Time at high speed NOW: " + timeAtHighSpeed);
        }
    }

    /**
     * Reads the minimum speed and acceleration of the motion manager's last detected activity type
     * and returns the time to cover the space under them.
     */
    private int maxTimeNextDetections(float spaceToTravelForNextDetection) {

        float ref_acceleration = ManagerMad.getInstance(module.getWeldaTorService(), false).lastDetectedActivity.type.minAcceleration;
        float ref_init_speed = ManagerMad.getInstance(module.getWeldaTorService(), false).lastDetectedActivity.type.minSpeed;

        int time = computeTimeFromRefernceSpeedAndAcceleration(spaceToTravelForNextDetection, ref_init_speed, ref_acceleration);
        UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Max time. ref speed, ref acc, time: (" + ref_init_speed + "," + ref_acceleration + "," + time);

        return time;
    }

    /*
     * computes the time to travel space know the initial speed and the acceleration
     */
    private int computeTimeFromRefernceSpeedAndAcceleration(float space, float speed, float acceleration) {
        // Solves s = v t + a t² / 2 for the root t = (-v + sqrt(v² + 2 a s)) / a, or t = s / v
        // without acceleration, and returns milliseconds. Example: 100 m from 5 m/s at 1 m/s²
        // gives (-5 + 15) / 1 = 10 s, so 10000. Zero speed with zero acceleration returns
        // Integer.MAX_VALUE.
        double time;
        if (acceleration == 0) {
            if (speed == 0) {
                return Integer.MAX_VALUE;
            } else {
                time = space / speed;
            }

        } else {
            time = (-speed + Math.pow(Math.pow(speed, 2.0) + space * 2.0 * acceleration, 0.5)) / acceleration;
        }
        return (int) (1000 * time);
    }

    /**
     * The passive provider alone does not count; network or GPS must be among the enabled
     * providers.
     */
    private boolean areProvidersEnabled() {
        List<String> providers = locationManager.getProviders(true);

        return (providers.contains(LocationManager.NETWORK_PROVIDER) || providers.contains(LocationManager.GPS_PROVIDER));
    }

    private void unregisterNetworkListener() {
        UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "unregistering Network");
        locationManager.removeUpdates(networkLocationListener);
    }

    private void unregisterGpsListener() {
        UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "unregistering Gps");

        locationManager.removeUpdates(gpsLocationListener);
        // gpsActivationTime is nonzero only after a tracking-triggered GPS registration, so only
        // those sessions are added to the budget. Resetting it to 0 keeps a second unregister from
        // counting the same session twice.
        if (gpsActivationTime != 0 && trackingTriggeredDetection) {
            Long gpsTime = (SystemClock.elapsedRealtime()) - gpsActivationTime;
            gpsUsageTimeInMilliSeconds += gpsTime;

            //logging
            UtilityLogger.logI(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "Adding " + gpsTime / Math.pow(10, 3) + " seconds of Gps Usage");

            gpsActivationTime = 0;
        }
    }

    private void unregisterPassiveListeners() {
        locationManager.removeUpdates(passiveListener);
    }

    /**
     * Removes every listener without changing state or cancelling timers.
     */
    protected void unregisterAllListeners() {
        unregisterGpsListener();
        unregisterNetworkListener();
        unregisterPassiveListeners();
    }

    /**
     * Any provider other than passive and network is treated as GPS. Every registration asks for
     * all updates, with 0 ms and 0 m minimums. The GPS activation stamp is set only for
     * tracking-triggered detections, which are the ones the usage budget meters.
     */
    protected void registerProvider(String provider) {
        if (provider.equals(LocationManager.PASSIVE_PROVIDER)) {
            UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "registering passive listener");
            locationManager.requestLocationUpdates(provider, 0, 0, passiveListener);

        } else if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
            UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "registering network listener");
            locationManager.requestLocationUpdates(provider, 0, 0, networkLocationListener);

        } else {
            UtilityLogger.logD(getModule().getWeldaTorService().getApplicationContext(), "POSITIONING", "registering gps listener");
            locationManager.requestLocationUpdates(provider, 0, 0, gpsLocationListener);
            if (trackingTriggeredDetection)
                gpsActivationTime = SystemClock.elapsedRealtime();
        }
    }

    boolean isGeoLocationAvailable() {
        return areProvidersEnabled();
    }

    /**
     * Any speed adaptiveness other than DISABLED enables adaptive tracking. The profile's GPS
     * usage degree becomes the ratio gpsActivable compares against.
     */
    void setTrackingProfile(WeldaTor.TrackingProfile trackingProfile) {
        if (trackingProfile.speedAdaptiveness != WeldaTor.TrackingProfile.SpeedAdaptiveness.DISABLED)
            adaptiveTrackingEnabled = true;
        setThresholdPercentageForGpsUsage(trackingProfile.gpsUsage.degree);
    }

    /**
     * Returns 25 m for GPS fixes and 75 m for any other provider.
     */
    protected static int getThresholdAccuracyForKeepingPosition(Location location) {
        if (location.getProvider().equals(LocationManager.GPS_PROVIDER))
            return 25;
        else
            return 75;
    }

    /**
     * Reacts to motion-activity changes by toggling passive mode for the leader role. Unless a
     * detection or passive collection is running, it also advances the travelled-distance
     * estimate, updates adaptive tracking, adopts the new activity's reference speed and
     * acceleration, and reschedules ELAPSED_TIMER_GET_POSITION.
     */
    class ActivityLister implements ManagerMad.IInternalMotionActivityListener {
        /**
         * Elapsed-realtime milliseconds when the activity last left STILL. It is compared with the
         * cached fix's stored detection time.
         */
        private long timeNoLongerStill = 0L;

        public void onActivityChanged(ManagerMad.InternalMotionActivity previous_activity, ManagerMad.InternalMotionActivity current_activity) {

            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Callback for motion activity received: " + previous_activity + " -> " + current_activity);

            //record start of motion
            if (previous_activity == ManagerMad.InternalMotionActivity.STILL) {
                // Leaving STILL records the moment and, for the leader, turns passive listening
                // back on; entering STILL turns it off again.
                timeNoLongerStill = SystemClock.elapsedRealtime();
                //re-enable passive mode if leader
                if (module.getRole().equals("Leader")) {
                    UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "re-enabling passive mode because no longer STILL");
                    setPassiveMode(true);
                }
            }

            //disable passive mode when STILL, but only if leader
            if (current_activity == ManagerMad.InternalMotionActivity.STILL && module.getRole().equals("Leader")) {
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "disabling passive mode because STILL");
                setPassiveMode(false);
            }

            //if working or waiting for passive position do nothing
            if (highLevelState == HighLevelState.STATE_WORKING || lowLevelState == LowLevelState.STATE_WAITING_OTHER_PASSIVE) {
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "activity changed during position detetction");
                return;
            }

            //if not still, return if a position was detected after last motionStart
            if (current_activity != ManagerMad.InternalMotionActivity.STILL) {
                // While moving, handling stops here if there is no cached fix, or if the cached
                // fix was stamped after motion started.
                Location cachedLocation = module.getCachedLocation();

                if (cachedLocation == null)
                    return;

                if (timeNoLongerStill < module.getCachedLocation().getExtras().getLong(POSITION_TIME_KEY)) {
                    UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "detection time already updated by position detection. Returning");
                    return;
                }
            }

            //logging
            UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Updating estimated traveled distance");
            // Distance is accumulated with the previous reference speed and acceleration before
            // they are replaced below.
            updateEstimatedTraveledDistance();

            //TODO remove all this field considering refernce speed when not in still
            //update speed for time estimation

            //needed for the necxt time update
            long timeLastUpdate = (SystemClock.elapsedRealtime() - timeDetctionTimeWasUpdated) / 1000;
            // The mean speed over the last period under constant acceleration, v + a t / 2,
            // decides whether the period counts as high speed. Example: 2 m/s and 0.2 m/s² over 10
            // s give 3 m/s.
            float spedLastPeriod = speedToConsiderInNextTimeGetPosition + timeLastUpdate * accelerationToConsiderInNextTimeGetPosition / 2;

            updateAdaptiveTrackingVariables(module.getTrackingParameter(), spedLastPeriod);

            if (current_activity != ManagerMad.InternalMotionActivity.STILL) {
                UtilityLogger.logD(module.getWeldaTorService(), "POSITIONING", "Setting reference speed and acceleration");
                // For STILL the old reference values are kept, and nextTime's STILL path decides
                // from the last fix's speed.
                speedToConsiderInNextTimeGetPosition = current_activity.referenceSpeed;
                accelerationToConsiderInNextTimeGetPosition = current_activity.referenceAcceleration;
            }

            // nextTime also resets the distance-tracking start time before its delay schedules the
            // next position request.
            MessageSender.sendDelayedMessage(module, Message.ELAPSED_TIMER_GET_POSITION.toString(),
                    nextTime(module.getCachedLocation()),
                    Message.ELAPSED_TIMER_GET_POSITION.what(), null);
        }

        @Override
        public void onActivityStarted(ManagerMad.InternalMotionActivity newelyRecognizedActivity, ManagerMad.InternalMotionActivity previousStateActivity) {
            // Starting an activity is handled as a change from the previous one, with the
            // arguments swapped into onActivityChanged's order.
            onActivityChanged(previousStateActivity, newelyRecognizedActivity);
        }

        @Override
        public void onActivityFinished(ManagerMad.InternalMotionActivity finishedActivity, ManagerMad.InternalMotionActivity startedActivity) {
            //do nothing
        }
    }
}
