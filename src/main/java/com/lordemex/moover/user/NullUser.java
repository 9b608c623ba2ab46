/*
 * Implements IUser with no data or behaviour. Every getter returns an empty string, and every
 * action returns Observable.empty(), which completes at once without emitting. Hooks such as
 * LoggedMoover's doOnNext therefore never fire.
 */
package com.lordemex.moover.user;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import rx.Observable;

public class NullUser implements IUser {
	@Override
	public String name() {
		return "";
	}

	@Override
	public String id() {
		return "";
	}

	@Override
	public String email() {
		return "";
	}

	@Override
	public String picture() {
		return "";
	}

	@Override
	public Observable<Spedition> acceptSpedition(Spedition spedition) {
		return Observable.empty();
	}

	@Override
	public Observable<Spedition> acceptSpedition(String spedition) {
		return Observable.empty();
	}

	@Override
	public Observable<Spedition> completeCurrentSpedition(Sign signature) {
		return Observable.empty();
	}

	@Override
	public Observable<Spedition> pendingMooves() {
		return Observable.empty();
	}
}
