/*
 * Use-case contract that requests the speditions of a given user id.
 */
package com.domain.usecases;

public interface GetSpeditionsForUserUsecase extends Usecase {
    void requestUserSpedition(String userId);
}
