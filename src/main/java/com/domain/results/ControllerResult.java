package com.domain.results;

import java.util.List;

/****************************
 * Model to contain the result of the controller.
 * It is responsability of each specialized Controller to
 * wrap the proper data into this result.
 ****************************/
public class ControllerResult<T> {

    List<T> result;

    /**
     * Keeps the given list by reference, so later changes to that list show through getResult.
     */
    public ControllerResult(List<T> result) {
        this.result = result;
    }

    public List<T> getResult() {
        return result;
    }
}
