/*
 * Receives a Spedition after it is accepted or completed, for reporting.
 */
package com.lordemex.moover.user;

import com.lordemex.model.Spedition;

public interface UserLogger {
	void acceptSpedition(Spedition spedition);
	void completeSpedition(Spedition spedition);
}
