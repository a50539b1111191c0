// Stand-in for Tapsell SDK 4.7.4's obfuscated video view ir.tapsell.sdk.advertiser.views.b_2 (not served): a VideoView with a
// sound switch. K sound is on, L turns it on, M turns it off (the mute listener hears a() / b()), N applies the
// current setting to the player, r reopens the video, v releases it, e seeks and reports the seek's end.
package ir.tapsell.sdk.advertiser.views;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

public class b_2 extends VideoView {
    private MediaPlayer player;
    private boolean soundOn = true;
    private b_3 muteListener;

    public interface b_3 {
        void a();

        void b();
    }

    public b_2(Context context) {
        super(context);
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        super.setOnPreparedListener(mp -> {
            player = mp;
            if (listener != null) listener.onPrepared(mp);
        });
    }

    public void setMuteListener(b_3 listener) {
        muteListener = listener;
    }

    public boolean K() {
        return soundOn;
    }

    public void L() {
        soundOn = true;
        N();
        if (muteListener != null) muteListener.b();
    }

    public void M() {
        soundOn = false;
        N();
        if (muteListener != null) muteListener.a();
    }

    public void N() {
        if (player != null) player.setVolume(soundOn ? 1f : 0f, soundOn ? 1f : 0f);
    }

    public void r() {
        resume();
    }

    public void v() {
        stopPlayback();
        player = null;
    }

    public void e(int position, MediaPlayer.OnSeekCompleteListener listener) {
        if (player != null) player.setOnSeekCompleteListener(listener);
        seekTo(position);
    }
}
