/*
 * Pairs a protobuf BaseMessage with the CipherParams sent alongside it. create returns a
 * MessageBuilder that fills the params with the given key, the CloudConstants encoding and
 * protocol versions and a random four-digit sequence; baseMessage is left unset.
 */
package backup;

import app.cloudbackup.CloudConstants;
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass;

import java.security.SecureRandom;

public final class MessageWrapper {
    private static final SecureRandom IV_RANDOM = new SecureRandom();

    public BaseMessageOuterClass.BaseMessage   baseMessage;
    public CipherParams  params;

    public static final class MessageBuilder{
        public MessageWrapper wrapper;

        public MessageBuilder(byte[] key) {
            wrapper = new MessageWrapper();
            wrapper.params = new CipherParams();
            wrapper.params.keyBytes = key;
            CloudConstants constants = CloudConstants.INSTANCE;
            wrapper.params.ivType = CloudConstants.encodingVersion;
            wrapper.params.keyType = CloudConstants.protocolVersion;
            // nextInt(9000) gives 0 to 8999, so adding 1000 always yields four digits, 1000 to
            // 9999; a draw of 0 gives the text 1000.
            wrapper.params.ivBytes = ((IV_RANDOM.nextInt(9000) + 1000)+"").getBytes();
        }

        public MessageWrapper getMessage() { return wrapper; }
    }

    public static MessageBuilder create(byte[] key) {
        return new MessageBuilder(key);
    }
}
