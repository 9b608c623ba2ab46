package com.weldator.android;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Bundle;

import java.util.HashMap;

/**
 *Enumeration which identifies the type of messages and provides them with ids and fields they refer to
 */
enum Message
{
	/**
	 * commands to be executed by the system
	 */
	START(7, true),
	ALL_AKNOWLEDGED(8, true),
	AUTHORIZATION_LOSTS(9, true),
	START_LEADER(10, true),
	TOPOLOGY_CHANGED(22, true),
	PARAMETERS_CHANGED(23, true),

	/**
	 * Cloud Messages
	 */
	MESSAGE_RE_REGISTRATION_REQUEST(38, false),
	MESSAGE_RE_REGISTRATION(39, false),

	/**
	 * GCM registration
	 */
	GCM_REGISTRATION_RESULT(35, true, Parameter.GCM_RESULT_CODE),

	/**
	 * Scheduled messages
	 */
	ELAPSED_TIMER_GCM_CHECK(36, true),
	ELAPSED_TIMER_WAITING_FIRST_NETWORK(27, true),       // Waiting for the first network location
	ELAPSED_TIMER_WAITING_FIRST_GPS(28, true),           // Waiting for the first GPS location
	ELAPSED_TIMER_WAITING_OTHER_GPS(29, true),           // Waiting for another GPS location
	ELAPSED_TIMER_WAITING_BETTER_NETWORK(30, true),      // Waiting for a better network location
	ELAPSED_TIMER_WAITING_OTHER_PASSIVE(32, true),       // Waiting for another passive location
	ELAPSED_TIMER_GET_POSITION(14, true),               // Basic timer to enable location retrieval
	ELAPSED_TIMER_TSYNC(15, true),                // timer associated to the tsync interval of time
	ELAPSED_TIMER_TKA(16, true),                // timer associated to the tka interval of time
	ELAPSED_TIMER_TLM(17, true),                // timer associated to the tlm interval of time
	ELAPSED_TIMER_TLM2(18, true),                // timer associated to the second tlm interval of time
	ELAPSED_TIMER_TAM(19, true),                // timer associated to the tam interval of time
	ELAPSED_TIMER_TLEADERSHIP(20, true),                // timer associated to the tLeadership interval of time
	ELAPSED_TIMER_CREDENTIALS(21, true),                // timer associated to the credentials interval of time
	ELAPSED_TIMER_TRYING_SENDING_POSITIONS(33, true),    // timer associated to retries of sending positions
	ELAPSED_TIMER_CHECKING_APP_ID_VALIDITY(34, true),    // timer set to check the validity of the app id
	ELAPSED_TIMER_WAITING_FOR_RE_REGISTRATION(40, true),    // timer set while waiting for the re-registration
	ELAPSED_TIMER_SET_LABLE(41, true, Parameter.LABEL),    // timer to set the label

	/**
	 * messages coming from/to other devices/AS
	 */
	MESSAGE_HELLO(1, false, Parameter.APP_INFO),
	MESSAGE_SYNC(2, false, Parameter.ACK),
	MESSAGE_LEADER(3, false, Parameter.TOPOLOGY),
	MESSAGE_KEEP_ALIVE(4, false),
	MESSAGE_NEW_LEADER(5, false, Parameter.NEW_LEADER),
	MESSAGE_BYE_BYE(6, false),
	MESSAGE_NEW_LOCATION(11, false, Parameter.NEW_LOCATION),
	MESSAGE_REQUEST_CREDENTIALS(12, false, Parameter.RECEIVER_ID),
   	  MESSAGE_RESPONSE_CREDENTIALS(13, false, Parameter.RECEIVER_ID, Parameter.TOKEN,
									   Parameter.CREDENTIAL_RESPONSE_CODE, Parameter.CREDENTIAL_DEVICE_ID,
									   Parameter.CREDENTIAL_DEVICE_SECRET),
	MESSAGE_AUTHORIZATION_TO_BE_CHECKED(24, false),

