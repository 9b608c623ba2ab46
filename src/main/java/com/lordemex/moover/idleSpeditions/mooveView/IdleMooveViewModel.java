/*
 * Supplies the stream of mooves that a row view binds to its fields.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

import rx.Observable;

public interface IdleMooveViewModel {

    Observable<IIdleMoove> moove();
}
