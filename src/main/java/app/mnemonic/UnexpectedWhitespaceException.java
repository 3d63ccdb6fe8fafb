package app.mnemonic;

/**
 * Thrown when a mnemonic sentence contains unexpected whitespace.
 */
public final class UnexpectedWhitespaceException extends Exception {
    /**
     * The message is fixed; neither the position nor a cause is kept.
     */
    public UnexpectedWhitespaceException() {
        super("Unexpected whitespace");
    }

}
