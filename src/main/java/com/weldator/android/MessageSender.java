package com.weldator.android;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

/** 
 * Class that is in charge of the broadcast messages sent to neighbors. 
 * This class contains the methods that send the specific messages relative to the distribution protocol.</br>
 * <p>Moreover, this class send messages containing the following information:</p>
 * <ul>
 * <li><b>Version</b>: the library version number.</li>
 * <li><b>Sender id</b>: the application id of the message sender.</li>
 * <li><b>Sender package name</b>: the application package of the message sender.</li>
 * <li><b>Sequence number</b>: the sequence number for this message.</li>
 * <li><b>Device id</b>: the device id of the message sender.</li>
 * <li><b>Is local message</b></li>
 * <li><b>Type of message</b></li>
 * </ul>
 * @see EnumCostants#VERSION_NUMBER
 */ 
class MessageSender {
	
	
	/**
	 * This method sends a {@link Message}. 
	 * <p>It places a set of information (Extras) inside a Bundle and put it 
	 * as an extra inside the Intent.</p>
	 * @param manager instance of {@link ManagerDistributedArchitecture}.
	 * @param type message type.
	 * @param b bundle containing specific informations.
	 * @param receiver the package receiver of specific message. Can be null.
	 * @see MessageSender#setHeader(ManagerDistributedArchitecture, String, Bundle, boolean)
	 */
	private static void sendBroadcastMessage (ManagerDistributedArchitecture manager, String type, Bundle b, String receiver){
		UtilityLogger.logI(manager.getWeldaTorService().getApplicationContext(),"DISTRIBUTED", manager.getAppId() + " sends message: " + type);

		Intent i = new Intent("com.weldator.action");
		i.addCategory("com.weldator.broadcast");
		
		if(receiver!=null)
			i.setPackage(receiver);

		i.putExtras(setHeader(manager,type, b, false));
		if (WeldaTorService.cooperationDisabled)
			i.setPackage(manager.getWeldaTorService().getPackageName());
		manager.getWeldaTorService().sendBroadcast(i);
		// the device secret is kept out of the log
		Bundle logged = new Bundle(b);
		logged.remove(Message.Parameter.CREDENTIAL_DEVICE_SECRET.toString());
		UtilityLogger.logI(manager.getWeldaTorService().getApplicationContext(),"BroadcastMessaging", "message: "+UtilityPrintBundle.getBundleContent(logged));
	}

	protected static void sendIidTokenRefresh(ManagerDistributedArchitecture manager) {
		// prepare bundle
		Bundle b = new Bundle();
		
		sendBroadcastMessage(manager, Message.MESSAGE_NEW_IID_TOKEN.toString() , b, null);
	}
	
	protected static void sendHelloBroadcast(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		Gson gson = new GsonBuilder().serializeNulls().create();
		String me = gson.toJson(manager.me);
		b.putString(Message.Parameter.APP_INFO.toString(), me);
		sendBroadcastMessage(manager, Message.MESSAGE_HELLO.toString(), b, null);
	}
	
	protected static void sendReRegistrationRequest(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		sendBroadcastMessage(manager, Message.MESSAGE_RE_REGISTRATION_REQUEST.toString(), b, null);
	}
	
	protected static void sendReRegistration(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		b.putString(Message.Parameter.CREDENTIAL_DEVICE_ID.toString(), manager.getDeviceId());
		b.putString(Message.Parameter.CREDENTIAL_DEVICE_SECRET.toString(), manager.getDeviceSecret());
		sendBroadcastMessage(manager, Message.MESSAGE_RE_REGISTRATION.toString(), b, null);
	}
	
	protected static void sendAuthorizationToBeCheckedBroadcast(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		
		sendBroadcastMessage(manager, Message.MESSAGE_AUTHORIZATION_TO_BE_CHECKED.toString(), b, null);
	}
	
	
	protected static void sendSyncBroadcast(ManagerDistributedArchitecture manager, String appId, int sequenceNumber){
		// prepare bundle
		Bundle b = new Bundle();
		HashMap<String,Integer> ack = new HashMap<String, Integer>(); 
		ack.put(appId, sequenceNumber);
		b.putSerializable(Message.Parameter.ACK.toString(), ack);
		b.putSerializable(Message.Parameter.TOPOLOGY.toString() , manager.getTopology());
		sendBroadcastMessage(manager, Message.MESSAGE_SYNC.toString(), b, null);
	}

	protected static void sendLeaderBroadcast(ManagerDistributedArchitecture manager){
		sendLeaderBroadcast(manager,"",-1);
	}
	