	MESSAGE_NEW_IID_TOKEN(42, true);

	/**
	 * References to messages parameters common to all the messages
	 */
	protected final static Parameter[] COMMON_HEADER = { Parameter.VERSION, Parameter.SENDER_ID,
														 Parameter.SENDER_PACKAGE_NAME, Parameter.SEQUENCE_NUMBER,
														 Parameter.DEVICE_ID, Parameter.LOCAL, Parameter.TYPE };

	/**
	 * Message identifier
	 */
	private final int classReference;

	/**
	 * True if the message is a local one.
	 */
	private final boolean local;

	/**
	 * Message parameters
	 */
	private final Parameter[] messageSpecificParameters;

    /**
     * Creates the Message with its identifier and parameters
     * @param classReference
     * @param local
     * @param parameters
     */
	Message(final int classReference, final boolean local, final Parameter... parameters)
	{
		this.classReference = classReference;
		this.local = local;
		this.messageSpecificParameters = parameters;
	}

	/**
	 * Return the identifier of the message subtype.
	 * @return
	 */
	protected int what()
	{
		return classReference;
	}

	/**
	 * Return true if the message is a local one.
	 * @return
	 */
	protected boolean isLocal()
	{
		return local;
	}

    /**
     * Check if the message received corresponds to a valid one according to its type
     * @param data
     * @return
     */
	protected boolean isCorrect(final Bundle data)
	{
		boolean local = data.getBoolean(Parameter.LOCAL.toString());
		if (local != this.local)
			{
			return false;
			}

		for (final Parameter par : messageSpecificParameters)
		{
			if (!data.containsKey(par.toString())) {
				return false;
			}

			Object parValue = data.get(par.toString());
			if (parValue == null) {
				if (par.isNullAllowed) {
					return true;
				} else {
					return false;
				}
			}
			if (data.get(par.toString()).getClass().getName().equals(par.getType())) {
				continue;
			} else {
				return false;
			}
		}

		return true;
    }

    /**
     * get a reference to the class which should handle this event
     * @return
     */
	@SuppressWarnings("rawtypes")
	protected ManagerEvents.IEventHandler getManagingClass()
	{
		switch(classReference)
		{
		case 1 :
			return new ManagerEvents.HelloMessageReceivedHandler();
		case 2 :
			return new ManagerEvents.SyncMessageReceivedHandler();
		case 3 :
			return new ManagerEvents.LeaderMessageReceivedHandler();
		case 4 :
			return new ManagerEvents.KeepAliveMessageReceivedHandler();
		case 5 :
			return new ManagerEvents.NewLeaderMessageReceivedHandler();
		case 6 :
			return new ManagerEvents.ByeByeMessageReceivedHandler();
		case 7 :
			return new ManagerEvents.StartMessageReceivedHandler();
		case 8 : 
			return new ManagerEvents.AllAcknowledgedMessageReceivedHandler();
		case 9 :
			return new ManagerEvents.AuthorizationLostMessageReceivedHandler();
		case 10:
			return new ManagerEvents.StartLeaderMessageReceivedHandler();
		case 11:
			return new ManagerEvents.NewLocationMessageReceivedHandler();
		case 12:
			return new ManagerEvents.CredentialRequestMessageReceivedHandler();
		case 13:
			return new ManagerEvents.CredentialReplyMessageReceivedHandler();
		case 14:
			return new ManagerEvents.GetPositionTimerExpiredHandler();
		case 15:
			return new ManagerEvents.SyncTimerExpiredHandler();
		case 16:
			return new ManagerEvents.KeepAliveTimerExpiredHandler();
		case 17:
			return new ManagerEvents.LeaderMessageTimerExpiredHandler();
		case 18:
			return new ManagerEvents.LeaderMessage2TimerExpiredHandler();
		case 19:
			return new ManagerEvents.AckMessageTimerExpiredHandler();
		case 20:
			return new ManagerEvents.LeadershipTimerExpiredHandler();
		case 21:
			return new ManagerEvents.CredentialsTimerExpiredHandler();
		case 22:
			return new ManagerEvents.TopologyChangedMessageReceivedHandler();
		case 23:
			return new ManagerEvents.ParametersChangedMessageReceivedHandler();
		case 24:
			return new ManagerEvents.AuthorizationToBeCheckedMessageReceivedHandler();
		case 27:
			return new ManagerEvents.FirstNetworkTimerExpiredHandler();
		case 28:
			return new ManagerEvents.FirstGpsTimerExpiredHandler();
		case 29:
			return new ManagerEvents.OtherGpsTimerExpiredHandler();
		case 30:
			return new ManagerEvents.BetterNetworkTimerExpiredHandler();
		case 32:
			return new ManagerEvents.OtherPassiveTimerExpiredHandler();
		case 33:
			return new ManagerEvents.SendPositionsTimerExpiredHandler();
		case 34:
			return new ManagerEvents.CheckAppIdValidityTimerExpiredHandler();
		case 35:
			return new ManagerEvents.GCMresultHandler();
		case 36:
			return new ManagerEvents.GCMtimerExpiredHandler();
		case 38:
			return new ManagerEvents.ReRegistartionRequestMessageReceivedHandler();
		case 39:
			return new ManagerEvents.ReRegistartionMessageReceivedHandler();
		case 40:
			return new ManagerEvents.ReRegistartionTimerExpiredHandler();
		case 41:
			return new ManagerEvents.LabelTimerExpiredHandler();
		case 42:
			return new ManagerEvents.IidTokenRefreshHandler();
		default:
			return null;
		}

	}

