package encoding;

/**
 * A value that the RLP encoder (KeyExchangeUtils.encode) writes: an IntegerValue (a byte string)
 * or a CompositeValue (a list of values).
 */
public interface Encodable {
}
