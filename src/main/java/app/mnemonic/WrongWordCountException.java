package app.mnemonic;

/**
 * Thrown when a mnemonic sentence doesn't have a correct number of words.
 */
public final class WrongWordCountException extends Exception {
    /**
     * The message is fixed; neither the word count nor a cause is kept.
     */
    public WrongWordCountException() {
        super("Not a correct number of words");
    }
}
