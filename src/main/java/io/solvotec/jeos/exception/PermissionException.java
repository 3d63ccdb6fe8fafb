package io.solvotec.jeos.exception;

/**
 * Thrown when an authorization is not of the form actor@permission.
 */
public class PermissionException extends Exception {

    public PermissionException(String message) {
        super(message);
    }
}
