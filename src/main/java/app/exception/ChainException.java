package app.exception;

/**
 * A chain operation (transfer, signing, sending) that failed.
 */
public class ChainException extends Exception {

    public ChainException(String message) {
        super(message);
    }

    public ChainException(String message, Throwable cause) {
        super(message, cause);
    }
}
