// Stand-in for the ad SDK's implementation class: the one that hands out its settings manager.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinSdk;

public class AppLovinSdkImpl extends AppLovinSdk {
    public ed getSettingsManager() {
        return settings;
    }
}
