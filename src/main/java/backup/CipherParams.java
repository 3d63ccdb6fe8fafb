package backup;

public final class CipherParams {
    /**
     * 加密数据key
     */
    public byte[] keyBytes;

    /**
     * 随机生成的四位数字
     */
    public byte[] ivBytes;

    /**
     * 协议编码版本号
     */
    public byte ivType;

    /**
     * 加密协议版本号
     */
    public byte keyType;

    /** The command bytes (the key the message was created with), as the router and the encoder read them. */
    public byte[] getCmd() { return keyBytes; }
    public byte[] getCommand() { return keyBytes; }
    /** The header fields the encoder writes after the command: protocol version, sequence (the four digits), status (the encoding version). */
    public byte getVersion() { return keyType; }
    public byte[] getSequence() { return ivBytes; }
    public byte getStatus() { return ivType; }
}
