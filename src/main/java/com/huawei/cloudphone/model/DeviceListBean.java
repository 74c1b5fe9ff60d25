/*
 * Model for the device list. Its nested DeviceBean carries one device's address and two ports and
 * can go through a Parcel, so a list of them can be saved in a Bundle and restored.
 */
package com.huawei.cloudphone.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceListBean {
    /**
     * One remote phone: its address, the port of its agent and the port of its video stream.
     */
    public static class DeviceBean implements Parcelable {
        public static final Creator<DeviceBean> CREATOR = new Creator<DeviceBean>() {
            @Override
            public DeviceBean createFromParcel(Parcel in) {
                return new DeviceBean(in);
            }

            @Override
            public DeviceBean[] newArray(int size) {
                return new DeviceBean[size];
            }
        };

        private String vmIp;

        private int vmPort;

        private int videoStreamPort;

        /**
         * This is the only constructor and there are no setters, so values are fixed once read.
         * Fields are read in the same order writeToParcel writes them: string, agent port, video
         * port. Changing one order without the other swaps the ports.
         */
        protected DeviceBean(Parcel in) {
            vmIp = in.readString();
            vmPort = in.readInt();
            videoStreamPort = in.readInt();
        }

        public String getVmIp() {
            return vmIp;
        }

        public int getVmPort() {
            return vmPort;
        }

        public int getVideoStreamPort() {
            return videoStreamPort;
        }

        @Override
        public int describeContents() {
            // Zero, because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(vmIp);
            dest.writeInt(vmPort);
            dest.writeInt(videoStreamPort);
        }
    }
}
