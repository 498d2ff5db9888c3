package com.torbeza.impl.sdk;

import com.torbeza.sdk.AppLovinSdk;

/** Stand-in for the ad SDK's implementation class: the one that hands out its settings manager. */
public class AppLovinSdkImpl extends AppLovinSdk {
    public ed getSettingsManager() {
        return settings;
    }
}
