// Stand-in for Adivery SDK 4.x's obfuscated rewarded-ad callback com.adivery.sdk.b1_2$a (not served), as the
// AdColony reward bridge calls it: a(true) the user earned the reward, a(false) the ad was not completed.
package com.adivery.sdk;

public abstract class b1_2$a {
    public abstract void a(boolean rewarded);
}
