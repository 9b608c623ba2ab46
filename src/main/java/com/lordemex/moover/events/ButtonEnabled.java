/*
 * Holds one mutable enabled flag, set at construction and then read or replaced through getState
 * and setState.
 */
package com.lordemex.moover.events;

public class ButtonEnabled{

    boolean is_enabled;

    public ButtonEnabled(boolean isenabled) {
        is_enabled = isenabled;
    }

    public boolean getState(){
        return is_enabled;
    }

    public void setState(boolean newstate){
        is_enabled = newstate;
    }

}
