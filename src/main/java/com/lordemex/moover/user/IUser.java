/*
 * Describes a user's identity strings and the spedition actions they can take, each returning an
 * Observable of Spedition.
 */
package com.lordemex.moover.user;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import rx.Observable;

public interface IUser {
	String name();

	String id();

	String email();

	String picture();

	Observable<Spedition> acceptSpedition(Spedition spedition);
	Observable<Spedition> acceptSpedition(String speditionId);
	Observable<Spedition> completeCurrentSpedition(Sign signature);
	Observable<Spedition> pendingMooves();
}
