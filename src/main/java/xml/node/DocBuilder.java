package xml.node;

/**
 * Builds an XML document from character input.
 */
public final class DocBuilder implements Content {

    /** The current document being built */
    public Document document = null;
    public final NodeContainer buffer = new NodeContainer();
    /** The content reported by toString() */
    public Content root = null;

    /**
     * Append the characters passed to the current document.
     * If the document currently ends with a text node, then characters are appended
     * to that, so it grows as the input continues to feed it.
     * @param cs the characters
     * @param count how many to use from the array
     */
    public final void appendChars(char[] cs, int count){
        // The last node of this document
        Node content = document.lastNode;
        // May be we can re-use an existing text node for these?
        if (content instanceof TextNode) {
            TextNode text = (TextNode)content;
            // Only the first count characters of cs are used. cs must hold at least that many.
            text.buffer.append(cs, 0, count);
            // The text changed, so the cached hash of this node and its owner must be cleared.
            text.reset();
        } else {
            // The characters are copied here, so the caller may reuse cs afterwards.
            TextNode text = new TextNode(new String(cs, 0, count));
            document.appendNode(text);
        }
    }

    @Override
    public String toString() {
        // Returns null, not a string, while no root is set.
        if (root != null) {
            return new StringBuilder("BuildDoc: ").append(root.toString()).toString();
        } return null;
    }
}
