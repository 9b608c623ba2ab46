/*
 * Display strings that a list row shows for one idle moove.
 */
package com.lordemex.moover.idleSpeditions.mooveView;

public interface IIdleMoove {

    String senderName();

    String consigneeName();

    String address();

    String date();

    String time();

    String earning();

    String id();
}
