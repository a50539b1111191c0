// Stand-in for Vungle SDK 6.x com.vungle.warren.InitCallback (not served): present so the consent manager finds the SDK.
package com.vungle.warren;

public interface InitCallback {
}
