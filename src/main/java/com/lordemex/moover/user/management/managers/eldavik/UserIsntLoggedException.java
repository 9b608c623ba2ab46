/*
 * Checked exception with no fields and only the default constructor.
 */
package com.lordemex.moover.user.management.managers.eldavik;

public class UserIsntLoggedException extends Exception {
}
