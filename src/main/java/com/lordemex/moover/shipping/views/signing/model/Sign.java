/*
 * Holds a name, a surname and a sign byte array; the getter returns the same array reference that
 * was passed in, not a copy.
 */
package com.lordemex.moover.shipping.views.signing.model;

public class Sign {

    private String name;
    private String surname;
    private byte[] sign;

    public Sign(String name, String surname, byte[] sign) {
        this.name = name;
        this.surname = surname;
        this.sign = sign;
    }

    public String getName() {
        return name;
    }

    public String getSurname() {
        return surname;
    }

    public byte[] getSign() {
        return sign;
    }
}
