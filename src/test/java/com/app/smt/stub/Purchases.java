package com.app.smt.stub;

/**
 * For tests only: a purchase the billing stand-in never makes. The stand-in server's account (by
 * user name) has bought the car-body model.
 */
public final class Purchases {

    private Purchases() {
    }

    public static void buyModel(StubServer server, String userName, int modelId) {
        synchronized (server) {
            for (StubServer.Account a : server.accounts.values()) {
                if (a.name.equals(userName)) {
                    a.mpv = a.mpv.isEmpty() ? String.valueOf(modelId) : a.mpv + "," + modelId;
                }
            }
        }
    }
}
