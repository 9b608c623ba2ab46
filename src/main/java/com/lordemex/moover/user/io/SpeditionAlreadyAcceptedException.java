/*
 * Checked exception that carries no message or state of its own.
 */
package com.lordemex.moover.user.io;

public class SpeditionAlreadyAcceptedException extends Exception{
}
