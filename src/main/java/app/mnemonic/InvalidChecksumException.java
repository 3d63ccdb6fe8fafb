package app.mnemonic;

/**
 * Thrown when a mnemonic sentence has an invalid checksum.
 */
public final class InvalidChecksumException extends Exception {
    /**
     * The message is fixed; neither the sentence nor a cause is kept.
     */
    public InvalidChecksumException() {
        super("Invalid checksum");
    }
}