	/**
	 * Parameters allowed inside messages
	 */
	enum Parameter
	{
		VERSION(Double.class.getName(), false),
		SENDER_ID(String.class.getName(), false),
		SENDER_PACKAGE_NAME(String.class.getName(), false),
		DEVICE_ID(String.class.getName(), false),
		SEQUENCE_NUMBER(Integer.class.getName(), false),
		TYPE(String.class.getName(), false),
		LOCAL(Boolean.class.getName(), false),

		UPDATE_SPACE_INTERVAL(Integer.class.getName(), false),
		ALIAS(String.class.getName(), false),
		PUSH_ID(String.class.getName(), false),

		TOPOLOGY(String.class.getName(), false),
		ACK(HashMap.class.getName(), false),
		NEW_LEADER(String.class.getName(), false),
		NEW_LOCATION(Location.class.getName(), false),
		RECEIVER_ID(String.class.getName(), false),
		RECEIVER_PACKAGE_NAME(String.class.getName(), false),
		CREDENTIAL_DEVICE_ID(String.class.getName(), false),
		CREDENTIAL_DEVICE_SECRET(String.class.getName(), false),
		EXPLICIT_POSITION_COUNTER(Integer.class.getName(), false),
		IMPLICIT_POSITION_COUNTER(Integer.class.getName(), false),
		RETURNING_INTENT(PendingIntent.class.getName(), false),
		CREDENTIAL_RESPONSE_CODE(Integer.class.getName(), false),
		TOKEN(String.class.getName(), false),
		GCM_RESULT_CODE(Integer.class.getName(), false),
		LABEL(String.class.getName(), true),
		APP_INFO(String.class.getName(), false),
		GCM_SENDER_ID(String.class.getName(), true);
		
		private String type;
		private boolean isNullAllowed;

		Parameter(String type, boolean isNullAllowed){
			this.type = type;
			this.isNullAllowed = isNullAllowed;
		}

		/**
		 * Get the java type representing the parameter (e.g. java.lang.Integer)
		 * @return
		 */
		protected String getType() {
			return type;
		}
	}
}
