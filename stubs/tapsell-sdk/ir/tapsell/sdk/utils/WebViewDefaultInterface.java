// Stand-in for Tapsell SDK 4.7.4 ir.tapsell.sdk.utils.WebViewDefaultInterface (not served): the JavaScript bridge of a web ad;
// stopSoundPlayback silences the ad by taking the audio focus back.
package ir.tapsell.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.webkit.JavascriptInterface;

public class WebViewDefaultInterface {
    private final Activity activity;

    public WebViewDefaultInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void stopSoundPlayback() {
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) audioManager.abandonAudioFocus(null);
    }
}