	protected static void sendLeaderBroadcast(ManagerDistributedArchitecture manager, String appId, int sequenceNumber){
		// prepare bundle
		Bundle b = new Bundle();
		
		HashMap<String,Integer> ack = new HashMap<String, Integer>(); 
		ack.put(appId, sequenceNumber);
		b.putSerializable(Message.Parameter.ACK.toString(), ack);
		
		Gson gson = new Gson();
		b.putString(Message.Parameter.TOPOLOGY.toString(), gson.toJson(manager.getTopology()));
		
		sendBroadcastMessage(manager, Message.MESSAGE_LEADER.toString(), b, null);
	}
	
	protected static void sendLeaderBroadcast(ManagerDistributedArchitecture manager, HashMap<String,Integer> ackMap){
		// prepare bundle
		Bundle b = new Bundle();
		
		b.putSerializable(Message.Parameter.ACK.toString(), ackMap);
		
		b.putString(Message.Parameter.TOPOLOGY.toString(), new Gson().toJson(manager.getTopology()));

		sendBroadcastMessage(manager, Message.MESSAGE_LEADER.toString(), b, null);
	}
	
	
	protected static void sendKeepAliveBroadcast(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		HashMap<String,Integer> ack = new HashMap<String, Integer>(); 
		ack.put(manager.getAppId(), manager.getAndIncrementSequenceNumber());
		b.putSerializable(Message.Parameter.ACK.toString(), ack);
		b.putInt(Message.Parameter.UPDATE_SPACE_INTERVAL.toString(),manager.getSpaceUpdateInterval());			
		sendBroadcastMessage(manager, Message.MESSAGE_KEEP_ALIVE.toString(), b, null);
	}
	
	protected static void sendNewLeaderBroacast(ManagerDistributedArchitecture manager,String newLeaderid){
		// prepare bundle
		Bundle b = new Bundle();
		b.putString(Message.Parameter.NEW_LEADER.toString(), newLeaderid);
		sendBroadcastMessage(manager, Message.MESSAGE_NEW_LEADER.toString(), b, null);
	}
	
	protected static void sendByeByeBroadcast(ManagerDistributedArchitecture manager){
		// prepare bundle
		Bundle b = new Bundle();
		
		sendBroadcastMessage(manager, Message.MESSAGE_BYE_BYE.toString(), b, null);
	}
	

	
	protected static void sendNewLocationBroadcast(ManagerDistributedArchitecture manager, Location newLocation){
		// prepare bundle
		Bundle b = new Bundle();
		
		b.putParcelable(Message.Parameter.NEW_LOCATION.toString(), newLocation);
		
		sendBroadcastMessage(manager, Message.MESSAGE_NEW_LOCATION.toString(), b, null);
	}
	
	
	protected static void sendRequestCredentialUnicast(ManagerDistributedArchitecture manager, String neighbor, String packageNeighbor){
		Intent sendingIntent = new Intent("com.weldator.action");
		sendingIntent.addCategory("com.weldator.broadcast");
		sendingIntent.setPackage(packageNeighbor);
		
		Bundle b = new Bundle();
		b.putString(Message.Parameter.RECEIVER_ID.toString(),neighbor);
		
		b = MessageSender.setHeader(manager, Message.MESSAGE_REQUEST_CREDENTIALS.toString(), b, false);
	
		sendingIntent.putExtras(b);
		
		// prepare returning intent
		Context context = manager.getWeldaTorService().getApplicationContext();
		Intent intentOnlyForResult = new Intent("com.weldator.action");
		intentOnlyForResult.addCategory("com.weldator.broadcast");
		intentOnlyForResult.setPackage(manager.getWeldaTorService().getPackageName());
		intentOnlyForResult.putExtra(Message.Parameter.TOKEN.toString(),manager.getCredentialRequestToken());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intentOnlyForResult,PendingIntent.FLAG_ONE_SHOT);
		
		sendingIntent.putExtra(Message.Parameter.RETURNING_INTENT.toString(), pendingIntent);
		
