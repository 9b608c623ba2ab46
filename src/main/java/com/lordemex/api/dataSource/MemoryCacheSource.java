/*
 * Keeps items in an in-memory list and uses each item's current list index, written as decimal
 * text, as its id. Read, update and destroy first check the id against the list bounds and return
 * null or false when that check fails. create always appends and returns true. query is not
 * implemented here, so concrete subclasses must supply it.
 */
package com.lordemex.api.dataSource;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public abstract class MemoryCacheSource<T> implements DataSource<T> {

    private List<T> tList = new ArrayList<>();

    @Override
    public T read(String id) {
        T data = null;
        if (isIdValid(id)) {
            data = tList.get(Integer.parseInt(id));
        }
        return data;
    }

    @Override
    public boolean update(T model, String id) {
        boolean operationResult = false;
        if (isIdValid(id)) {
            tList.set(Integer.parseInt(id), model);
            operationResult = true;
        }
        return operationResult;
    }

    @Override
    public boolean destroy(String id) {
        boolean operationResult = false;
        if (isIdValid(id)) {
            // Removing shifts later items down, so ids are positions and not stable keys: after
            // destroy("0") on three items, the item that had id "1" now has id "0".
            tList.remove(Integer.parseInt(id));
            operationResult = true;
        }
        return operationResult;
    }

    @Override
    public boolean create(T model) {
        tList.add(model);
        return true;
    }

    /**
     * Accepts only decimal text within 0 to size-1; "-1" passes isInteger but fails the lower
     * bound.
     */
    private boolean isIdValid(String id) {
        return (isInteger(id) && Integer.parseInt(id) >= 0 && Integer.parseInt(id) < tList.size());
    }

    public static boolean isInteger(String id) {
        return isInteger(id, 10);
    }

    public static boolean isInteger(String id, int radix) {
        // id must not be null. The empty string and a lone "-" are rejected, and a leading minus
        // is skipped before the per-character digit check in the given radix.
        if (id.isEmpty()) return false;
        for (int i = 0; i < id.length(); i++) {
            if (i == 0 && id.charAt(i) == '-') {
                if (id.length() == 1) return false;
                else continue;
            }
            if (Character.digit(id.charAt(i), radix) < 0) return false;
        }
        return true;
    }

}
