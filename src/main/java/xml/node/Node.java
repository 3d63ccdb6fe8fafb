package xml.node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * Base for XML content, such as text nodes.
 *
 * @see xml.node.Document
 */
public abstract class Node {

    /** A link to the container for this node, if any */
    public NodeContainer owner = null;
    /** The document in which this node is formed, if any */
    public Document document = null;
    /** The next node */
    public Node next = null;
    /** The previous node */
    public Node previous = null;
    /** The cached hashcode for this node, 0 while not computed */
    public int hash = 0;

    /**
     * Form a copy (clone) of this node.
     *
     * @return a copy of this node
     */
    @Override
    public abstract Object clone();

    /**
     * Compute a hashcode for this node.
     * @return the hashcode
     */
    public abstract int computeHash();

    /**
     * Return the hashcode for this node, computing it once.
     * @return the hashcode
     */
    @Override
    public final int hashCode() {
        // 0 means "not computed", so a node whose computeHash returns 0 recomputes on every call.
        return hash == 0 ? (hash = computeHash()) : hash;
    }

    /**
     * Reset the cached hashcode for this node and its container.
     */
    public void reset(){
        hash = 0;
        // The owner is reset as well. Call this after any content change so stale hashes above are
        // dropped.
        if (owner != null) owner.reset();
    }

    /**
     * Write a standard representation of this node to the Writer given.
     * <p>This is used by <code>toString()</code>.</p>
     *
     * @param out where to write the reepresentation
     * @exception IOException if the I/O fails
     */
    public abstract void writeTo(Writer out) throws IOException;

    /**
     * Write a representation of this node to the Writer given.
     *
     * @param out where to write the reepresentation
     * @exception IOException if the I/O fails
     */
    public abstract void writeNode(Writer out) throws IOException;

    public String toString(){
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            Writer bytes = new OutputStreamWriter(buf);
            writeTo(bytes);
            bytes.flush();
            return new String(buf.toByteArray());
        } catch (IOException e){
            // On I/O failure falls back to Object's identity form instead of throwing.
            return super.toString();
        }
    }

    /**
     * Write a string, escaping XML-reserved characters like '&lt;'
     * and characters outside ASCII.
     * @param o where to write
     * @param self the string to write
     * @exception IOException if writing fails
     */
    public static void writeEscaped(Writer o, String self) throws IOException {
        // we look at each character
        String esc = null;
        // self must not be null.
        int len = self.length();
        int ii = 0;
        int q = 0; // from
        for (ii=0; ii<len; ii++){
            char c = self.charAt(ii);
            // Every char from 0x80 up becomes a decimal reference. For example, 'é' (0xE9) becomes
            // "&#233;".
            if (c >= 0x80) {
                // written as a numeric character reference
                esc = new StringBuffer().append("&#").append(self.codePointAt(ii)).append(";").toString();
            } else switch (c) {
                case '&': esc = "&amp;"; break;
                case  '"': esc = "&quot;"; break;
                case '\'': esc = "&#39;"; break;
                case '<': esc = "&lt;"; break;
                case '>': esc = "&gt;"; break;
                default: esc = null;
            }
            // Flushes the pending plain run [q, ii) first, then the escape. For "a<b" this writes
            // "a" then "&lt;", and q moves to 2.
            if ( esc != null ){
                o.write(self, q, ii-q);
                if (Character.isHighSurrogate(c) && ii+1 < len && Character.isLowSurrogate(self.charAt(ii+1))) ii++;
                q = ii+1;
                o.write(esc);
                esc = null;
            }
        }

        // Writes the plain tail after the last escape, "b" in that example. Nothing is written if
        // the string ended with an escaped char.
        if ( q < len ) o.write(self, q, len-q);
    }

}
