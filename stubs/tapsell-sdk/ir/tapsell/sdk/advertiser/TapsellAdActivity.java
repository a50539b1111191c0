// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.advertiser.TapsellAdActivity (not served): the activity that hosts a full-screen ad.
package ir.tapsell.sdk.advertiser;

import android.app.Activity;

public class TapsellAdActivity extends Activity {
}
