package com.torsavio.module.basecommon.event;

/**
 * The push client id; posted sticky, and a null id sends nothing.
 */
public class DriverClientId {
    private final String clientId;

    public DriverClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientId() {
        return clientId;
    }
}