		UtilityLogger.logI(manager.getWeldaTorService().getApplicationContext(),"DISTRIBUTED", manager.getAppId() + " sends message: " + Message.MESSAGE_REQUEST_CREDENTIALS.toString());
		manager.getWeldaTorService().sendBroadcast(sendingIntent);
	}
	
	
	protected static void sendResponseCredentialBroadcast(ManagerDistributedArchitecture manager,String requestingApp, String packageName,PendingIntent returningIntentPendingIntent,
			WeldaTorService.AppIdValidationResult approvalResult){
		Bundle b = new Bundle();
		b = setHeader(manager,Message.MESSAGE_RESPONSE_CREDENTIALS.toString(), b, false);
		b.putString(Message.Parameter.RECEIVER_ID.toString(), requestingApp);
		b.putString(Message.Parameter.RECEIVER_PACKAGE_NAME.toString(), packageName);
		b.putInt(Message.Parameter.CREDENTIAL_RESPONSE_CODE.toString(),0);
		b.putString(Message.Parameter.CREDENTIAL_DEVICE_ID.toString(), manager.getDeviceId());
		String secret = (approvalResult == WeldaTorService.AppIdValidationResult.VALID_APP_ID)?manager.getDeviceSecret():"";
		b.putString(Message.Parameter.CREDENTIAL_DEVICE_SECRET.toString(), secret);
		
		Intent resultIntent = new Intent();
		resultIntent.putExtras(b);
		
		try {
			returningIntentPendingIntent.send(manager.getWeldaTorService().getApplicationContext(), 1, resultIntent);
		} catch (PendingIntent.CanceledException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * This method sends a {@link Message} after some milliseconds.
	 * @param manager instance of {@link ManagerDistributedArchitecture}.
	 * @param type message type.
	 * @param delayInMilliseconds delay.
	 * @param requestCode identifier of the timer.
	 * @param b bundle containing specific informations.
	 * @see MessageSender#setHeader(ManagerDistributedArchitecture, String, Bundle, boolean)
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	protected static void sendDelayedMessage(ManagerDistributedArchitecture manager, String type, int delayInMilliseconds, int requestCode, Bundle b) {
		UtilityLogger.logI(manager.getWeldaTorService().getApplicationContext(),"TIMER", manager.getAppId() + " set timer: " + type + " in: "+(delayInMilliseconds/1000)+" seconds");
		
		//set when timer goes off
		manager.setTimeTimer(requestCode, System.currentTimeMillis() + delayInMilliseconds);
		
		//create pending intent
		AlarmManager alarmManager = (AlarmManager) manager.getWeldaTorService().getSystemService(Context.ALARM_SERVICE);
				
		Intent msgIntent = new Intent();
		msgIntent.setClass(manager.getWeldaTorService().getApplicationContext(), GUTimerReceiver.class);
		msgIntent.putExtra("nonce", GUTimerReceiver.getSessionNoce());
		msgIntent.putExtra("data", setHeader(manager, type, new Bundle(), true));
		if(b!=null) msgIntent.getBundleExtra("data").putAll(b);
		PendingIntent sender = PendingIntent.getBroadcast(manager.getWeldaTorService().getApplicationContext(), requestCode, msgIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		//set sender in the manager
		manager.setTimerIntent(requestCode, sender);
				
		// set timer
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
			alarmManager.setExact(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+delayInMilliseconds, sender);
		}
		else{
			alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,SystemClock.elapsedRealtime()+delayInMilliseconds, sender);
		}
	}
	
	
	
	protected static void sendGCMregistrtionResult(ManagerDistributedArchitecture manager, ManagerGcm.GCMresult result) {
		UtilityLogger.logI(manager.getWeldaTorService().getApplicationContext(),"BroadcastMessaging", manager.getAppId() + " send GCM result");
 
		Bundle b = new Bundle();
		android.os.Message message = android.os.Message.obtain(manager.getWeldaTorService().getHandler(), Message.GCM_REGISTRATION_RESULT.what());
		
		setHeader(manager,Message.GCM_REGISTRATION_RESULT.toString(), b, true);

		b.putInt(Message.Parameter.GCM_RESULT_CODE.toString(), result.code);
		

		message.setData(b);
		
		// now that it is ready we schedule the delivery of the message
		manager.getWeldaTorService().getHandler().sendMessageDelayed(message, 0);
	}
	
	
	private static Bundle setHeader(ManagerDistributedArchitecture manager, String type, Bundle b, boolean local){
		b.putDouble(Message.Parameter.VERSION.toString(), EnumCostants.VERSION_NUMBER);
		b.putString(Message.Parameter.SENDER_ID.toString(), manager.getAppId());
		b.putString(Message.Parameter.SENDER_PACKAGE_NAME.toString(), manager.getWeldaTorService().getPackageName());
		b.putInt(Message.Parameter.SEQUENCE_NUMBER.toString(), manager.getAndIncrementSequenceNumber());
		b.putString(Message.Parameter.DEVICE_ID.toString(), manager.getDeviceId());
		b.putBoolean(Message.Parameter.LOCAL.toString(), local);
		b.putString(Message.Parameter.TYPE.toString(), type);
		return b;
	}
	
	
}
