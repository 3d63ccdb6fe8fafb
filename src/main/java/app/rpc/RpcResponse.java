package app.rpc;

/**
 * JSON-RPC message with untyped Object params and no members of its own.
 */
public final class RpcResponse extends JsonRpcMessage<Object> {



}
