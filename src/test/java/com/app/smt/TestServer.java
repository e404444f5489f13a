package com.app.smt;

import com.app.smt.stub.StubServer;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.ServerSocket;

/** Starts the stand-in server once per JVM on free ports and points the program at it (smt.server.*). */
public final class TestServer {

    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                int http;
                int udp;
                try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(0)) {
                    http = s.getLocalPort();
                    udp = d.getLocalPort();
                }
                System.setProperty("smt.server.host", "127.0.0.1");
                System.setProperty("smt.server.port", String.valueOf(http));
                System.setProperty("smt.udp.port", String.valueOf(udp));
                server = StubServer.start(http, udp);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }
}
