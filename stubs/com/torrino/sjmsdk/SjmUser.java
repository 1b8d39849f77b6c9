// Stand-in for the SJM ad SDK's user of the H5 content: id, name, avatar, starting integral, device id.
package com.torrino.sjmsdk;

public class SjmUser {
    public final String userId;
    public final String userName;
    public final String userAvatar;
    public final int integral;
    public final String deviceId;

    public SjmUser(String userId, String userName, String userAvatar, int integral, String deviceId) {
        this.userId = userId;
        this.userName = userName;
        this.userAvatar = userAvatar;
        this.integral = integral;
        this.deviceId = deviceId;
    }
}
