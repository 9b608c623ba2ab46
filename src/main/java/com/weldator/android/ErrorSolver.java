package com.weldator.android;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows recoverable errors one dialog at a time. requestList keeps insertion order and holds each
 * RequestResult once, mapped to the activity that hosts its dialog. solvingError stays true while
 * a dialog is pending.
 */
class ErrorSolver {
	
	private static final String LOG_TAG = "ERROR_MANAGEMENT";

	private boolean solvingError;
	Context context;
	OngoingRequest mOngoingRequest = null;
	private LinkedHashMap<WeldaTor.RequestResult, Activity> requestList = new LinkedHashMap<WeldaTor.RequestResult, Activity>();
	
	ErrorSolver(Context context) {
		this.context = context;
	}

	// Queues a recoverable error (once) and shows the next dialog if none is being shown
	void solve(WeldaTor.RequestResult requestResult, Activity activity) {
		UtilityLogger.logD(context, LOG_TAG, "solve() called");
		// Results that are not recoverable never enter the queue.
		if (!requestResult.isRecoverable) {
			UtilityLogger.logW(context, LOG_TAG, "error is not resolvable");
			return;
		} else {
			// A result already queued keeps its place and its original activity; the new activity
			// is ignored.
			if (requestList.containsKey(requestResult)) {
				UtilityLogger.logD(context, LOG_TAG, "request alreasy in the queue");
			} else {
				requestList.put(requestResult, activity);
			}
			// Called for duplicates too. This does nothing while solvingError is set.
			nextRequest();
			UtilityLogger.logD(context, LOG_TAG, "Queue lengh: " + requestList.size());
		}
	}

	
	private synchronized void nextRequest() {
		UtilityLogger.logD(context, LOG_TAG, "nextRequest() called");
		if (solvingError) {
			// an error is being solved. Do nothing
			UtilityLogger.logD(context, LOG_TAG, "already solving an error");
		} else {
			// no error is being resolved, launch new dialog
			UtilityLogger.logD(context, LOG_TAG, "no error is being solved now");
			UtilityLogger.logD(context, LOG_TAG, "handling next request");
			UtilityLogger.logD(context, LOG_TAG, "Requests still in the queue: " + requestList.size());
			WeldaTor.RequestResult requestResult;
			if ((requestResult = getNextRequest()) != null) {
				// The flag is set before show() so a nested solve() cannot open a second dialog.
				solvingError = true;
				// The head of the queue stays in requestList while it is shown; only onUserClick
				// removes it.
				ErrorDialogFragment.newInstance(this, requestResult).show(requestList.get(requestResult).getFragmentManager(), "dialog");
			}
		}
	}

	
	// Method called by the click listener of the Dialog
	void onUserClick(WeldaTor.RequestResult requestResult) {
		UtilityLogger.logD(context, LOG_TAG, "onUserClick() called");
		//Just reset the errorSolver without leaving the resolved error in the queue. User decided to ignore it
		solvingError = false;
		mOngoingRequest = null;
		// The clicked result leaves the queue even if the user ignored it, and nextRequest then
		// shows the next entry.
		requestList.remove(requestResult);
		nextRequest();
	}
	

	// Method called by the dialog when it is dismissed
	void onDialogDismissedForFragment(DialogFragment fragment) {
		// a dialog has been dismissed by calling fragment.dismiss().
		// Can happen due to an error being resolved.
		UtilityLogger.logD(context, LOG_TAG, "onDisiss() called");
		// Only the current fragment moves the queue forward. Replaced fragments, and dismissals
		// after a click, are ignored.
		if (mOngoingRequest != null && mOngoingRequest.fragment == fragment) {
			// it is the current request
			UtilityLogger.logD(context, LOG_TAG, "same fragment. calling nextRequest");
			solvingError = false;
			mOngoingRequest = null;
			nextRequest();
		}
	}

	void onDialogFragmentAttached(ErrorDialogFragment fragment) {
		UtilityLogger.logD(context, LOG_TAG, "onDialogFragmentAttached() called");

		DialogFragment previousFragment = null;
		if (mOngoingRequest != null) {
			UtilityLogger.logD(context, LOG_TAG, "Getting previous dialog to dismiss it");
			previousFragment = mOngoingRequest.fragment;
		}
		// The attached fragment is taken to show the head of the queue. The head is null if the
		// queue is empty.
		mOngoingRequest = new OngoingRequest(getNextRequest(), fragment);
		// A still-attached earlier fragment is dismissed so only one dialog remains. Its onDismiss
		// is then ignored because the ongoing request already names the new fragment.
		if (previousFragment != null && previousFragment.getFragmentManager() != null) {
			UtilityLogger.logD(context, LOG_TAG, "Dismissing previous fragment");
			previousFragment.dismiss();
		}

		if (fragment.requestResult == null) {
			//If the dialog fragment has been recreated (it tipically happens on rotation of the display)
			//attach the saved requestList to the dialog Fragment
			fragment.requestResult = mOngoingRequest.requestResult;
		}

		
		//Updating the list with the new fragment as caller
		for (WeldaTor.RequestResult request : requestList.keySet()) {
			// Putting existing keys only replaces values, so the loop does not change the map's
			// structure. Later dialogs are then shown on the new activity.
			requestList.put(request, fragment.getActivity());
		}
	}

	/**
	 * Method launched in case of action from the user at the end of the
	 * dialog's call
	 * 
	 * @param requestResult
	 *            the ongoing request
	 * @param resultCode
	 *            the resultCode to determine if everything is ok
	 */
	void onErrorResult(WeldaTor.RequestResult requestResult, int resultCode) {

		UtilityLogger.logD(context, LOG_TAG, "onErrorResult() called");
		UtilityLogger.logD(context, LOG_TAG, "status code: " + getStatusName(resultCode));

		switch (requestResult) {
		case PLAY_SERVICES_RECOVERABLE_ERROR:
			// In case of Play Services Recoverable error the user could have
			// pressed the connect button in the dialog
			ManagerMad.getInstance(context, true).connectionManager.connect();
			ManagerGcm.getInstance(WeldaTor.service).checkGCMRegistrationStatus();
			break;
		default:
			break;
		}
	}


	/**
	 * Return the next request in the queue to be resolved. Returns null if nothing is found
	 * @return the next request
	 */
	private WeldaTor.RequestResult getNextRequest() {
		WeldaTor.RequestResult requestResult = null;
		Iterator<Map.Entry<WeldaTor.RequestResult, Activity>> it = requestList.entrySet().iterator();
		// Takes the first entry in insertion order, or null when the queue is empty.
		if (it.hasNext()) {
			requestResult = it.next().getKey();
		}
		return requestResult;
	}

	private String getStatusName(int statusCode) {
		String statusName = "UNKNONWN_STATE";
		switch (statusCode) {
		case Activity.RESULT_CANCELED:
			statusName = "RESULT_CANCELED";
			break;
		case Activity.RESULT_FIRST_USER:
			statusName = "RESULT_FIRST_USER";
			break;
		case Activity.RESULT_OK:
			statusName = "RESULT_OK";
			break;
		default:
			break;
		}
		return statusName;
	}

	private class OngoingRequest {
		WeldaTor.RequestResult requestResult;
		DialogFragment fragment;

		private OngoingRequest(WeldaTor.RequestResult requestResult, DialogFragment fragment) {
			this.requestResult = requestResult;
			this.fragment = fragment;
		}
	}
}
