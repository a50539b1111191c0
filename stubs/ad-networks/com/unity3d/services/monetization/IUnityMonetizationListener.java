// Stand-in for Unity Ads SDK 3.x com.unity3d.services.monetization.IUnityMonetizationListener (not served): present
// so the consent manager finds the SDK.
package com.unity3d.services.monetization;

public interface IUnityMonetizationListener {
}
