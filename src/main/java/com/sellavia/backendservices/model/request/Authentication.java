package com.sellavia.backendservices.model.request;

/**
 * The credentials most requests carry under "authentication". GetAuthenticationObject fills it;
 * for email and mobile log-ins the token is a hash of the name, the password and timeStamp.
 */
public class Authentication {
    private String deviceId;
    private String deviceName;
    private String name;
    private String timeStamp;
    private String token;
    private String logType;
    private int languageId;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }
}
