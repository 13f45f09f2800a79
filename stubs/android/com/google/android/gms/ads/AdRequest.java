/*
 * Stand-in for the ad service's request (not rebuilt here): the builder takes test devices and
 * builds a request that AdView ignores.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
