/*
 * Drives one shipping through its statuses by handing the fetch, advance and completion steps to
 * use cases. The resulting status is kept as an integer in a preference. advanceShipping reads
 * that stored status. From COLLECTED it moves to DELIVERED locally with no remote call; from any
 * other status it calls the advance use case and stores the mapped result. deliverPackage stores
 * SIGNED after completion, and shippingStatus re-emits each stored value as a Status.
 */
package com.lordemex.moover.shipping.domain;

import com.f2prateek.rx.preferences.Preference;
import com.fernandocejas.frodo.annotation.RxLogObservable;
import com.lordemex.moover.shipping.domain.usecase.AdvanceShipping;
import com.lordemex.moover.shipping.domain.usecase.CompleteShipping;
import com.lordemex.moover.shipping.domain.usecase.FetchShipping;
import com.lordemex.moover.shipping.model.shipping.Status;
import com.lordemex.moover.shipping.model.shipping.modelInterfaces.IShipping;
import com.lordemex.moover.shipping.views.signing.model.Sign;

import javax.inject.Inject;

import rx.Observable;

/**
 * Application specific behaviour.
 */

public class ShippingManagerEldavik implements ShippingManager {
    private FetchShipping fetchShipping;
    private AdvanceShipping advanceShipping;
    private CompleteShipping completeShipping;
    /**
     * Identifies the single shipping that every call acts on; it is fixed at construction.
     */
    private String speditionId;
    /**
     * Holds the code written by cacheStatus: 0 for ACCEPTED through 4 for SIGNED, and -1 for
     * anything else.
     */
    private Preference<Integer> status;


    @Inject
    public ShippingManagerEldavik(FetchShipping fetchShipping, AdvanceShipping advanceShipping, CompleteShipping completeShipping, String speditionId, Preference<Integer> status) {
        this.fetchShipping = fetchShipping;
        this.advanceShipping = advanceShipping;
        this.completeShipping = completeShipping;
        this.speditionId = speditionId;
        this.status = status;
    }

    @Override
    @RxLogObservable
    public Observable<IShipping> currentShipping() {
        // cache() lets the subscribers of one returned Observable share a single fetch, but each
        // call to currentShipping builds a new Observable and fetches again.
        return fetchShipping.fetchSpedition(speditionId).cache();
    }

    /**
     * Advance shipment one step ahead.
     *
     * @return new status of shipment.
     */
    @Override
    @RxLogObservable
    public Observable<Status> advanceShipping() {
        // The stored status is read once, when advanceShipping is called, not when the result is
        // subscribed. Example: a stored 2 maps to COLLECTED, so 3 (DELIVERED) is stored and
        // DELIVERED is emitted.
        return Observable.just(fetchCachedStatus())
                .flatMap(currentStatus -> {
                    Observable<Status> result;
                    if (currentStatus == Status.COLLECTED) {
                        cacheStatus(Status.DELIVERED);
                        result = Observable.just(Status.DELIVERED);
                    } else {
                        // The remote code is mapped by statusIntToStatus, which never yields
                        // DELIVERED, and is stored before being passed on. An unknown code becomes
                        // ERROR and is stored as -1.
                        result = advanceShipping.advanceShipping(speditionId)
                                .map(shipping -> statusIntToStatus(shipping.getStatus()))
                                .doOnNext(s -> cacheStatus(s));
                    }

                    return result;


                });


    }

    /**
     * Deliver the package.
     *
     * @param signedSign Signature of the recipient
     * @return the given signature once the shipping is completed.
     */
    @Override
    @RxLogObservable
    public Observable<Sign> deliverPackage(Sign signedSign) {
        return completeShipping.completeCurrentSpedition(signedSign, speditionId)
                .doOnNext(spedition -> {
                    // SIGNED is stored only when completion emits an item; an error or an empty
                    // completion leaves the stored status unchanged.
                    cacheStatus(Status.SIGNED);
                })
                .map(spedition -> signedSign);
    }

    /**
     * @return status of current shipment
     */
    @Override
    @RxLogObservable
    public Observable<Status> shippingStatus() {
        // Every stored value goes through prefStatusToStatus, so -1 or any other unknown value
        // comes out as ERROR.
        return status.asObservable()
                .map(this::prefStatusToStatus);
    }

    /**
     * Writing through the preference is what feeds later emissions of shippingStatus and later
     * reads by advanceShipping.
     */
    final void cacheStatus(Status status) {
        this.status.set(statusToPrefInt(status));
    }

    private Status fetchCachedStatus() {
        return prefStatusToStatus(status.get());
    }


    // Maps the value stored in the preference to a status
    final Status prefStatusToStatus(int status) {
        // Inverse of statusToPrefInt for 0 to 4; any other value yields ERROR.
        Status result;
        switch (status) {
            case 0:
                result = Status.ACCEPTED;
                break;
            case 1:
                result = Status.STARTED;
                break;
            case 2:
                result = Status.COLLECTED;
                break;
            case 3:
                result = Status.DELIVERED;
                break;
            case 4:
                result = Status.SIGNED;
                break;
            default:
                result = Status.ERROR;
        }
        return result;

    }

    // Maps a status to the value stored in the preference
    private int statusToPrefInt(Status status) {
        // ERROR and any status without a case here become -1, which reads back as ERROR.
        int result;
        switch (status) {
            case ACCEPTED:
                result = 0;
                break;
            case STARTED:
                result = 1;
                break;
            case COLLECTED:
                result = 2;
                break;
            case DELIVERED:
                result = 3;
                break;
            case SIGNED:
                result = 4;
                break;
            default:
                result = -1;
        }
        return result;
    }

    // Maps the status code of a shipping to a status
    private Status statusIntToStatus(Integer statusCode) {
        Status result;

        // Remote codes are offset from the stored ones: 2 to 5 map to ACCEPTED, STARTED, COLLECTED
        // and SIGNED, so remote 4 is stored as 2. A null code throws NullPointerException when the
        // switch unboxes it.
        switch (statusCode) {
            case 2:
                result = Status.ACCEPTED;
                break;
            case 3:
                result = Status.STARTED;
                break;
            case 4:
                result = Status.COLLECTED;
                break;
            case 5:
                result = Status.SIGNED;
                break;
            default:
                result = Status.ERROR;

        }
        return result;
    }
}
