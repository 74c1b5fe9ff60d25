/*
 * Stand-in for the remote-phone SDK's VideoConf, which can't be had here: the address and ports of
 * the remote phone that a session connects to.
 */
package com.huawei.cloudphonesdk.maincontrol;

import java.io.Serializable;

public class VideoConf implements Serializable {
    private String ip;

    private int vmiAgentPort;

    private int videoAgentPort;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getVmiAgentPort() {
        return vmiAgentPort;
    }

    public void setVmiAgentPort(int vmiAgentPort) {
        this.vmiAgentPort = vmiAgentPort;
    }

    public int getVideoAgentPort() {
        return videoAgentPort;
    }

    public void setVideoAgentPort(int videoAgentPort) {
        this.videoAgentPort = videoAgentPort;
    }
}
