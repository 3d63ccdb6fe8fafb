// Stand-in for the cloud-backup server (CloudConstants.host:port, under backup.example), which can't be had.
package backend;

import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass.Account;
import io.solvotec.cloudbackup.common.protobuf.AccountOuterClass.AccountDetail;
import io.solvotec.cloudbackup.common.protobuf.BackupPassVerifyMessage.BackupPassVerifyRequest;
import io.solvotec.cloudbackup.common.protobuf.BaseMessageOuterClass.BaseMessage;
import io.solvotec.cloudbackup.common.protobuf.CloudAccountBackupInfoMessage.CloudAccountBackupInfoResponse;
import io.solvotec.cloudbackup.common.protobuf.CloudAccountBackupInfoMessage.CustomerInfo;
import io.solvotec.cloudbackup.common.protobuf.DeleteAccountMessage.DeleteAccountRequest;
import io.solvotec.cloudbackup.common.protobuf.DownloadAccountListMessage.DownloadAccountListRequestMessage;
import io.solvotec.cloudbackup.common.protobuf.DownloadAccountListMessage.DownloadAccountListResponse;
import io.solvotec.cloudbackup.common.protobuf.FaceAuthMessage.FaceAuthRequestMessage;
import io.solvotec.cloudbackup.common.protobuf.ForceOfflineMessage.AnotherLocationLoginOfflineData;
import io.solvotec.cloudbackup.common.protobuf.ForceOfflineMessage.ForceOfflineResponse;
import io.solvotec.cloudbackup.common.protobuf.LoginMessage.LoginRequest;
import io.solvotec.cloudbackup.common.protobuf.ModifyBackupPassAndUploadAccountMessage.ModifyBackupPassAndUploadAccountRequest;
import io.solvotec.cloudbackup.common.protobuf.SetBackupPassMessage.SetBackupPassRequest;
import io.solvotec.cloudbackup.common.protobuf.UploadAccountMessage.UploadAccountRequest;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the cloud-backup server that app.cloudbackup.CloudBackupClient talks to, which can't be had. A
 * small netty server on this machine. It reads the frames app.codec.AesRsaEncoder writes (int length; command,
 * version, sequence, status; the 32-character session id; int length + the frame's AES key under the key pair of
 * the backend stand-in's key exchange; int length + the AES text of a BaseMessage) and answers each command in
 * the frames app.codec.CloudFrameDecoder reads (the same header; int length + the BaseMessage). Per user (the token
 * of the login message) it keeps the backup password's hash and tips and the uploaded accounts, and answers the
 * backup info, the password check and the download from them; a password change holds once the accounts come back
 * under the new password. A login from a second device puts the first offline. The app is pointed at it by the
 * system property wallet.cloudbackup.address (host:port).
 */
public final class CloudBackupStandIn implements AutoCloseable {

    /** CloudConstants.timeoutMillis: the code the client's handlers take for success. */
    private static final int SUCCESS = 1000;
    /** A code CloudConstants lists as retryable: the client fetches a new exchange key. */
    private static final int SESSION_REFUSED = -9001;
    private static final int MAX_ACCOUNTS = 50;

    private final PrivateKey key;
    private final Map<String, Customer> customers = new ConcurrentHashMap<>();
    private final EventLoopGroup group = new NioEventLoopGroup(1);
    private final Channel server;

    /** Opens the frames with the private key of the sessions' public key (BackendStandIn.privateKey()). */
    public CloudBackupStandIn(PrivateKey key, int port) throws InterruptedException {
        this.key = key;
        server = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel channel) {
                        channel.pipeline().addLast(new LengthFieldBasedFrameDecoder(1 << 24, 0, 4, 0, 4), new Link());
                    }
                }).bind(InetAddress.getLoopbackAddress(), port).sync().channel();
    }

    /** host:port, the value of wallet.cloudbackup.address. */
    public String address() {
        InetSocketAddress address = (InetSocketAddress) server.localAddress();
        return address.getHostString() + ":" + address.getPort();
    }

    @Override
    public void close() {
        server.close().syncUninterruptibly();
        group.shutdownGracefully(0, 1, TimeUnit.SECONDS).syncUninterruptibly();
    }

    private static final class Customer {
        String passHash = "";
        String passTips = "";
        String newHash = "";
        String newTips = "";
        final Map<String, Account> accounts = new LinkedHashMap<>();
        Link online;
        String device;
    }

    private static final class Refused extends Exception {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** One client's connection: its frames are answered in order on the server's one thread. */
    private final class Link extends SimpleChannelInboundHandler<ByteBuf> {
        private Channel channel;
        private Customer customer;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, ByteBuf frame) throws InvalidProtocolBufferException {
            channel = ctx.channel();
            byte[] head = new byte[8];
            frame.readBytes(head).skipBytes(32);
            byte[] sealedKey = new byte[frame.readInt()];
            frame.readBytes(sealedKey);
            byte[] text = new byte[frame.readInt()];
            frame.readBytes(text);
            int command = head[0] << 8 | head[1];
            BaseMessage.Builder answer = BaseMessage.newBuilder().setCode(SUCCESS);
            try {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, key);
                Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
                aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa.doFinal(sealedKey), "AES"));
                Any data = BaseMessage.parseFrom(aes.doFinal(text)).getData();
                if (command == 0x0102) {
                    return; // a ping keeps the link up and needs no answer
                }
                Message result = answer(command, data);
                if (result != null) {
                    answer.setData(Any.pack(result));
                }
            } catch (GeneralSecurityException e) {
                answer.setCode(SESSION_REFUSED).setMessage("the session's key does not open the message");
            } catch (Refused e) {
                answer.setCode(e.code).setMessage(e.getMessage());
            }
            send(head, answer);
        }

        private Message answer(int command, Any data) throws Refused, InvalidProtocolBufferException {
            if (command == 0x0101) {
                login(data.unpack(LoginRequest.class));
                return null;
            }
            if (customer == null) {
                throw new Refused(4001, "please log in first");
            }
            switch (command) {
                case 0x0105:
                    if (data.unpack(FaceAuthRequestMessage.class).getToken().isEmpty()) {
                        throw new Refused(4006, "face verification failed");
                    }
                    return null;
                case 0x0202:
                    return CloudAccountBackupInfoResponse.newBuilder().setCustomerInfo(CustomerInfo.newBuilder()
                                    .setHasBackupPass(!customer.passHash.isEmpty()).setPassTips(customer.passTips)
                                    .setMaximumCapacity(MAX_ACCOUNTS)
                                    .setAvailableCapacity(MAX_ACCOUNTS - customer.accounts.size()))
                            .setAccountListResponse(accounts()).build();
                case 0x0203:
                    upload(data.unpack(UploadAccountRequest.class).getAccountList());
                    return null;
                case 0x0204:
                    SetBackupPassRequest change = data.unpack(SetBackupPassRequest.class);
                    if (customer.passHash.isEmpty()) {
                        customer.passHash = change.getNewHash();
                        customer.passTips = change.getPassTips();
                    } else if (customer.passHash.equals(change.getOldHash())) {
                        // A change holds until the accounts come back under the new password (command 9, 1).
                        customer.newHash = change.getNewHash();
                        customer.newTips = change.getPassTips();
                    } else {
                        throw new Refused(4002, "wrong backup password");
                    }
                    return null;
                case 0x0205:
                    check(data.unpack(DownloadAccountListRequestMessage.class).getPassHash());
                    return accounts();
                case 0x0206:
                    for (Account account : data.unpack(DeleteAccountRequest.class).getAccountList()) {
                        customer.accounts.remove(account.getChainTypeValue() + "/" + account.getAccount());
                    }
                    return null;
                case 0x0207:
                    check(data.unpack(BackupPassVerifyRequest.class).getPassHash());
                    return null;
                case 0x0901:
                    ModifyBackupPassAndUploadAccountRequest modify = data.unpack(ModifyBackupPassAndUploadAccountRequest.class);
                    if (!customer.newHash.isEmpty() && customer.newHash.equals(modify.getPassHash())) {
                        customer.passHash = customer.newHash;
                        customer.passTips = customer.newTips;
                        customer.newHash = "";
                    }
                    check(modify.getPassHash());
                    upload(modify.getUploadAccountRequest().getAccountList());
                    return null;
                default:
                    throw new Refused(4004, "unknown command " + (command >> 8) + "," + (command & 0xff));
            }
        }

        /** The user of the token; the same user signed in on another device is put offline there. */
        private void login(LoginRequest login) throws Refused {
            if (login.getToken().isEmpty()) {
                throw new Refused(4001, "please log in first");
            }
            customer = customers.computeIfAbsent(login.getToken(), token -> new Customer());
            Link other = customer.online;
            if (other != null && other != this && other.channel.isActive() && !login.getDeviceId().equals(customer.device)) {
                other.customer = null;
                other.send(new byte[] {1, 4, 1, 0, 0, 0, 0, 1}, BaseMessage.newBuilder().setCode(SUCCESS)
                        .setData(Any.pack(ForceOfflineResponse.newBuilder().setOfflineType(1).setData(Any.pack(
                                AnotherLocationLoginOfflineData.newBuilder().setDeviceModel(login.getDeviceModel())
                                        .setLoginTimestamp(System.currentTimeMillis() / 1000).build())).build())));
            }
            customer.online = this;
            customer.device = login.getDeviceId();
        }

        private void check(String passHash) throws Refused {
            if (customer.passHash.isEmpty() || !customer.passHash.equals(passHash)) {
                throw new Refused(4002, "wrong backup password");
            }
        }

        /** Keeps each account's details by public key: an upload replaces the details it carries and stamps their time. */
        private void upload(List<Account> accounts) throws Refused {
            if (customer.passHash.isEmpty()) {
                throw new Refused(4005, "set a backup password first");
            }
            for (Account account : accounts) {
                String name = account.getChainTypeValue() + "/" + account.getAccount();
                Account kept = customer.accounts.get(name);
                if (kept == null && customer.accounts.size() >= MAX_ACCOUNTS) {
                    throw new Refused(4003, "no room left for backups");
                }
                Map<String, AccountDetail> details = new LinkedHashMap<>();
                if (kept != null) {
                    kept.getDetailList().forEach(detail -> details.put(detail.getPublicKey(), detail));
                }
                for (AccountDetail detail : account.getDetailList()) {
                    details.put(detail.getPublicKey(), detail.toBuilder().setLastUpdateTime(System.currentTimeMillis()).build());
                }
                customer.accounts.put(name, account.toBuilder().clearDetail().addAllDetail(details.values()).build());
            }
        }

        private DownloadAccountListResponse accounts() {
            return DownloadAccountListResponse.newBuilder().addAllAccount(customer.accounts.values()).build();
        }

        private void send(byte[] head, BaseMessage.Builder message) {
            byte[] body = message.setTimestamp(System.currentTimeMillis()).build().toByteArray();
            ByteBuf out = channel.alloc().buffer(head.length + 8 + body.length);
            channel.writeAndFlush(out.writeInt(head.length + 4 + body.length).writeBytes(head).writeInt(body.length).writeBytes(body));
        }
    }
}
