/*
 * Stand-in for the public NTP servers that the splash screen's system-time check asks
 * (API.getNetworkTime): a small NTP responder on this machine that answers with this machine's
 * clock. The check is pointed at it with the system property ntp.servers (host:port list).
 */
package host;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public final class NtpResponder implements AutoCloseable {
    private final DatagramSocket socket;
    private final Thread thread;
    private final long offsetMillis;

    /** Listens on 127.0.0.1 at the given port (0: any free port). */
    public NtpResponder(int port) throws IOException {
        this(port, 0);
    }

    /** Answers with this machine's clock moved by offsetMillis (a clock that is off). */
    public NtpResponder(int port, long offsetMillis) throws IOException {
        this.offsetMillis = offsetMillis;
        socket = new DatagramSocket(port, InetAddress.getLoopbackAddress());
        thread = new Thread(this::serve, "ntp-responder");
        thread.setDaemon(true);
        thread.start();
    }

    public int getPort() {
        return socket.getLocalPort();
    }

    private void serve() {
        byte[] buf = new byte[48];
        while (!socket.isClosed()) {
            try {
                DatagramPacket in = new DatagramPacket(buf, buf.length);
                socket.receive(in);
                TimeStamp now = new TimeStamp(new java.util.Date(System.currentTimeMillis() + offsetMillis));
                NtpV3Impl request = new NtpV3Impl();
                request.setDatagramPacket(in);
                NtpV3Impl reply = new NtpV3Impl();
                reply.setVersion(NtpV3Packet.VERSION_3);
                reply.setMode(NtpV3Packet.MODE_SERVER);
                reply.setStratum(1);
                reply.setOriginateTimeStamp(request.getTransmitTimeStamp());
                reply.setReceiveTimeStamp(now);
                reply.setReferenceTime(now);
                reply.setTransmitTime(new TimeStamp(new java.util.Date(System.currentTimeMillis() + offsetMillis)));
                DatagramPacket out = reply.getDatagramPacket();
                out.setSocketAddress(in.getSocketAddress());
                socket.send(out);
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    @Override
    public void close() {
        socket.close();
    }
}
