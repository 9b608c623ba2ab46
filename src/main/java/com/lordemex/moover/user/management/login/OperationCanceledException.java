package com.lordemex.moover.user.management.login;

/**
 * Checked exception raised when a EldaVik request reports cancelled instead of success or failure.
 */
public class OperationCanceledException extends Exception {
}
