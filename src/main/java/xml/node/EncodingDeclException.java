package xml.node;

/**
 * Exception that is thrown when the declared encoding is not the expected one.
 */
public final class EncodingDeclException extends XmlException {
    /**
     * Construct the exception with the XML document that is the source,
     * the encoding that was declared and the one that was expected.
     */
    public  EncodingDeclException(String xmldoc, String wrongly, String specified) {
        // wrongly must be non-empty. Its last character is passed on, and an empty string makes
        // charAt(-1) throw.
        super(xmldoc, 0, wrongly.charAt(wrongly.length()-1), wrongly,
              new StringBuffer()
              .append("encoding '")
              .append(wrongly)
              .append("' declared instead of of ")
              .append(specified).append(" as expected").toString());
        this.encoding = wrongly;
    }
    /** The encoding that was declared */
    public String encoding = null;
}
