// Stand-in for facebook-core com.facebook.FacebookSdk (not served): present so the consent manager finds the SDK.
package com.facebook;

public class FacebookSdk {
}
