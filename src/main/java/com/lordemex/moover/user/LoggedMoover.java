/*
 * Wraps another IUser so that accepts and completions are also reported to a UserLogger. Identity
 * getters and pendingMooves pass straight through. The action methods return the inner Observable
 * with a doOnNext hook, so logging happens per emitted Spedition, and only once the caller
 * subscribes.
 */
package com.lordemex.moover.user;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;

import javax.inject.Inject;

import rx.Observable;

public class LoggedMoover implements IUser {
	private final IUser moover;
	private final UserLogger logger;

	@Inject
	public LoggedMoover(IUser moover, UserLogger logger) {
		this.moover = moover;
		this.logger = logger;
	}

	@Override
	public String name() {
		return moover.name();
	}

	@Override
	public String id() {
		return moover.id();
	}

	@Override
	public String email() {
		return moover.email();
	}

	@Override
	public String picture() {
		return moover.picture();
	}

	@Override
	public Observable<Spedition> acceptSpedition(Spedition spedition) {
		Observable<Spedition> observable = moover.acceptSpedition(spedition);
		// Logs the Spedition the inner call emits, not the argument, so an empty or failed stream
		// logs nothing.
		return observable.doOnNext(logger::acceptSpedition);
	}

	@Override
	public Observable<Spedition> acceptSpedition(String spedition) {
		Observable<Spedition> observable = moover.acceptSpedition(spedition);
		// The string id is never logged; only an emitted Spedition reaches the logger.
		return observable.doOnNext(logger::acceptSpedition);
	}

	@Override
	public Observable<Spedition> completeCurrentSpedition(Sign signature) {
		Observable<Spedition> observable = moover.completeCurrentSpedition(signature);
		return observable.doOnNext(logger::completeSpedition);
	}

	@Override
	public Observable<Spedition> pendingMooves() {
		return moover.pendingMooves();
	}
}
