package io.solvotec.jeos.exception;

/**
 * Thrown when a text is not a valid EOS name (at most 13 characters of ".12345a-z").
 */
public class NameConversionException extends Exception {

    public NameConversionException(String message) {
        super(message);
    }
}
