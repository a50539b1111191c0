// Stand-in for Google Mobile Ads SDK 19.x (old API) com.google.android.gms.ads.AdRequest (not served): keeps its extras and ad info.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.query.AdInfo;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    private final Map<Class<?>, Bundle> networkExtras;
    private final AdInfo adInfo;

    private AdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
        adInfo = builder.adInfo;
    }

    public static class Builder {
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();
        private AdInfo adInfo;

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public Builder setAdInfo(AdInfo info) {
            adInfo = info;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
