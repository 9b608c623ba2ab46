/*
 * Shows a non-cancelable two-button alert for a recoverable request result and reports its
 * lifecycle to one shared ErrorSolver. newInstance stores that solver in a static field and
 * creates, by reflection, the subclass named by the result's dialogClass. onAttach lets the solver
 * record this fragment as the ongoing one, dismiss an earlier one and, after recreation, refill
 * requestResult. Either button reports the click and dismisses before the subclass action runs.
 * onDismiss lets the solver move on to the next queued dialog, and onActivityResult forwards the
 * outcome of any screen a subclass started.
 */
package com.weldator.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;

abstract class ErrorDialogFragment extends DialogFragment {

	/**
	 * One code serves both the settings activity and the Play services resolution, and
	 * onActivityResult forwards results without checking it.
	 */
	protected static final int REQUEST_CODE = 1;

	protected static final String LOG_TAG = "ERROR_MANAGEMENT";

	/**
	 * Static, so every instance shares the solver last passed to newInstance; lifecycle callbacks
	 * read its context, so newInstance must have run before any fragment attaches, including one
	 * the framework recreates.
	 */
	protected static ErrorSolver errorSolver;
	/**
	 * Not kept in saved state, so a recreated fragment starts with null here until
	 * ErrorSolver.onDialogFragmentAttached copies in the ongoing request.
	 */
	protected WeldaTor.RequestResult requestResult;

	static ErrorDialogFragment newInstance(ErrorSolver errorSolver, WeldaTor.RequestResult requestResult) {
		ErrorDialogFragment.errorSolver = errorSolver;
		ErrorDialogFragment fragment = null;
		try {
			// The subclass needs a public no-argument constructor; on either reflection failure
			// below no fragment is produced and null is returned.
			fragment = requestResult.dialogClass.newInstance();
		} catch (java.lang.InstantiationException e) {
			e.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return null;
		}
		fragment.requestResult = requestResult;
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onAttach");
		super.onAttach(activity);
		// The solver makes this the ongoing fragment, dismisses any previous one and points every
		// queued request at this fragment's activity.
		errorSolver.onDialogFragmentAttached(this);
	}


	@Override
	public void onPause() {
			UtilityLogger.logD(errorSolver.context, LOG_TAG, "onPause");
		super.onPause();
	}


	@Override
	public void onStop() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onStop");
		super.onStop();
	}


	@Override
	public void onDestroyView() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onDestroyView");
		super.onDestroyView();
	}


	@Override
	public void onDestroy() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onDestroy");
		super.onDestroy();
	}


	@Override
	public void onDetach() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onDetach");
		super.onDetach();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		UtilityLogger.logD(getActivity(), LOG_TAG, "onCreateDialog");
		// Title and message come from resource ids on the request result, and setCancelable(false)
		// means only the two buttons close the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle(requestResult.titleResId)
				.setMessage(requestResult.messageResId)
				.setCancelable(false)
				.setPositiveButton(R.string.weldator_common_error_dialog_ok,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// Trace: onClick makes the solver clear mOngoingRequest and drop
								// the request, then dismisses; the resulting onDismiss finds no
								// ongoing fragment, so the queue advances only once before
								// doPositiveClick runs.
								ErrorDialogFragment.this.onClick();
								doPositiveClick();
							}
						})
				.setNegativeButton(R.string.weldator_common_error_dialog_cancel,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								ErrorDialogFragment.this.onClick();
								doNegativeClick();
							}
						}).create();
	}
	

	protected abstract void doPositiveClick();
	protected abstract void doNegativeClick();

	
	@Override
	public void onDismiss(DialogInterface dialog) {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onDismiss");
		// On dismissal by other means, such as the solver dismissing an older dialog, the queue
		// advances only if this is still the ongoing fragment.
		errorSolver.onDialogDismissedForFragment(this);
		super.onDismiss(dialog);
	}

	
	@Override
	public void dismiss() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "dismiss");
		super.dismiss();
	}

	
	private void onClick() {
		UtilityLogger.logD(errorSolver.context, LOG_TAG, "onClick");
		// communicate to the main activity the existence of an action of the
		// user
		errorSolver.onUserClick(requestResult);
		// dismiss dialog
		dismiss();
	}

	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(LOG_TAG, "onActivityResult called in fragment");
		// Only resultCode is passed on; the solver acts just for PLAY_SERVICES_RECOVERABLE_ERROR,
		// reconnecting and checking GCM registration.
		errorSolver.onErrorResult(requestResult, resultCode);
	}

	
	public static class GeoLocationAlertDialogFragment extends ErrorDialogFragment {

		/**
		 * Public and no-argument so newInstance and the framework can create it by reflection.
		 */
		public GeoLocationAlertDialogFragment() throws Exception {
			super();
		};

		@Override
		protected void doPositiveClick() {
			// Opens the system location source settings so the user can turn location on.
			Intent viewIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
			// Started from the fragment so the result returns to this fragment's onActivityResult.
			startActivityForResult(viewIntent, REQUEST_CODE);
		}
		
		@Override
		protected void doNegativeClick() {
		}
	}

	
	/**
	 * Uses the Play services code that ErrorChecker.checkPlayServices stores in extras for a
	 * user-resolvable error.
	 */
	public static class PlayServicesnAlertDialogFragment extends ErrorDialogFragment {

		@Override
		protected void doPositiveClick() {
			// Without extras the button only does what onClick already did.
			if (requestResult.extras != null) {
				int resultCode = requestResult.extras
						.getInt("com.weldator.play_service_error_code");
				UtilityLogger.logD(errorSolver.context, LOG_TAG, "resultCode in DialogFragment: " + resultCode);
				
				// starting an intent to resolve the Play Services problem
				PendingIntent pi = GoogleApiAvailability.getInstance().getErrorResolutionPendingIntent(errorSolver.context, resultCode, REQUEST_CODE);
				// A null pending intent means no resolution is offered; it is only logged.
				if (pi == null) {
					UtilityLogger.logD(errorSolver.context, LOG_TAG, "null pending intent");
					
				} else {
					try {
						UtilityLogger.logD(errorSolver.context, LOG_TAG, "sending intent");
						// Started from the fragment so the result returns to this fragment's
						// onActivityResult; before Android 7 a fragment can't, so it is just sent.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
							startIntentSenderForResult(pi.getIntentSender(), REQUEST_CODE, null, 0, 0, 0, null);
						else
							pi.send();
					} catch (PendingIntent.CanceledException | IntentSender.SendIntentException e) {
						UtilityLogger.logD(errorSolver.context, LOG_TAG, "exception caught");
						e.printStackTrace();
					}
				}
			}
		}
				
		@Override
		protected void doNegativeClick() {
		};
	}
}
