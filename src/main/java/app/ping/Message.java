/*
 * Pairs an input text and a result with a StringBuffer passed in by the caller.
 */
package app.ping;

public final class Message {

    public String text;

    public String result;

    public StringBuffer buffer;

    public Message(String str, StringBuffer stringBuffer) {
        this.text = str;
        this.buffer = stringBuffer;
    }
}
