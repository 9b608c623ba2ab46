/*
 * Routes each incoming message bundle to the handler for its type, and runs the state machine
 * through which apps sync, elect a leader and exchange credentials. The same handlers also drive
 * GCM retry timers and position-detection timers. manage reads the TYPE key, maps it to a Message,
 * filters it in isToBeAccepted and calls that Message's handler. The handlers are static nested
 * classes that reach the shared ManagerDistributedArchitecture and Context through two static
 * fields, so the constructor must run before any handler is invoked. GenericEventHandler splits by
 * role, broadcast handlers first pass a state and device-id gate, and timeouts are delayed
 * messages cancelled by removeMessage with the same what() code.
 */
package com.weldator.android;

import static com.weldator.android.ManagerDistributedArchitecture.Utility.TAM;
import static com.weldator.android.ManagerDistributedArchitecture.Utility.TLM;
import static com.weldator.android.ManagerDistributedArchitecture.Utility.TLM2;
import static com.weldator.android.ManagerDistributedArchitecture.aknowledgeAll;
import static com.weldator.android.ManagerDistributedArchitecture.getNextLeader;
import static com.weldator.android.ManagerDistributedArchitecture.updateTopology;

import android.annotation.TargetApi;
import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import com.weldator.android.WeldaTorService.AppIdValidationResult;
import com.weldator.android.ManagerDistributedArchitecture.App;
import com.weldator.android.ManagerDistributedArchitecture.State;
import com.weldator.android.ManagerGcm.GCMresult;
import com.weldator.android.Message.Parameter;
import com.weldator.android.PositionDetectionManager.HighLevelState;
import com.weldator.android.PositionDetectionManager.LowLevelState;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * ManagerEvents has method {@link #manage} to manage messages received by {@link ManagerDistributedArchitecture}.
 * 
 */
class ManagerEvents {
	/**
	 * Every handler class shares this field: the nested handlers are static, so they read it
	 * instead of holding their own reference. It stays null until a ManagerEvents is constructed,
	 * and each new instance replaces the value for all handlers.
	 */
	private static ManagerDistributedArchitecture managerDistributedArchitecture;

	/**
	 * Context used for most log calls in the handlers; the constructor sets it together with the
	 * architecture reference, and like that reference it is shared across all handlers.
	 */
	private static Context context;

	/**
	 * Stores both arguments in the static fields rather than in the instance, which is what lets
	 * the static handler classes below reach them; constructing a second ManagerEvents points
	 * every handler at the new objects.
	 */
	ManagerEvents(ManagerDistributedArchitecture managerDistributedArchitecture, Context context) {
		ManagerEvents.managerDistributedArchitecture = managerDistributedArchitecture;
		ManagerEvents.context = context;
	}

	/**
	 * Manage validates the received message and if it is correct call handle method of the class ( defined in "message")
	 * associated to the type of received message. Manage use {@link Message} class methods to understand which is the
	 * handler class and if the message is correct.
	 * @param bundle
	 *            message bundle to be validated and managed
	 */
	protected void manage(Bundle bundle) {
		// A bundle without a TYPE entry cannot be mapped to a Message, so it is only logged,
		// dumped for debugging and dropped.
		String type = bundle.getString(Parameter.TYPE.toString());
		if (type == null) {
			UtilityLogger.logE(context, "DISTRIBUTED", "Null type - ");
			UtilityPrintBundle.debugBundle(context, bundle);
		} else {
			// Message.valueOf turns the type string into the Message whose getManagingClass
			// supplies the handler and whose isLocal and isCorrect drive the acceptance check.
			Message message = Message.valueOf(type);
			if (isToBeAccepted(bundle, message)) {
				UtilityLogger.logI(context, "DISTRIBUTED", " ----------------------------------------- ");
				// Logs the app id, role and state before the handler runs, so the log shows the
				// state the message was handled in rather than the state it leaves behind.
				UtilityLogger.logD(
						context,
						"DISTRIBUTED",
						managerDistributedArchitecture.getAppId() + " is handling " + type + " as "
								+ managerDistributedArchitecture.getRole() + " in the state: "
								+ managerDistributedArchitecture.getState());

				// Handling message
				IEventHandler handler = message.getManagingClass();
				// A Message without a managing class is logged and dropped; otherwise the accepted
				// bundle is passed unchanged to handle, where role and state decide what happens.
				if (handler != null) {
					handler.handle(bundle);
				} else {
					UtilityLogger.logE(context, "BroadcastMessaging", "null handler class for message: "
							+ bundle.toString());
				}
			}
		}
	}

	/**
	 * checks whether the received message should be handle.
	 * Broadcast messages sent from the app are not handled. Moreover it checks whether the message is correctly received
	 * using {@link Message#isCorrect}
	 * @param bundle
	 *            message bundle to be validated and managed
	 * @param message
	 *            associated message type to the received message. Used to check if it is a broadcast message and to handle
	 *            the message.
	 * @return true if the message should be handled, false otherwise
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private boolean isToBeAccepted(Bundle bundle, Message message) {
		// Starts as rejected; only a message that passes both checks below reaches the final
		// assignment to true.
		boolean toBeAccepted = false;

		// Ignore If a not local message is send by the device
		if (!message.isLocal()) {
			String sender = bundle.getString(Parameter.SENDER_ID.toString());
			if (sender.equals(managerDistributedArchitecture.getAppId())) {
				toBeAccepted = false;
				return toBeAccepted;
			}
		}

		// Ignore if message is uncorrected
		if (!message.isCorrect(bundle)) {
			UtilityLogger.logE(context, "DISTRIBUTED", "Incorrect message");
			UtilityLogger.logW(context, "DISTRIBUTED",
					"message content: " + UtilityPrintBundle.getBundleContent(bundle));
			toBeAccepted = false;
			return toBeAccepted;
		}

		toBeAccepted = true;
		return toBeAccepted;
	}

	/**
	 * The single entry point that each Message's managing class implements; manage calls handle
	 * once for each accepted bundle.
	 */
	protected interface IEventHandler {
		void handle(Bundle bundle);
	}

	/**
	 * Base for all handlers below: handle picks runLeader or runSlave from the current role, so
	 * subclasses state leader and non-leader behaviour separately and usually check the state
	 * inside.
	 */
	protected abstract static class GenericEventHandler implements IEventHandler {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.weldator.android.ManagerEvents.IEventHandler#handle(android.os.Bundle)
		 */
		@Override
		public void handle(Bundle bundle) {
			// Only an exact match with the role string "Leader" runs runLeader; every other role
			// value runs runSlave, which is where most state transitions start.
			if (managerDistributedArchitecture.getRole().equals("Leader")) {
				runLeader(bundle);
			} else {
				runSlave(bundle);
			}
		}

		protected abstract void runLeader(Bundle bundle);

		protected abstract void runSlave(Bundle bundle);

	}

	/**
	 * Base for messages that arrive from other apps. Before the role split it gates on state:
	 * while waiting for app-id validation every message is dropped, and while waiting for
	 * credentials or re-registration only the matching reply passes. In any other state the
	 * sender's device id is compared with the stored one.
	 */
	protected abstract static class BroadcastMessageReceivedHandler extends GenericEventHandler {

		/*
		 * (non-Javadoc)
		 * 
		 * @see com.weldator.android.ManagerEvents.IEventHandler#handle(android.os.Bundle)
		 */
		@Override
		public void handle(Bundle bundle) {
			// Nothing is processed before the app id is validated, credential replies included.
			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_APP_ID_VALIDATION) {
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"DISTRIBUTED",
						"I'm waiting for validating appID. Message discarded");
				return;
			}
			// While a credential request is outstanding, only MESSAGE_RESPONSE_CREDENTIALS is let
			// through so the reply can complete the exchange; anything else is logged and dropped.
			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_CREDENTIAL) {
				if (bundle.getString(Parameter.TYPE.toString()).equals(Message.MESSAGE_RESPONSE_CREDENTIALS.toString())) {
					super.handle(bundle);
				} else {
					UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED", "I'm waiting for credential. Message discarded");
					return;
				}
			} else if (managerDistributedArchitecture.getState() == State.WAITING_FOR_RE_REGISTRATION) {
				// The same gate applies to re-registration: while the state waits for it, only
				// MESSAGE_RE_REGISTRATION passes.
				if (bundle.getString(Parameter.TYPE.toString())
						.equals(Message.MESSAGE_RE_REGISTRATION.toString())) {
					super.handle(bundle);
				} else {
					UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED", "I'm waiting for re-registration. Message discarded");
					return;
				}
			} else {
				// Codes from checkDeviceId: 1 passes the message on to the role handlers, 2 starts
				// a credential request to the sender, and 3 enters the device-id conflict state;
				// any other code is ignored. For codes 2 and 3 the message itself is not handled
				// further.
				int deviceIdCheckResultCode = checkDeviceId(managerDistributedArchitecture, bundle);

				switch (deviceIdCheckResultCode) {
				case 1:// ok
					super.handle(bundle);
					break;
					case 2:// me has invited device
						requestCredential(bundle);
						break;
					case 3:// conflict
						manageConflict();
						break;
					default:
						break;
				}
			}
		}

		/**
		 * Starts a credential exchange with the app that sent the message. The state is switched
		 * first so that the gate in handle drops unrelated broadcasts until the reply arrives or
		 * the timer fires.
		 */
		private void requestCredential(Bundle bundle) {
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "Requesting credential");
			managerDistributedArchitecture.setState(State.STATE_WAITING_CREDENTIAL);

			// This app leaves the group with a bye-bye. It rejoins with a hello once credentials
			// arrive in onValidResponse, or when the credentials timer expires while it is still
			// waiting.
			MessageSender.sendByeByeBroadcast(managerDistributedArchitecture);
			// A fresh token is stored before the request goes out;
			// CredentialReplyMessageReceivedHandler later accepts a reply only if its TOKEN equals
			// this value. The value is the decimal string of a SecureRandom double between 0
			// inclusive and 1 exclusive.
			managerDistributedArchitecture.setCredentialRequestToken(Double.valueOf(new SecureRandom().nextDouble()).toString());
			// The request is addressed to the app that sent the message, using its SENDER_ID and
			// SENDER_PACKAGE_NAME.
			MessageSender.sendRequestCredentialUnicast(
					managerDistributedArchitecture,
					bundle.getString(Parameter.SENDER_ID.toString()),
					bundle.getString(Parameter.SENDER_PACKAGE_NAME.toString()));

			// Arms a 10000 ms timeout; if the state is still STATE_WAITING_CREDENTIAL when it
			// fires, CredentialsTimerExpiredHandler gives up and rejoins with a hello.
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_CREDENTIALS.toString(), 10000,
					Message.ELAPSED_TIMER_CREDENTIALS.what(), null);
		}

		/**
		 * Handles code 3: the state moves to STATE_DEVICE_ID_CONFLICT and this app's authorization
		 * is removed on the server under its own app id.
		 */
		private void manageConflict() {
			UtilityLogger.logW(context, "DISTRIBUTED", "managing conflict of device Id");
			managerDistributedArchitecture.setState(State.STATE_DEVICE_ID_CONFLICT);
			managerDistributedArchitecture.removeAuthorizationOnServer(managerDistributedArchitecture
					.getAppId());
		}

		/**
		 * check whether the received deviceId in the received message is equal to the stored deviceId.
		 * In case the stored deviceId is the default one and the received deviceId is not, then returns 2;
		 * in case the received deviceId is different from both the stored one and the default one and is greater
		 * than the stored one, then returns 3; otherwise returns 1
		 * 
		 * @param managerDistributedArchitecture
		 *            holder of the stored deviceId
		 * @param bundle
		 *            received message
		 * @return result code of the check
		 */
		private int checkDeviceId(ManagerDistributedArchitecture managerDistributedArchitecture, Bundle bundle) {
			// The message is expected to carry DEVICE_ID, since equals is called on it below.
			String receivedDeviceId = bundle.getString(Parameter.DEVICE_ID.toString());

			// Worked cases: stored NO_DEVICE_ID with received "d7" gives 2, and both NO_DEVICE_ID
			// gives 1. Stored "d5" with received NO_DEVICE_ID or "d5" gives 1. Stored "d5" with
			// received "d7" gives 3, because "d7".compareTo("d5") > 0. Stored "d7" with received
			// "d5" logs the conflict but returns 1.
			if (managerDistributedArchitecture.getDeviceId().equals(ManagerDistributedArchitecture.NO_DEVICE_ID)) {
				if (!receivedDeviceId.equals(ManagerDistributedArchitecture.NO_DEVICE_ID))
					return 2;
				else
					return 1;
			} else {
				if (receivedDeviceId.equals(ManagerDistributedArchitecture.NO_DEVICE_ID)) {
					return 1;
				} else {
					if (receivedDeviceId.equals(managerDistributedArchitecture.getDeviceId()))
						return 1;
					else {
						// CONFLICT
						UtilityLogger.logW(managerDistributedArchitecture.getWeldaTorService()
								.getApplicationContext(), "DISTRIBUTED",
								"Device ID conflict");
						if (receivedDeviceId.compareTo(managerDistributedArchitecture.getDeviceId()) > 0) {
							return 3;
						}
					}
				}

			}

			// Reached only by a conflict in which the received id sorts lower than the stored one.
			// This side lets the message through, while the other app, making the mirror
			// comparison, gets code 3.
			return 1;
		}

	}

	// Local messages are handled without the checks done on broadcast messages
	protected abstract static class LocalMessageReceivedHandler extends GenericEventHandler {
		@Override
		public void handle(Bundle bundle) {
			super.handle(bundle);
		}
	}

	// MESSAGE HANDLERS
	protected static class ParametersChangedMessageReceivedHandler extends LocalMessageReceivedHandler {
		/**
		 * The topology must already contain this app's own id, because the entry is fetched and
		 * its updatingParameter written without a null check. Delegating to the TOPOLOGY_CHANGED
		 * handler goes through that handler's own role check, so as leader it recomputes the
		 * tracking parameter and arms the next position timer.
		 */
		@Override
		protected void runLeader(Bundle bundle) {
			// update leader's parameters
			managerDistributedArchitecture.getTopology()
					.get(managerDistributedArchitecture.getAppId()).updatingParameter = managerDistributedArchitecture
					.getWeldaTorService().getCurrentUpdatingSpatialInterval();
			// handle it as a TopologicalChangedMessage
			Message.TOPOLOGY_CHANGED.getManagingClass().handle(bundle);
		}

		/**
		 * A non-leader reacts to changed parameters by rejoining the group. States in which the
		 * app is not yet, or no longer, part of the group are skipped, so the rejoin does not
		 * override them.
		 */
		@Override
		protected void runSlave(Bundle bundle) {
			if (managerDistributedArchitecture.getState().equals(ManagerDistributedArchitecture.State.STATE_WAITING_APP_ID_VALIDATION)
					|| managerDistributedArchitecture.getState().equals(
							ManagerDistributedArchitecture.State.STATE_WAITING_CREDENTIAL)
					|| managerDistributedArchitecture.getState().equals(
							ManagerDistributedArchitecture.State.STATE_INACTIVE)
					|| managerDistributedArchitecture.getState().equals(
							ManagerDistributedArchitecture.State.STATE_NOT_AUTHORIZED))
				return;

			// The sequence of hello, a 15000 ms ELAPSED_TIMER_TSYNC and STATE_SYNC recurs across
			// the handlers as the way to join or rejoin the group. If nothing moves the app out of
			// STATE_SYNC before the timer fires, SyncTimerExpiredHandler makes it leader.
			MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
					Message.ELAPSED_TIMER_TSYNC.what(), null);
			managerDistributedArchitecture.setState(ManagerDistributedArchitecture.State.STATE_SYNC);
		}
	}

	/**
	 * Location results arrive as broadcasts, so they pass the state and device-id gate first; only
	 * the non-leader path acts on them.
	 */
	protected static class NewLocationMessageReceivedHandler extends BroadcastMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
		}

		@Override
		protected void runSlave(Bundle bundle) {
			UtilityLogger.logD(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"POSITIONING", "sending position to SERVICE");
			// The bundle is expected to carry the Location under NEW_LOCATION. Its extras may be
			// null, in which case an empty Bundle is used so that the key checks below simply
			// fail.
			Location location = bundle.getParcelable(Parameter.NEW_LOCATION.toString());

			Bundle bundleLocation = location.getExtras();
            if( bundleLocation == null ){
                bundleLocation = new Bundle();
            }

			// Every received location is cached, but it becomes the last update location only when
			// its extras hold a boolean true under "sentToServer". A missing key, a non-boolean
			// value or false leaves the last update location unchanged.
			managerDistributedArchitecture.cacheLocation(location);

			if (bundleLocation.containsKey("sentToServer")
					&& HelperTypeChecker.isBoolean(bundleLocation.get("sentToServer"))
					&& bundleLocation.getBoolean("sentToServer")) {
				managerDistributedArchitecture.setLastUpdateLocation(location);
			}
		}
	}

	/**
	 * Pushes the queued positions whatever role the app has.
	 */
	protected static class SendPositionsTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		private void runCommon() {
			managerDistributedArchitecture.pushPositionQueue();
		}
	}

	protected static class AckMessageTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {

		}

		@Override
		protected void runSlave(Bundle bundle) {

			// Acts only in STATE_WAITING_SYNC; in any other state the timer is ignored.
			if (managerDistributedArchitecture.getState() != State.STATE_WAITING_SYNC)
				return;

			// Each unacknowledged entry maps an app id to an array: element 0 is the hello's
			// sequence number and element 1 the sender's App. For each entry a sync broadcast
			// carrying that number goes to that id, and the App joins the topology; an entry "a3"
			// -> [17, app] yields a sync to "a3" carrying 17.
			for (String id : managerDistributedArchitecture.getUnAknowledge().keySet()) {
				MessageSender.sendSyncBroadcast(managerDistributedArchitecture, id,
						(int) (managerDistributedArchitecture.getUnAknowledge().get(id))[0]);
				managerDistributedArchitecture.addToTopology((App) (managerDistributedArchitecture.getUnAknowledge()
						.get(id))[1]);
			}

			// Cleared once every entry has been answered, so no hello is replied to twice.
			managerDistributedArchitecture.resetUnacknowledged();

			// Any pending ELAPSED_TIMER_TLM is removed before a new one is armed, so at most one
			// election timeout stays queued; its length comes from TLM for this app.
			managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TLM.what());
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TLM.toString(),
					TLM(managerDistributedArchitecture, null),
					Message.ELAPSED_TIMER_TLM.what(), null);
			managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_ELECTION);
		}
	}

	protected static class AllAcknowledgedMessageReceivedHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {

		}

		@Override
		protected void runSlave(Bundle bundle) {
			// In STATE_WAITING_SYNC, once all hellos are acknowledged the TAM wait is cancelled
			// and the app waits for a leader under a TLM timeout. In STATE_WAITING_LEADER_REPLY
			// the TLM2 wait is cancelled and the app returns to STATE_WORKING. Other states ignore
			// the message.
			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_SYNC) {
				managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TAM.what());
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TLM.toString(),
						TLM(managerDistributedArchitecture, null),
						Message.ELAPSED_TIMER_TLM.what(), null);
				managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_ELECTION);
			}

			else if (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_REPLY) {
				managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TLM2.what());
				managerDistributedArchitecture.setState(State.STATE_WORKING);
			}
		}
	}

	protected static class AuthorizationToBeCheckedMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// Clears the stored server authorization value before asking checkAuthorizedOnServer
			// to run again; non-leaders ignore this message.
			managerDistributedArchitecture.setAuthorizedOnServer(null);
			managerDistributedArchitecture.checkAuthorizedOnServer();
		}

		@Override
		protected void runSlave(Bundle bundle) {
		}
	}

	protected static class GCMresultHandler extends LocalMessageReceivedHandler {
		/**
		 * The retry counters are static, so they persist across messages and are shared by all
		 * instances. registrationRetryNum serves registration and cancelation results, and
		 * idSendingRetryNum serves id-sending and id-cancelation results. Each success code resets
		 * its counter to 0.
		 */
		private static int registrationRetryNum = 0, idSendingRetryNum = 0;

		@Override
		protected void runLeader(Bundle bundle) {
			runCommon(bundle);
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon(bundle);
		}

		protected void runCommon(Bundle bundle) {

			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"GCM", "GCM registration status check completed");

			int resultCode = bundle.getInt(Parameter.GCM_RESULT_CODE.toString());

			int timerDelay;
			int delayedWhat;

			// Each failure code arms an ELAPSED_TIMER_GCM_CHECK whose what is the failure code
			// plus 1000, and the matching success code removes that same what, so a success
			// cancels the retry its failure scheduled. A REGISTRATION_OK, for example, removes the
			// timer queued under REGISTRATION_ERROR.code + 1000.
			if (resultCode == GCMresult.REGISTRATION_OK.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "REGISTRATION_OK received");
				registrationRetryNum = 0;
				delayedWhat = GCMresult.REGISTRATION_ERROR.code + 1000;
				managerDistributedArchitecture.removeMessage(delayedWhat);

			} else if (resultCode == GCMresult.REGISTRATION_ERROR.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "REGISTRATION_ERROR received");

				// The delay doubles with each consecutive failure: 60000 ms for the first, then
				// 120000, 240000 and 480000. The double is cast to int, so from the 17th
				// consecutive failure on (60000 * 2^16 = 3932160000) the delay is clamped to
				// Integer.MAX_VALUE milliseconds.
				timerDelay = (int) (60000 * Math.pow(2, registrationRetryNum++));
				int delayWhat = resultCode + 1000;
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_GCM_CHECK.toString(), timerDelay,
						delayWhat, null);

			}
			// ID_SENT resets idSendingRetryNum and cancels any retry queued under ID_NOT_SENT.code
			// + 1000.
			if (resultCode == GCMresult.ID_SENT.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "ID_SENT received");
				idSendingRetryNum = 0;
				delayedWhat = GCMresult.ID_NOT_SENT.code + 1000;
				managerDistributedArchitecture.removeMessage(delayedWhat);

			}
			if (resultCode == GCMresult.ID_NOT_SENT.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "ID_NOT_SENT received");

				// Uses the same doubling as the registration path, counted by idSendingRetryNum.
				timerDelay = (int) (60000 * Math.pow(2, idSendingRetryNum++));
				delayedWhat = resultCode + 1000;
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_GCM_CHECK.toString(), timerDelay, delayedWhat,
						null);
			}
			else if (resultCode == GCMresult.CANCELATION_OK.code) {
				// Cancelation results share registrationRetryNum with registration results, so a
				// CANCELATION_OK also resets the registration backoff and a CANCELATION_ERROR
				// continues it.
				UtilityLogger.logD(context, "GoogleCloudMessaging", "CANCELATION_OK received");
				registrationRetryNum = 0;
				delayedWhat = GCMresult.CANCELATION_ERROR.code + 1000;
				managerDistributedArchitecture.removeMessage(delayedWhat);
			}

			else if (resultCode == GCMresult.CANCELATION_ERROR.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "CANCELATION_ERROR received");
				timerDelay = (int) (60000 * Math.pow(2, registrationRetryNum++));
				delayedWhat = resultCode + 1000;
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_GCM_CHECK.toString(), timerDelay,
						delayedWhat, null);

			}

			else if (resultCode == GCMresult.ID_CANCELATION_SENT.code) {
				// Id-cancelation results share idSendingRetryNum with id sending in the same way.
				UtilityLogger.logD(context, "GoogleCloudMessaging", "ID_CANCELATION_SENT received");
				idSendingRetryNum = 0;
				delayedWhat = GCMresult.ID_CANCELATION_NOT_SENT.code + 1000;
				managerDistributedArchitecture.removeMessage(delayedWhat);

			}

			else if (resultCode == GCMresult.ID_CANCELATION_NOT_SENT.code) {
				UtilityLogger.logD(context, "GoogleCloudMessaging", "ID_CANCELATION_NOT_SENT received");
				timerDelay = (int) (60000 * Math.pow(2, idSendingRetryNum++));
				delayedWhat = resultCode + 1000;
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_GCM_CHECK.toString(), timerDelay, delayedWhat,
						null);

			}

		}
	}

	protected static class GCMtimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			runCommon(bundle);
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon(bundle);
		}

		private void runCommon(Bundle bundle) {
			// Re-runs ManagerGcm's registration status check for either role.
			ManagerGcm.getInstance(managerDistributedArchitecture.getWeldaTorService())
					.checkGCMRegistrationStatus();

		}

	}

	protected static class StartMessageReceivedHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {

		}

		/**
		 * Start is acted on only by a non-leader in STATE_INACTIVE; any other state returns at
		 * once, so a repeated start does not restart the join.
		 */
		@Override
		protected void runSlave(Bundle bundle) {
			
			// CHECK appID

			if (managerDistributedArchitecture.getState() != State.STATE_INACTIVE) {
				return;
			}
			// If app-id validity is still undetermined (no network, server unavailable, or not
			// determined), the app waits in STATE_WAITING_APP_ID_VALIDATION, where the broadcast
			// gate drops every incoming message.
			if (WeldaTorService.getAppIdValidity() == AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_NO_NETWORK_CONNECTION
					|| WeldaTorService.getAppIdValidity() == AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED_BECAUSE_OF_SERVER_UNAVAILABLE
					|| WeldaTorService.getAppIdValidity() == AppIdValidationResult.APP_ID_VALIDITY_NOT_DETERMINED) {
				managerDistributedArchitecture.setState(State.STATE_WAITING_APP_ID_VALIDATION);
				return;
			} else {

				// Any of the three invalid results is logged and leaves the state at
				// STATE_INACTIVE; every other validity value falls through to joining the group.
				if (WeldaTorService.getAppIdValidity() == AppIdValidationResult.APP_NOT_REGISTRED
						|| WeldaTorService.getAppIdValidity() == AppIdValidationResult.DIFFERENT_PACKAGE_NAME
						|| WeldaTorService.getAppIdValidity() == AppIdValidationResult.INVALID_FINGERPRINT) {
					UtilityLogger.logE(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(), "WeldaTorService",
							"appIdValidity set to one of the \"invalid\" values during event Start");
					return;
				}
			}

			// CHECK OK

			MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
					Message.ELAPSED_TIMER_TSYNC.what(), null);
			managerDistributedArchitecture.setState(State.STATE_SYNC);
			// GCM status and label are checked only for a registered device; an unregistered one
			// still joins the group but skips both checks.
			if (managerDistributedArchitecture.isDeviceRegistered()) {
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService(), "GoogleCloudMessaging", "checking GCM status");
				ManagerGcm.getInstance(managerDistributedArchitecture.getWeldaTorService()).checkGCMRegistrationStatus();
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService(), "GoogleCloudMessaging", "checking label");
				managerDistributedArchitecture.checkLabel();

			} else {
				UtilityLogger
						.logI(managerDistributedArchitecture.getWeldaTorService(), "GoogleCloudMessaging",
								"Device not registered yet, NOT checking GCM status, not checking label");
			}

		}
	}

	protected static class IidTokenRefreshHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			run();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			run();
		}

		private void run() {
			// Reacts to a token refresh by deleting the stored token and its sent flag for the
			// stored sender id, then rechecking registration status with those entries gone.
			// Without a stored sender id nothing is deleted and only an error is logged.
			String senderId = ManagerGcm.Utility.getStoredSenderId(context);
			if (senderId == null) {
				UtilityLogger.logE(context, "GoogleCloudMessaging", "No senderId could be found");
				return;
			} else {

				ManagerGcm.Utility.deleteTokenForSender(context, senderId);
				ManagerGcm.Utility.deleteTokenSentForSender(context, senderId);
				ManagerGcm.getInstance(managerDistributedArchitecture.getWeldaTorService())
						.checkGCMRegistrationStatus();
			}

		}
	}

	protected static class KeepAliveMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// The leader records a keep-alive from a known member in activeNow for the current
			// round. A keep-alive from an id missing from its topology gets a fresh leader
			// broadcast instead, whose TOPOLOGY LeaderMessageReceivedHandler checks for the
			// receiving app's own id.
			if (managerDistributedArchitecture.getTopology().containsKey(bundle.getString(Parameter.SENDER_ID.toString())))
				managerDistributedArchitecture.addActiveNow(bundle.getString(Parameter.SENDER_ID.toString()));
			else {
				MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
			}

		}

		@Override
		protected void runSlave(Bundle bundle) {
			// A syncing non-leader reads the ACK map from another app's keep-alive. If its own id
			// is absent it moves to STATE_WAITING_ACK, so the next sync-timer expiry sends a new
			// hello instead of taking leadership. A missing ACK map is logged and ignored.
			if (managerDistributedArchitecture.getState() == State.STATE_SYNC) {
				@SuppressWarnings("unchecked")
				Map<String, Integer> ack = (Map<String, Integer>) bundle.getSerializable(Parameter.ACK.toString());
				if (ack == null) {
					UtilityLogger.logE(context, "DISTRIBUTED", "null ack map in message");
					return;
				}
				if (!ack.containsKey(managerDistributedArchitecture.getAppId())) {

					managerDistributedArchitecture.setState(State.STATE_WAITING_ACK);

				}

			}

		}

	}

	protected static class KeepAliveTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {

			// Runs once per keep-alive period on the leader; outside STATE_LEADERSHIP the expiry
			// is only logged.
			if (managerDistributedArchitecture.getState() != State.STATE_LEADERSHIP) {
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"DISTRIBUTED",
						"I'm in state " + managerDistributedArchitecture.getState() + ", not in "
								+ State.STATE_LEADERSHIP + ". Returning");
				return;
			}

			// The leader counts itself active, so its own id is in activeNow when updateTopology
			// runs.
			managerDistributedArchitecture.addActiveNow(managerDistributedArchitecture.getAppId());

			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "Active Now: " + managerDistributedArchitecture.getActiveNow());
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "Active Last: " + managerDistributedArchitecture.getActiveLast());
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "Old Topology: " + managerDistributedArchitecture.getTopology());

			// updateTopology runs before activeNow is moved into activeLast and replaced by an
			// empty set, so at that point both this round's and the previous round's active ids
			// are available.
			managerDistributedArchitecture.updateTopology();

			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED",
					"Updated Topology: " + managerDistributedArchitecture.getTopology());

			managerDistributedArchitecture.setActiveLast(managerDistributedArchitecture.getActiveNow());
			managerDistributedArchitecture.setActiveNow(new HashSet<String>());
			MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
			// The next keep-alive is scheduled only if it falls before the leadership timer's
			// expiry. With leadership ending 240000 ms from now, now + 300000 is later, so no TKA
			// is armed and LeadershipTimerExpiredHandler hands over leadership instead.
			long timeNextKA = System.currentTimeMillis() + 300000L;
			long timeExpiredLeadership = managerDistributedArchitecture
					.getTimeTimer(Message.ELAPSED_TIMER_TLEADERSHIP.what());
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED",
					"time next tka: " + timeNextKA + " ->"
							+ UtilityDateFormatter.getCurrentDateUTCTimeFormat(timeNextKA));
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED",
					"time next tleadership: " +
							timeExpiredLeadership + " ->"
							+ UtilityDateFormatter.getCurrentDateUTCTimeFormat(timeExpiredLeadership));

			if (timeNextKA < timeExpiredLeadership) {
				MessageSender.sendDelayedMessage(
						managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TKA.toString(), 300000,
						Message.ELAPSED_TIMER_TKA.what(), null);
			}

			// Authorization is rechecked on every keep-alive round the leader completes.
			managerDistributedArchitecture.checkAuthorizedOnServer();

		}

		@Override
		protected void runSlave(Bundle bundle) {
			// A working non-leader takes its keep-alive timer as the point to expect the leader:
			// it arms a TLM2 wait computed for the current leader and enters
			// STATE_WAITING_LEADER_REPLY. AllAcknowledgedMessageReceivedHandler returns it to
			// STATE_WORKING, and in that state LeaderMessage2TimerExpiredHandler makes this app
			// leader.
			if (managerDistributedArchitecture.getState() == State.STATE_WORKING) {
				MessageSender.sendDelayedMessage(
						managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TLM2.toString(),
						TLM2(managerDistributedArchitecture,
								managerDistributedArchitecture.getLeader()),
						Message.ELAPSED_TIMER_TLM2.what(), null);
				managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_REPLY);
			}

		}

	}

	protected static class LabelTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			runCommon(bundle);

		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon(bundle);
		}

		private void runCommon(Bundle bundle) {
			// Applies the LABEL string carried in the timer's bundle for either role, passing true
			// as setLabel's second argument.
			managerDistributedArchitecture.setLabel(
					bundle.getString(Parameter.LABEL.toString()), true);

		}

	}

	protected static class LeaderMessage2TimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {

		}

		@Override
		protected void runSlave(Bundle bundle) {

			// Acts only in STATE_WAITING_LEADER_REPLY, that is, when the expected leader did not
			// answer in time, so this app takes leadership itself.
			if (managerDistributedArchitecture.getState() != State.STATE_WAITING_LEADER_REPLY)
				return;

			// Builds the ACK map from pending hellos, mapping each app id to its hello's sequence
			// number (element 0), while the App in element 1 joins the topology. The leader
			// broadcast carries that map, so a joining app that finds its id in ACK moves to
			// STATE_WORKING in LeaderMessageReceivedHandler.
			HashMap<String, Integer> ack = new HashMap<String, Integer>();

			for (String id : managerDistributedArchitecture.getUnAknowledge().keySet()) {
				ack.put(id, (Integer) (managerDistributedArchitecture.getUnAknowledge().get(id))[0]);
				managerDistributedArchitecture.addToTopology((App) (managerDistributedArchitecture.getUnAknowledge()
						.get(id))[1]);
			}

			managerDistributedArchitecture.resetUnacknowledged();
			MessageSender.sendLeaderBroadcast(managerDistributedArchitecture, ack);
			// A new leader arms its keep-alive timer at 300000 ms (five minutes). Every path into
			// STATE_LEADERSHIP in these handlers does the same, except
			// StartLeaderMessageReceivedHandler.
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TKA.toString(), 300000,
					Message.ELAPSED_TIMER_TKA.what(), null);
			managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);

		}
	}

	protected static class SyncTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {

			// The leader only logs a sync-timer expiry and changes nothing.
			UtilityLogger.logW(context, "DISTRIBUTED", "Remove timer; timer sync received in Leader state");
		}

		@Override
		protected void runSlave(Bundle bundle) {

			// Fires 15000 ms after a hello. In STATE_SYNC nothing has moved the app out of sync,
			// so it declares itself leader and arms the keep-alive timer. In STATE_WAITING_ACK a
			// peer answered without acknowledging this app, so the hello is repeated with a fresh
			// timer. Other states only log.
			if (managerDistributedArchitecture.getState() == State.STATE_SYNC) {
				MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
				managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TKA.toString(), 300000,
						Message.ELAPSED_TIMER_TKA.what(), null);
			} else if (managerDistributedArchitecture.getState() == State.STATE_WAITING_ACK) {
				MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
						Message.ELAPSED_TIMER_TSYNC.what(), null);
				managerDistributedArchitecture.setState(State.STATE_SYNC);
			} else {
				UtilityLogger.logW(
						context,
						"DISTRIBUTED",
						"Remove timer; timer sync received in state"
								+ managerDistributedArchitecture.getState());
			}
		}
	}

	protected static class CheckAppIdValidityTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// NO HANDLING FOR NOW
		}

		@Override
		protected void runSlave(Bundle bundle) {
			// A non-leader re-runs the app-id validity check with a new
			// AppIdValidationResultReceiver from the service; the leader does nothing.
			managerDistributedArchitecture.getWeldaTorService().checkAppIdValidity(
					managerDistributedArchitecture.getWeldaTorService().new AppIdValidationResultReceiver());
		}
	}

	protected static class AuthorizationLostMessageReceivedHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			// A leader that loses authorization first names a successor from the topology with
			// getNextLeader and announces it. It then removes queued AUTHORIZATION_LOSTS messages,
			// says bye-bye and stops in STATE_NOT_AUTHORIZED. A non-leader only says bye-bye and
			// stops.
			String nextLeader = getNextLeader(managerDistributedArchitecture.getAppId(),
					managerDistributedArchitecture.getTopology());
			MessageSender.sendNewLeaderBroacast(managerDistributedArchitecture, nextLeader);

			managerDistributedArchitecture.removeMessage(Message.AUTHORIZATION_LOSTS.what());
			MessageSender.sendByeByeBroadcast(managerDistributedArchitecture);
			managerDistributedArchitecture.setState(State.STATE_NOT_AUTHORIZED);

		}

		@Override
		protected void runSlave(Bundle bundle) {
			MessageSender.sendByeByeBroadcast(managerDistributedArchitecture);
			managerDistributedArchitecture.setState(State.STATE_NOT_AUTHORIZED);

		}
	}

	protected static class BetterNetworkTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		private void runCommon() {
			// Finalizes the pending detection only if the position manager is still in
			// STATE_WAITING_BETTER_NETWORK. In any other low-level state the expiry is logged as
			// an error and ignored, so a late timer cannot end a detection that has moved on.
			if (managerDistributedArchitecture.getPositionManager().getLLState() != LowLevelState.STATE_WAITING_BETTER_NETWORK) {
				UtilityLogger.logE(context, "POSITIONING",
						"Timer " + Message.ELAPSED_TIMER_WAITING_BETTER_NETWORK + "expired while in state " + managerDistributedArchitecture.getPositionManager().getLLState());
			} else {
				UtilityLogger.logI(
						managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"POSITIONING",
						"Timer for waiting for a better NETWORK position is expired. Finilizing detection");
				managerDistributedArchitecture.getPositionManager().finalizePositionDetection();
			}

		}
	}

	protected static class FirstNetworkTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		private void runCommon() {

			// Applies the same stale-timer guard for STATE_WAITING_FIRST_NETWORK.
			if (managerDistributedArchitecture.getPositionManager().getLLState() != LowLevelState.STATE_WAITING_FIRST_NETWORK) {
				UtilityLogger.logE(context, "POSITIONING",
						"Timer " + Message.ELAPSED_TIMER_WAITING_FIRST_NETWORK + "expired while in state " + managerDistributedArchitecture.getPositionManager().getLLState());
			} else {
				LocationManager locationManager = (LocationManager) managerDistributedArchitecture.getWeldaTorService()
						.getSystemService(Context.LOCATION_SERVICE);
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"POSITIONING", "No NETWORK position received.");

				// No network fix arrived in time. With the GPS provider enabled and gpsActivable
				// true, detection moves to STATE_WAITING_FIRST_GPS, registers the GPS provider and
				// allows 15000 ms for a fix; otherwise detection is finalized at once.
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					if (managerDistributedArchitecture.getPositionManager().gpsActivable()) {

						UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
								"POSITIONING", "Opening GPS");
						managerDistributedArchitecture.getPositionManager().setState(
								LowLevelState.STATE_WAITING_FIRST_GPS);
						managerDistributedArchitecture.getPositionManager()
								.registerProvider(LocationManager.GPS_PROVIDER);
						MessageSender.sendDelayedMessage(managerDistributedArchitecture,
								Message.ELAPSED_TIMER_WAITING_FIRST_GPS.toString(),
								15000,
								Message.ELAPSED_TIMER_WAITING_FIRST_GPS.what(), null);
					} else {
						UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
								"POSITIONING",
								"GPS not activable. Now calling betstLocation() but no accurate position has been received");
						managerDistributedArchitecture.getPositionManager().finalizePositionDetection();

					}
				} else {
					UtilityLogger
							.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
									"POSITIONING",
									"GPS provider not available. Now calling betstLocation() but no accurate position has been received");
					managerDistributedArchitecture.getPositionManager().finalizePositionDetection();
				}
			}

		}

	}

	protected static class FirstGpsTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		/**
		 * Unlike the network timers, this one checks no low-level state: its expiry finalizes
		 * detection whatever state the position manager is in.
		 */
		private void runCommon() {
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(), "POSITIONING",
					"No GPS position received. Now calling betstLocation()");

			managerDistributedArchitecture.getPositionManager().finalizePositionDetection();
		}

	}

	protected static class OtherGpsTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		/**
		 * Also finalizes detection without checking the position manager's state.
		 */
		private void runCommon() {
			UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(), "POSITIONING",
					"Time for receiving other GPS position is expired. Now calling betstLocation()");

			managerDistributedArchitecture.getPositionManager().finalizePositionDetection();
		}

	}

	protected static class TopologyChangedMessageReceivedHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			// The leader recomputes the tracking parameter, schedules the next position detection
			// after the delay nextTime returns for the cached location, and rechecks server
			// authorization; non-leaders ignore topology changes.
			managerDistributedArchitecture.setTrackingParameter(managerDistributedArchitecture
					.computeTrackingParameter());
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_GET_POSITION.toString(), managerDistributedArchitecture.getPositionManager()
							.nextTime(managerDistributedArchitecture.getCachedLocation()),
					Message.ELAPSED_TIMER_GET_POSITION.what(), null);
			managerDistributedArchitecture.checkAuthorizedOnServer();
		}

		@Override
		protected void runSlave(Bundle bundle) {

		}
	}

	protected static class NewLeaderMessageReceivedHandler extends BroadcastMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			// Leader and non-leader handle a NEW_LEADER announcement the same way.
			runSlave(bundle);
		}

		@Override
		protected void runSlave(Bundle bundle) {

			UtilityLogger.logI(
					managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED",
					managerDistributedArchitecture.getAppId() + " -> new leader message received in state: "
							+ managerDistributedArchitecture.getState().toString());

			// Only apps already in the group (working, waiting for the leader, or leading) react;
			// joining or syncing apps ignore the announcement.
			if ((managerDistributedArchitecture.getState() == State.STATE_WORKING)
					|| (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_REPLY)
					|| (managerDistributedArchitecture.getState() == State.STATE_LEADERSHIP)) {

				String nextLeader = bundle.getString(Parameter.NEW_LEADER.toString());
				UtilityLogger.logI(
						managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"DISTRIBUTED",
						"the next leader in the message is: " + nextLeader);

				// If this app is the one named, it records itself as leader, broadcasts a leader
				// message carrying the announcer's id and sequence number, and arms the keep-alive
				// timer. Otherwise it records the named app as leader and waits a TLM2 span for it
				// in STATE_WAITING_LEADER_REPLY.
				if (nextLeader.equals(managerDistributedArchitecture.getAppId())) {
					UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED",
							"I'm the LEADER!!!");
					managerDistributedArchitecture.setLeader(managerDistributedArchitecture.getAppId());
					managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);
					MessageSender.sendLeaderBroadcast(managerDistributedArchitecture,
							bundle.getString(Parameter.SENDER_ID.toString()), bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()));
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TKA.toString(),
							300000,
							Message.ELAPSED_TIMER_TKA.what(),
							null);
				} else {
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TLM2.toString(),
							TLM2(managerDistributedArchitecture, nextLeader),
							Message.ELAPSED_TIMER_TLM2.what(), null);
					managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_REPLY);
					managerDistributedArchitecture.setLeader(nextLeader);
				}
			}
		}
	}

	protected static class LeaderMessageReceivedHandler extends BroadcastMessageReceivedHandler {
		/**
		 * The state checks below are separate ifs, not else-ifs, so one leader message can
		 * cascade. In STATE_SYNC with this app's id in ACK, the state becomes STATE_WORKING, and
		 * the working block at the end then parses the topology and sends a keep-alive in the same
		 * call.
		 */
		@Override
		protected void runSlave(Bundle bundle) {

			Gson gson = new Gson();
			@SuppressWarnings("unchecked")
			Map<String, Integer> ack = (Map<String, Integer>) bundle.getSerializable(Parameter.ACK.toString());
			// A leader message without ACK is treated as an empty map, so a syncing app moves to
			// STATE_WAITING_ACK rather than to STATE_WORKING.
			if (ack == null)
				ack = new HashMap<String, Integer>();

			if (managerDistributedArchitecture.getState() == State.STATE_SYNC) {

				if (ack.containsKey(managerDistributedArchitecture.getAppId())) {
					managerDistributedArchitecture.setState(State.STATE_WORKING);
				} else {
					managerDistributedArchitecture.setState(State.STATE_WAITING_ACK);
				}
			}

			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_ACK) {
				if (ack.containsKey(managerDistributedArchitecture.getAppId())) {
					managerDistributedArchitecture.setState(State.STATE_WORKING);
				}
			}

			// A leader message ends the election wait: the pending ELAPSED_TIMER_TLM is removed so
			// the election timeout cannot fire, and the app starts working, which the block at the
			// end then acts on.
			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_ELECTION) {
				managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TLM.what());
				managerDistributedArchitecture.setState(State.STATE_WORKING);
			}

			// While waiting for the leader, a leader message from an acknowledged sender passes
			// the whole bundle to aknowledgeAll.
			if (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_REPLY) {
				String senderId = bundle.getString(Parameter.SENDER_ID.toString());

				if (managerDistributedArchitecture.isAknowledged(senderId))
					aknowledgeAll(managerDistributedArchitecture, bundle);
			}

			if (managerDistributedArchitecture.getState() == State.STATE_WORKING) {

				// TOPOLOGY is a JSON map from app id to App, decoded by Gson through a TypeToken
				// so the generic value type is kept. A missing topology is logged. A topology
				// without this app's id makes it rejoin with hello and the sync timer. Otherwise
				// the local topology is updated from the bundle, a keep-alive is sent and the
				// 300000 ms keep-alive timer is armed.
				Type topologyType = new TypeToken<Map<String, App>>() {
				}.getType();
				Map<String, App> topology = gson.fromJson(bundle.getString(Parameter.TOPOLOGY.toString()),
						topologyType);

				if (topology == null) {
					UtilityLogger.logE(context, "DISTRIBUTED", "Null topology in leader message");
				} else if (!topology.containsKey(managerDistributedArchitecture.getAppId())) {
					UtilityLogger.logW(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED", "I'm not in the topology of Leader Message. Sending Hello");
					MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
							Message.ELAPSED_TIMER_TSYNC.what(), null);
					managerDistributedArchitecture.setState(State.STATE_SYNC);
				} else {
					updateTopology(managerDistributedArchitecture, bundle);
					MessageSender.sendKeepAliveBroadcast(managerDistributedArchitecture);
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TKA.toString(), 300000,
							Message.ELAPSED_TIMER_TKA.what(), null);
				}
			}
		}

		@Override
		protected void runLeader(Bundle bundle) {
			// Two leaders meet, and the lexicographically larger app id wins. With this app "b", a
			// sender "a" ("a".compareTo("b") < 0) gets a fresh leader broadcast and the keep-alive
			// timer is rearmed. A sender "c" is announced as new leader, and this app waits for it
			// in STATE_WAITING_LEADER_REPLY. An equal id changes nothing.
			String senderId = bundle.getString(Parameter.SENDER_ID.toString());
			if (senderId.compareTo(managerDistributedArchitecture.getAppId()) < 0) {
				MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TKA.toString(), 300000,
						Message.ELAPSED_TIMER_TKA.what(), null);

			} else if (senderId.compareTo(managerDistributedArchitecture.getAppId()) > 0) {
				String nextLeader = bundle.getString(Parameter.SENDER_ID.toString());
				MessageSender.sendNewLeaderBroacast(managerDistributedArchitecture, nextLeader);
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TLM2.toString(),
						TLM2(managerDistributedArchitecture, nextLeader),
						Message.ELAPSED_TIMER_TLM2.what(), null);
				managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_REPLY);
			}
		}
	}

	protected static class LeaderMessageTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
		}

		@Override
		protected void runSlave(Bundle bundle) {
			// The election wait expired without any leader message, so this app broadcasts itself
			// as leader, arms the keep-alive timer and enters STATE_LEADERSHIP.
			if (managerDistributedArchitecture.getState() != State.STATE_WAITING_LEADER_ELECTION)
				return;

			MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TKA.toString(), 300000,
					Message.ELAPSED_TIMER_TKA.what(), null);

			managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);

		}
	}
	
	
	protected static class HelloMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		/**
		 * What a hello does depends on the state. In STATE_SYNC the sender is answered directly
		 * with a sync. In STATE_WORKING, STATE_WAITING_LEADER_ELECTION and STATE_WAITING_SYNC it
		 * is queued as unacknowledged and answered later. Other states ignore it.
		 */
		@Override
		protected void runSlave(Bundle bundle) {

			if (managerDistributedArchitecture.getState() == State.STATE_SYNC) {
				String sender = bundle.getString(Parameter.SENDER_ID.toString());
				// A hello from a larger app id stops this app's own sync timeout, so it will not
				// declare itself leader, and it waits for an election instead: with own "b" and
				// sender "c", "c".compareTo("b") > 0. A smaller sender leaves the sync timer
				// running. In both cases the sender is then added and answered below.
				if (sender.compareTo(managerDistributedArchitecture.getAppId()) > 0) {
					managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TSYNC.what());
					managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_ELECTION);
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TLM.toString(),
							TLM(managerDistributedArchitecture, null), Message.ELAPSED_TIMER_TLM.what(), null);
				}

				Gson gson = new Gson();
				// APP_INFO carries the sender's App as JSON; if Gson yields null, the hello is
				// only logged and not answered.
				App app = gson.fromJson(bundle.getString(Parameter.APP_INFO.toString()),
						App.class);

				if (app == null) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService(), "DISTRIBUTED", "error in getting APP_INFO from json");
				} else {
					managerDistributedArchitecture.addToTopology(app);
					// The sync reply is addressed to the sender and echoes its sequence number.
					MessageSender.sendSyncBroadcast(managerDistributedArchitecture, sender,
							bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()));
				}
			} else if (managerDistributedArchitecture.getState() == State.STATE_WORKING) {
				Gson gson = new Gson();
				App app = gson.fromJson(bundle.getString(Parameter.APP_INFO.toString()),
						App.class);
				if (app == null) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService(), "DISTRIBUTED", "error in getting APP_INFO from json");
				} else {
					// A working app does not answer a hello itself. It stores the sequence number
					// and App as unacknowledged, cancels its keep-alive timer and waits for the
					// leader's reply under a TLM2 wait. In that state,
					// LeaderMessage2TimerExpiredHandler answers these entries while taking
					// leadership.
					managerDistributedArchitecture.addUnAknowledge(
							bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()), app);

					managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TKA.what());
					managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_REPLY);
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TLM2.toString(),
							TLM2(managerDistributedArchitecture, managerDistributedArchitecture.getLeader()),
							Message.ELAPSED_TIMER_TLM2.what(), null);
				}
			} else if (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_ELECTION) {
				Gson gson = new Gson();
				App app = gson.fromJson(bundle.getString(Parameter.APP_INFO.toString()),
						App.class);
				if (app == null) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService(), "DISTRIBUTED", "error in getting APP_INFO from json");
				} else {
					// During an election wait, a hello drops the election timer and switches the
					// app to STATE_WAITING_SYNC under a TAM wait. In that state,
					// AckMessageTimerExpiredHandler answers the queued hellos.
					managerDistributedArchitecture.addUnAknowledge(
							bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()), app);

					managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TLM.what());
					managerDistributedArchitecture.setState(State.STATE_WAITING_SYNC);
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TAM.toString(),
							TAM(managerDistributedArchitecture, null), Message.ELAPSED_TIMER_TAM.what(), null);
				}
			} else if (managerDistributedArchitecture.getState() == State.STATE_WAITING_SYNC) {
				Gson gson = new Gson();
				App app = gson.fromJson(bundle.getString(Parameter.APP_INFO.toString()),
						App.class);
				if (app == null) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService(), "DISTRIBUTED", "error in getting APP_INFO from json");
				} else {
					// Further hellos in STATE_WAITING_SYNC are only queued; no timer is touched.
					managerDistributedArchitecture.addUnAknowledge(
							bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()), app);
				}
			}
		}

		@Override
		protected void runLeader(Bundle bundle) {
			// The leader answers a hello only in STATE_LEADERSHIP: it adds the App to its
			// topology, sends a leader message acknowledging the sender's id and sequence number,
			// and rearms the keep-alive timer. Unlike KeepAliveTimerExpiredHandler, the times
			// computed here are only logged, and the rearm does not depend on the leadership
			// expiry.
			if (managerDistributedArchitecture.getState() == State.STATE_LEADERSHIP) {
				Gson gson = new Gson();
				App app = gson.fromJson(bundle.getString(Parameter.APP_INFO.toString()),
						App.class);
				if (app == null) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService(), "DISTRIBUTED", "error in getting APP_INFO from json");
				} else {
					managerDistributedArchitecture.addToTopology(app);
					MessageSender.sendLeaderBroadcast(managerDistributedArchitecture,
							bundle.getString(Parameter.SENDER_ID.toString()), bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()));
					long timeNextKA = System.currentTimeMillis() + 300000L;
					long timeExpiredLeadership = managerDistributedArchitecture
							.getTimeTimer(Message.ELAPSED_TIMER_TLEADERSHIP.what());
					UtilityLogger.logI(
							managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED",
							"time next tka: " + timeNextKA + " ->"
									+ UtilityDateFormatter.getCurrentDateUTCTimeFormat(timeNextKA));
					UtilityLogger.logI(
							managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED",
							"time next tleadership: " +
									timeExpiredLeadership + " ->"
									+ UtilityDateFormatter.getCurrentDateUTCTimeFormat(timeExpiredLeadership));

					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TKA.toString(),
							300000, Message.ELAPSED_TIMER_TKA.what(), null);
				}
			}
		}
	}

	protected static class LeadershipTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// Leadership passes on when its timer ends, but only in STATE_LEADERSHIP:
			// getNextLeader picks a successor from the topology and it is announced. If another
			// app is named, this app waits for it in STATE_WAITING_LEADER_REPLY. If this app is
			// named, it stays leader, broadcasts a leader message with the bundle's SENDER_ID and
			// SEQUENCE_NUMBER values, and arms the keep-alive timer.
			if (managerDistributedArchitecture.getState() != State.STATE_LEADERSHIP) {
				return;
			}

			String nextLeader = ManagerDistributedArchitecture.getNextLeader(managerDistributedArchitecture.getAppId(),
					managerDistributedArchitecture.getTopology());
			UtilityLogger.logW(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "I'm " + managerDistributedArchitecture.getAppId() + " and next leader will be: "
							+ nextLeader);
			MessageSender.sendNewLeaderBroacast(managerDistributedArchitecture, nextLeader);
			if (!nextLeader.equals(managerDistributedArchitecture.getAppId())) {
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TLM2.toString(),
						TLM2(managerDistributedArchitecture, nextLeader),
						Message.ELAPSED_TIMER_TLM2.what(), null);
				managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_REPLY);
			} else {
				managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);
				MessageSender.sendLeaderBroadcast(managerDistributedArchitecture,
						bundle.getString(Parameter.SENDER_ID.toString()), bundle.getInt(Parameter.SEQUENCE_NUMBER.toString()));

				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TKA.toString(),
						300000, Message.ELAPSED_TIMER_TKA.what(), null);
			}

		}

		@Override
		protected void runSlave(Bundle bundle) {
			// do nothing
		}

	}
	
	

	protected static class StartLeaderMessageReceivedHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			// set leadership state
			UtilityLogger.logD(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "started leader");

			// Both roles go straight to STATE_LEADERSHIP; no keep-alive timer or leader broadcast
			// is started here.
			managerDistributedArchitecture.setState(State.STATE_LEADERSHIP);

		}

		@Override
		protected void runSlave(Bundle bundle) {
			runLeader(bundle);
		}
	}

	protected static class SyncMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		/**
		 * A sync message is another app's answer to a hello; its ACK map tells whether this app's
		 * id was acknowledged, and a missing map counts as empty.
		 */
		@Override
		protected void runSlave(Bundle bundle) {

			@SuppressWarnings("unchecked")
			Map<String, Integer> ack = (Map<String, Integer>) bundle.getSerializable(Parameter.ACK.toString());
			if (ack == null)
				ack = new HashMap<String, Integer>();

			// In STATE_SYNC the two checks exclude each other. Without this app's id in ACK, it
			// waits for an acknowledgement. With it, a sender with a larger id makes this app drop
			// its sync timeout and wait for an election, and the topology is updated from the
			// bundle.
			if (managerDistributedArchitecture.getState() == State.STATE_SYNC) {

				String sender = bundle.getString(Parameter.SENDER_ID.toString());
				if (!ack.containsKey(managerDistributedArchitecture.getWeldaTorService().getAppId())) {
					managerDistributedArchitecture.setState(State.STATE_WAITING_ACK);
				}

				if (ack.containsKey(managerDistributedArchitecture.getWeldaTorService().getAppId())) {
					if (sender.compareTo(managerDistributedArchitecture.getWeldaTorService().getAppId()) > 0) {
						managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TSYNC.what());
						managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_ELECTION);
						MessageSender.sendDelayedMessage(managerDistributedArchitecture,
								Message.ELAPSED_TIMER_TLM.toString(),
								TLM(managerDistributedArchitecture, null),
								Message.ELAPSED_TIMER_TLM.what(), null);
					}
					updateTopology(managerDistributedArchitecture, bundle);
				}

			} else if (managerDistributedArchitecture.getState() == State.STATE_WAITING_ACK) {
				// In STATE_WAITING_ACK, an acknowledging sync from a larger id leads to an
				// election wait, while a smaller or equal id returns the app to STATE_SYNC with
				// its running sync timer. The topology is updated in both cases; without an
				// acknowledgement nothing changes.
				if (ack.containsKey(managerDistributedArchitecture.getAppId())) {
					if (bundle.getString(Parameter.SENDER_ID.toString())
							.compareTo(managerDistributedArchitecture.getAppId()) > 0) {

						managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TSYNC.what());
						managerDistributedArchitecture.setState(State.STATE_WAITING_LEADER_ELECTION);
						MessageSender.sendDelayedMessage(managerDistributedArchitecture,
								Message.ELAPSED_TIMER_TLM.toString(),
								TLM(managerDistributedArchitecture, null), Message.ELAPSED_TIMER_TLM.what(), null);
					} else {

						managerDistributedArchitecture.setState(State.STATE_SYNC);
					}
					updateTopology(managerDistributedArchitecture, bundle);
				}
			} else {
				// The second check below reads the state again after aknowledgeAll has run, rather
				// than reusing the state read here.
				if (managerDistributedArchitecture.getState() == State.STATE_WAITING_SYNC) {
					String sender = bundle.getString(Parameter.SENDER_ID.toString());

					if (managerDistributedArchitecture.isAknowledged(sender))
						aknowledgeAll(managerDistributedArchitecture, bundle);

				}

				// Each acknowledging sync during an election wait refreshes the topology and
				// restarts the TLM timeout, removing the old one first so only one stays queued.
				if (managerDistributedArchitecture.getState() == State.STATE_WAITING_LEADER_ELECTION
						&& ack.containsKey(managerDistributedArchitecture.getAppId())) {
					updateTopology(managerDistributedArchitecture, bundle);
					managerDistributedArchitecture.removeMessage(Message.ELAPSED_TIMER_TLM.what());
					MessageSender.sendDelayedMessage(managerDistributedArchitecture,
							Message.ELAPSED_TIMER_TLM.toString(),
							TLM(managerDistributedArchitecture, null), Message.ELAPSED_TIMER_TLM.what(), null);
				}
			}
		}

		@Override
		protected void runLeader(Bundle bundle) {
			// The leader ignores sync messages.
			return;
		}
	}

	protected static class OtherPassiveTimerExpiredHandler extends LocalMessageReceivedHandler {
		@Override
		protected void runLeader(Bundle bundle) {
			runCommon();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();
		}

		private void runCommon() {
			// Passive positions only finish a detection that is still in progress: in high-level
			// STATE_WORKING the expiry is logged and ignored; otherwise detection is finalized.
			if (managerDistributedArchitecture.getPositionManager().getHLState() == HighLevelState.STATE_WORKING) {
				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService(), "POSITIONING",
						"Time for receiving other PASSIVE positions expired whilein working state. returning");
			} else {

				UtilityLogger.logI(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"POSITIONING", "Time for receiving other PASSIVE positions is expired. Now calling betstLocation()");

				managerDistributedArchitecture.getPositionManager().finalizePositionDetection();
			}
		}
	}

	protected static class ReRegistartionMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
		}

		@Override
		protected void runSlave(Bundle bundle) {
			UtilityLogger.logD(context, "DISTRIBUTED", "reRegistration message received");
			// New credentials are accepted only in WAITING_FOR_RE_REGISTRATION; elsewhere the
			// message is logged as unexpected. The steps follow the credential-reply path: store
			// the credentials, cancel the 180000 ms re-registration timer, and rejoin with hello.
			if (managerDistributedArchitecture.getState() != State.WAITING_FOR_RE_REGISTRATION) {
				UtilityLogger.logE(context, "DISTRIBUTED", "Unexpected ReRegistration message received");
			} else {
				String myNewId = bundle.getString(Parameter.CREDENTIAL_DEVICE_ID.toString());
				String secret = bundle.getString(Parameter.CREDENTIAL_DEVICE_SECRET.toString());
				managerDistributedArchitecture.setDeviceNewCredentials(myNewId, secret);

				managerDistributedArchitecture
						.removeMessage(Message.ELAPSED_TIMER_WAITING_FOR_RE_REGISTRATION.what());

				MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
				MessageSender.sendDelayedMessage(managerDistributedArchitecture,
						Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
						Message.ELAPSED_TIMER_TSYNC.what(), null);
				managerDistributedArchitecture.setState(State.STATE_SYNC);
			}
		}
	}

	protected static class CredentialRequestMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			runCommon(bundle);

		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon(bundle);

		}

		private void runCommon(Bundle bundle) {
			// Answers another app's credential request only when RECEIVER_ID equals this app's id
			// and this app holds a device secret and a device id other than NO_DEVICE_ID. The
			// response goes to the requester with its returning PendingIntent and VALID_APP_ID;
			// requests addressed to other apps are only logged.
			String receiverId = bundle.getString(Parameter.RECEIVER_ID.toString());

			UtilityLogger.logD(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
					"DISTRIBUTED", "Handling Message");

			if (managerDistributedArchitecture.getAppId().equals(receiverId)) {
				UtilityLogger.logD(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"DISTRIBUTED", "message addressed to me");
				if (managerDistributedArchitecture.getDeviceId().equals(ManagerDistributedArchitecture.NO_DEVICE_ID)
						|| managerDistributedArchitecture.getDeviceSecret() == null) {
					UtilityLogger.logD(
							managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"DISTRIBUTED",
							"Something went wrong: message addressed to me but I do not have credentials");
				} else {
					String senderId = bundle.getString(Parameter.SENDER_ID.toString());
					PendingIntent returningIntent = (PendingIntent) bundle.get(Parameter.RETURNING_INTENT.toString());
					String senderPackageName = bundle.getString(Parameter.SENDER_PACKAGE_NAME.toString());
					MessageSender.sendResponseCredentialBroadcast(managerDistributedArchitecture,
							senderId, senderPackageName, returningIntent, AppIdValidationResult.VALID_APP_ID);
				}
			} else {
				UtilityLogger.logD(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"DISTRIBUTED", "message NOT addressed to me");
			}

		}
	}

	protected static class CredentialsTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
		}

		@Override
		protected void runSlave(Bundle bundle) {

			// The 10000 ms credential wait ended without a valid reply. If the app is still
			// waiting, it rejoins the group with a hello and the sync timer, keeping its current
			// credentials.
			if (managerDistributedArchitecture.getState() != State.STATE_WAITING_CREDENTIAL) {
				return;
			}

			MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
					Message.ELAPSED_TIMER_TSYNC.what(), null);
			managerDistributedArchitecture.setState(State.STATE_SYNC);
		}
	}

	protected static class CredentialReplyMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			runCommon(bundle);

		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon(bundle);

		}

		protected void runCommon(Bundle bundle) {
			// copy of the message without the device secret, used only for logging
			Bundle loggableBundle = new Bundle(bundle);
			loggableBundle.remove(Parameter.CREDENTIAL_DEVICE_SECRET.toString());

			// Replies are used only while a request is outstanding; otherwise they are logged,
			// without the secret, and dropped.
			if (managerDistributedArchitecture.getState() != State.STATE_WAITING_CREDENTIAL) {
				UtilityLogger.logE(managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
						"BroadcastMessaging", "Unexpected message;" + "State: "
								+ managerDistributedArchitecture.getState().toString() + "; Message: "
								+ UtilityPrintBundle.getBundleContent(loggableBundle));
				return;

			} else {
				UtilityLogger.logI(context, "Intent", UtilityPrintBundle.getBundleContent(loggableBundle));
				// The reply must echo the token stored by requestCredential. On a mismatch both
				// tokens are logged and onInvalidToken leaves the state at
				// STATE_WAITING_CREDENTIAL, so a later matching reply or the credentials timer
				// still ends the exchange.
				if (!bundle.getString(Parameter.TOKEN.toString()).equals(
						managerDistributedArchitecture.getCredentialRequestToken())) {
					UtilityLogger.logE(
							managerDistributedArchitecture.getWeldaTorService().getApplicationContext(),
							"BroadcastMessaging",
							"Invalid token;" + "sent token: "
									+ managerDistributedArchitecture.getCredentialRequestToken()
									+ "; received token: " + bundle.getString(Parameter.TOKEN.toString()));
					onInvalidToken(bundle);
				} else
					onValidResponse(bundle);

			}

		}

		/**
		 * Stores the new device id and secret and cancels the credentials timeout so it cannot
		 * restart the join, then rejoins with hello, the 15000 ms sync timer and STATE_SYNC.
		 */
		private static void onValidResponse(Bundle bundle) {
			String myNewId = bundle.getString(Parameter.CREDENTIAL_DEVICE_ID.toString());
			String secret = bundle.getString(Parameter.CREDENTIAL_DEVICE_SECRET.toString());
			managerDistributedArchitecture.setDeviceNewCredentials(myNewId, secret);

			managerDistributedArchitecture
					.removeMessage(Message.ELAPSED_TIMER_CREDENTIALS.what());

			MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
					Message.ELAPSED_TIMER_TSYNC.what(), null);
			managerDistributedArchitecture.setState(State.STATE_SYNC);
		}

		private static void onInvalidToken(Bundle bundle) {

		}

	}

	protected static class ByeByeMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// Only in STATE_LEADERSHIP does the leader drop the departing sender from its
			// topology, then publish the result with a leader broadcast and a rearmed keep-alive
			// timer. A non-leader removes the sender in any state.
			String senderId = bundle.getString(Parameter.SENDER_ID.toString());
			if (managerDistributedArchitecture.getState() != State.STATE_LEADERSHIP)
				return;

			managerDistributedArchitecture.removeFromTopology(senderId);
			MessageSender.sendLeaderBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TKA.toString(), 300000,
					Message.ELAPSED_TIMER_TKA.what(), null);
		}

		@Override
		protected void runSlave(Bundle bundle) {
			String senderId = bundle.getString(Parameter.SENDER_ID.toString());
			managerDistributedArchitecture.removeFromTopology(senderId);
		}
	}

	protected static class ReRegistartionRequestMessageReceivedHandler extends BroadcastMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// Both roles move to WAITING_FOR_RE_REGISTRATION and reset their credentials. The
			// leader then calls reRegister, while a non-leader waits up to 180000 ms (three
			// minutes) for the MESSAGE_RE_REGISTRATION that the broadcast gate lets through in
			// that state.
			runCommon();
			managerDistributedArchitecture.reRegister();
		}

		@Override
		protected void runSlave(Bundle bundle) {
			runCommon();

			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_WAITING_FOR_RE_REGISTRATION.toString(), 180000,
					Message.ELAPSED_TIMER_WAITING_FOR_RE_REGISTRATION.what(), null);
		}

		private void runCommon() {
			managerDistributedArchitecture.setState(State.WAITING_FOR_RE_REGISTRATION);

			managerDistributedArchitecture.resetCredentialForReRegistration();

		}
	}

	protected static class ReRegistartionTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {

		}

		@Override
		protected void runSlave(Bundle bundle) {
			// If no re-registration credentials arrived during the wait, the app rejoins with a
			// hello; in any other state the timer is ignored.
			if (managerDistributedArchitecture.getState() != State.WAITING_FOR_RE_REGISTRATION) {
				return;
			}

			MessageSender.sendHelloBroadcast(managerDistributedArchitecture);
			MessageSender.sendDelayedMessage(managerDistributedArchitecture,
					Message.ELAPSED_TIMER_TSYNC.toString(), 15000,
					Message.ELAPSED_TIMER_TSYNC.what(), null);
			managerDistributedArchitecture.setState(State.STATE_SYNC);
		}
	}

	protected static class GetPositionTimerExpiredHandler extends LocalMessageReceivedHandler {

		@Override
		protected void runLeader(Bundle bundle) {
			// The leader flags the detection as periodic before requesting a position; non-leaders
			// do nothing.
			managerDistributedArchitecture.getWeldaTorService().setDetectingPeriodicPosition(true);
			managerDistributedArchitecture.getPositionManager().getPosition();
		}

		@Override
		protected void runSlave(Bundle bundle) {

		}
	}
}
