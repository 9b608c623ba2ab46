package com.weldator.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

/**
 * BroadCast receiver to be notified of messages received through broadcasts
 */
final class MessageReceiver extends BroadcastReceiver
{
    /**
     * handle referring to the messaging service thread to be notified to manage the messages
     * received on the broadcast
     */
    @SuppressWarnings("CanBeFinal")
	Handler mServiceHandler; 

    public MessageReceiver(Handler serviceHandler)
    {
        mServiceHandler = serviceHandler;
    }

	/**
	 * Forward the corresponding message received through the broadcast to the service thread using a message
	 */
    @Override
    public void onReceive(Context context, Intent intent)
	{
		UtilityLogger.logD(context, "BroadcastMessaging", "BROAD received: "+intent.toString()+" - " + intent.getAction());
		Bundle data = intent.getExtras();
		data.putBoolean(Message.Parameter.LOCAL.toString(), false);

		android.os.Message msg = mServiceHandler.obtainMessage();
		msg.setData(data);
		mServiceHandler.sendMessage(msg);
		
    }
}
