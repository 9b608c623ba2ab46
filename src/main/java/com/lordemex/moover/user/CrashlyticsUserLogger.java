/*
 * Reports a user's shipping events to Crashlytics Answers. The constructor tags crash reports with
 * the user's email, name and id once. Each accept or complete call then logs a custom event that
 * carries the shipment's moove id and that same user id.
 */
package com.lordemex.moover.user;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.lordemex.model.Spedition;

public class CrashlyticsUserLogger implements UserLogger {
	private IUser user;

	public CrashlyticsUserLogger(IUser user){
		this.user = user;

		Crashlytics.setUserEmail(user.email());
		Crashlytics.setUserName(user.name());
		Crashlytics.setUserIdentifier(user.id());
	}

	@Override
	public void acceptSpedition(Spedition spedition) {
		Answers.getInstance().logCustom(
			new CustomEvent("Shipping Accepted")
				.putCustomAttribute("Shipping ID:", spedition.getMooveId())
				.putCustomAttribute("User:", user.id())
		);
	}

	@Override
	public void completeSpedition(Spedition moove) {
		Answers.getInstance().logCustom(
			new CustomEvent("Shipping Completed")
				.putCustomAttribute("Shipping ID:", moove.getMooveId())
				.putCustomAttribute("User:", user.id())
		);
	}
}
