/*
 * Use-case contract for changing a spedition's status or its moover.
 */
package com.domain.usecases;

public interface UpdateSpeditionUsecase extends Usecase {
    void updateSpeditionStatus(int status);
    void updateSpeditionMoover(String moover);
}
