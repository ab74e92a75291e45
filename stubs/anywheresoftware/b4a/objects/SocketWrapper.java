// Stand-in for the runtime library's socket classes: the device's IP address and a UDP socket.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        private boolean initialized;

        /** The callers only read the device's IP through it, so no listening socket is opened. */
        public void Initialize(BA ba, int port, String eventName) {
            initialized = true;
        }

        public boolean IsInitialized() {
            return initialized;
        }

        public void Close() {
            initialized = false;
        }

        /** The first IPv4 address of an interface that is up and not loopback, else 127.0.0.1. */
        public String GetMyIP() throws SocketException {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback())
                    continue;
                for (InetAddress a : Collections.list(ni.getInetAddresses()))
                    if (a instanceof Inet4Address && !a.isLoopbackAddress())
                        return a.getHostAddress();
            }
            return "127.0.0.1";
        }
    }

    public static class UDPSocket extends AbsObjectWrapper<DatagramSocket> {
        private ExecutorService sender;

        /**
         * Binds to the port (0 = any) and starts a thread that raises eventName_packetarrived(UDPPacket)
         * on the main thread for each packet, received into a buffer of receiveBufferSize bytes.
         */
        public void Initialize(final BA ba, String eventName, int port, final int receiveBufferSize) throws SocketException {
            Close();
            final DatagramSocket socket = new DatagramSocket(port);
            setObject(socket);
            sender = Executors.newSingleThreadExecutor();
            final String event = eventName.toLowerCase(BA.cul) + "_packetarrived";
            Thread receiver = new Thread(new Runnable() {
                public void run() {
                    while (!socket.isClosed()) {
                        DatagramPacket p = new DatagramPacket(new byte[receiveBufferSize], receiveBufferSize);
                        try {
                            socket.receive(p);
                        } catch (Exception e) {
                            if (!socket.isClosed())
                                BA.LogInfo("UDP receive failed: " + e);
                            return;
                        }
                        UDPPacket packet = new UDPPacket();
                        packet.setObject(p);
                        ba.raiseEventFromDifferentThread(UDPSocket.this, null, 0, event, false, new Object[] {packet});
                    }
                }
            }, "UDPSocket receiver");
            receiver.setDaemon(true);
            receiver.start();
        }

        /** Sends on a background thread; the host name is resolved there. */
        public void Send(final UDPPacket packet) {
            final DatagramSocket socket = getObject();
            sender.execute(new Runnable() {
                public void run() {
                    try {
                        DatagramPacket p = packet.getObject();
                        p.setAddress(InetAddress.getByName(packet.host));
                        socket.send(p);
                    } catch (Exception e) {
                        BA.LogInfo("UDP send failed: " + e);
                    }
                }
            });
        }

        /**
         * Closes the socket, which ends the receiving thread; packets already queued are still sent.
         * The wrapper stays initialized: Initialize opens a new socket.
         */
        public void Close() {
            final DatagramSocket socket = getObjectOrNull();
            if (socket == null || sender == null)
                return;
            sender.execute(new Runnable() {
                public void run() {
                    socket.close();
                }
            });
            sender.shutdown();
            sender = null;
        }

        /**
         * Unlike the library's UDPPacket, this stub has no Host or Port getters, and a packet
         * received by the socket never gets its host field set, so it stays null.
         */
        public static class UDPPacket extends AbsObjectWrapper<DatagramPacket> {
            private String host;

            /** A packet with the data for host:port. */
            public void Initialize(byte[] data, String host, int port) {
                DatagramPacket p = new DatagramPacket(data, data.length);
                p.setPort(port);
                setObject(p);
                this.host = host;
            }

            public byte[] getData() {
                return getObject().getData();
            }

            public int getOffset() {
                return getObject().getOffset();
            }

            public int getLength() {
                return getObject().getLength();
            }
        }
    }
}
