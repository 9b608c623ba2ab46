/*
 * Holds a delivery signature: the signer's name and surname, the moover and spedition ids, and the
 * drawn image as bytes. SignActivity fills it from its form, the current user's id and the canvas,
 * then passes it to completeCurrentSpedition.
 */
package com.lordemex.moover.shipping.old.sign;

public class Sign {
    private String name;
    private String surname;
    private String moover;
    private String spedition;
    private byte[] sign;


    public Sign(String name, String surname, String moover, String spedition, byte[] sign) {
        this.name = name;
        this.surname = surname;
        this.moover = moover;
        this.spedition = spedition;
        this.sign = sign;
    }

    public String name() {
        return name;
    }

    public String surname() {
        return surname;
    }

    public String moover() {
        return moover;
    }

    public String spedition() {
        return spedition;
    }

    public byte[] getSign() {
        return sign;
    }
}
