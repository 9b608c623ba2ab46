/*
 * Holds a user's fixed identity strings and forwards each spedition action to a UserIO. Where the
 * IO call takes a user id, it passes its own id.
 */
package com.lordemex.moover.user;

import com.lordemex.model.Spedition;
import com.lordemex.moover.shipping.old.sign.Sign;
import com.lordemex.moover.user.io.UserIO;

import rx.Observable;

public class Moover implements IUser {
	private String name, id, email, picture;
	private UserIO userIO;

	public Moover(String name, String id, String email, String picture, UserIO userIO) {
		this.name = name;
		this.id = id;
		this.email = email;
		this.picture = picture;
		this.userIO = userIO;
	}

	@Override
	public String name() {
		return name;
	}

	@Override
	public String id() {
		return id;
	}

	@Override
	public String email() {
		return email;
	}

	@Override
	public String picture() {
		return picture;
	}

	@Override
	public Observable<Spedition> acceptSpedition(Spedition spedition) {
		return userIO.acceptSpedition(id(), spedition);
	}

	@Override
	public Observable<Spedition> acceptSpedition(String spedition) {
		return userIO.acceptSpedition(id(), spedition);
	}

	@Override
	public Observable<Spedition> completeCurrentSpedition(Sign signature) {
		// Unlike the accept calls, completion passes only the signature and not this user's id.
		return userIO.completeCurrentSpedition(signature);
	}

	@Override
	public Observable<Spedition> pendingMooves() {
		// Maps to UserIO.currentSpedition for this user's id, so the stream carries whatever that
		// call emits.
		return userIO.currentSpedition(id());
	}
}
