/*
 * Records nodes in insertion order and tags each one with an integer, keyed by the node's identity
 * hash rather than its equals or hashCode. add appends to the Vector and stores the tag in the
 * Hashtable. toString walks the Vector and looks up each tag again, and clear empties both
 * collections together.
 */
package xml.node;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A registry of nodes, each with an integer tag.
 */

public final class NodeRegistry {

    public final Vector nodes = new Vector();
    /**
     * Keys are the Integer identity hashes from idOf. Since Integer compares by value, a fresh
     * idOf result finds an entry stored earlier.
     */
    public Hashtable  tags = new Hashtable();
    
    public String toString() {
        try {
            StringBuffer so = new StringBuffer();
            so.append("{").append(" ");
            for ( Enumeration e = nodes.elements(); e.hasMoreElements(); ){
                Object node = e.nextElement();
                // String elements are printed as they are. Any other element is cast to Node, so
                // an object of another type would throw ClassCastException.
                if (node instanceof String) {
                    so.append("String(").append(node).append(")").append(" ");
                } else {
                    Node it = (Node) node;
                    ByteArrayOutputStream buf = new ByteArrayOutputStream();
                    Writer bytes = new OutputStreamWriter(buf);
                    it.writeNode(bytes);
                    bytes.flush();
                    // A node whose tag is missing prints as [null].
                    so.append("Node(").append(new String(buf.toByteArray())).append(")[").append(tags.get(NodeRegistry.idOf(it))).append("] ");
                }
            }
            return so.append("}").toString();
        } catch (IOException ee) { return ee.toString(); }
        
    }

    public final void clear(){ nodes.removeAllElements(); tags.clear(); }
    
    
    public static Integer idOf(Node it){
        return new Integer(System.identityHashCode(it));
    }
    public static final Integer ONE = new Integer(1);
    public static final Integer TWO = new Integer(2);
    public static final Integer THREE = new Integer(3);
    public static final Integer FOUR = new Integer(4);
    public static final Integer FIVE = new Integer(5);
    public static final Integer SIX = new Integer(6);
    public static final Integer SEVEN = new Integer(7);
    public static final Integer EIGHT = new Integer(8);
    public static final Integer NINE = new Integer(9);
    public static final Integer TEN = new Integer(10);
    public final void add(Node node, int i){
        // A node added twice appears twice in the Vector, but its tag is overwritten, so both
        // entries show the later tag.
        nodes.addElement(node);
        // reuse the cached Integer instances for tags 1 to 10
        Integer tag;
        switch(i){
          case 1: tag = ONE; break;
          case 2: tag = TWO; break;
          case 3: tag = THREE; break;
          case 4: tag = FOUR; break;
          case 5: tag = FIVE; break;
          case 6: tag = SIX; break;
          case 7: tag = SEVEN; break;
          case 8: tag = EIGHT; break;
          case 9: tag = NINE; break;
          case 10: tag = TEN; break;
          // For example, add(n, 4) stores FOUR, while add(n, 0) or add(n, 11) allocates a new
          // Integer.
          default: tag = new Integer(i); break;
        }
        tags.put(idOf(node), tag);
    }
}
