/*
 * Builds and runs the video ad screen. setupViews lays out a b_2 video view with a loading-dots
 * indicator, donut progress, sound, skip and logo images, then creates a main-looper Handler.
 * prepareVideo leads to onVideoPrepared, which records the duration and starts playback.
 * startTicking then runs onProgressTick every 400 ms: it moves the donut, fires due vibration
 * patterns, hands the percentage to the shared TrackingDispatcher, stores played time in
 * PlaybackState and reveals the skip button. setupViews must run before setListeners, startTicking
 * and the playback calls, since they use its views and handler. PlaybackState and DialogConfig
 * move in and out of Bundles for restore.
 */
package app.ad.overlay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ir.tapsell.sdk.R;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.advertiser.views.DilatingDotsProgressBar;
import ir.tapsell.sdk.advertiser.views.DonutProgress;
import ir.tapsell.sdk.advertiser.views.b_2;
import ir.tapsell.sdk.models.responseModels.subModels.VibrationPattern;
import ir.tapsell.sdk.models.wrappers.DirectCreativeWrapper;
import ir.tapsell.sdk.utils.h_2;

import playback.DialogConfig;
import playback.PlaybackState;
import reporting.ErrorReporter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Overlay controller for the Tapsell video ad player.
 *
 * Manages the playback lifecycle, progress ticking, tracking URL dispatch,
 * sound toggle, skip button, and exit/toast dialogs.
 */
public class VideoAdOverlay {

    // ── Views ──────────────────────────────────────────────────────────────
    public RelativeLayout rootLayout    = null;
    /**
     * Created in setupViews. startVideo, releaseVideo, hasPlayableDuration, setListeners and
     * onVideoPrepared use it without a null check, so call them only after setup.
     */
    public b_2            videoView     = null;
    /**
     * Clicks call togglePlayPause; the icon itself is swapped by applyMute and applyUnmute.
     */
    public ImageView      soundButton   = null;
    /**
     * Starts GONE and is shown by showSkipIfReady; once visible it is never checked again.
     */
    public ImageView      skipButton    = null;
    /**
     * Assigned in createProgressBar. Its max sets the scale for updateProgress.
     */
    public DonutProgress  donutProgress;
    /**
     * Set by createHandler. After cancelTicks sets it to null, startTicking returns early until
     * createHandler runs again.
     */
    public Handler        handler;
    /**
     * Not assigned in this class; while it is null, vibratePatterns returns at once.
     */
    public Vibrator       vibrator;

    // ── Value objects ──────────────────────────────────────────────────────
    public String         videoUrl      = null;
    /**
     * Shared by the tick loop, suspend and restore, and the Bundle methods. Its ticking-stopped
     * flag ends the tick chain.
     */
    public PlaybackState  playbackState = new PlaybackState();
    public DialogConfig   dialogConfig  = new DialogConfig();

    // ── Tracking dispatcher ────────────────────────────────────────────────
    public TrackingDispatcher trackingDispatcher = new TrackingDispatcher();

    // ──────────────────────────────────────────────────────────────────────
    //  Setup
    // ──────────────────────────────────────────────────────────────────────

    public void setupViews(Context context) {
        // Must come first, because every addView below targets the layout it creates.
        createRootLayout(context);

        // The h_2.a result for 8 is the only non-null argument to f_2, in the dot-size position.
        Float dotSize = h_2.a(context.getResources(), 8f);
        DilatingDotsProgressBar.f_2 progContents = new DilatingDotsProgressBar.f_2(
                null, null, null, null, null, dotSize, null, null,
                null, null, null, null, null, null);

        DilatingDotsProgressBar dilatingDotsProgressBar =
                new DilatingDotsProgressBar(context, null, 0, progContents);
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding = (int) h_2.a(context.getResources(), 8.0f);
        dilatingDotsProgressBar.setPadding(padding, padding, padding, padding);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dilatingDotsProgressBar.setLayoutParams(layoutParams);

        videoView = new b_2(context);
        RelativeLayout.LayoutParams videoViewLayoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        videoViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoView.setLayoutParams(videoViewLayoutParams);
        videoView.setVisibility(View.VISIBLE);
        // Children added later draw above earlier ones in a RelativeLayout, so the dots appear
        // over the video.
        rootLayout.addView(videoView);
        rootLayout.addView(dilatingDotsProgressBar);

        dilatingDotsProgressBar.showNow();

        // Shows the dots while buffering and hides them once frames render. Returning false leaves
        // the info event unclaimed.
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what)
                    dilatingDotsProgressBar.hideNow();
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what)
                    dilatingDotsProgressBar.showNow();
                if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what)
                    dilatingDotsProgressBar.hideNow();
                return false;
            }
        });

        // Must run before setProgress, since it is what assigns donutProgress.
        createProgressBar(context);
        donutProgress.setProgress(0);
        int donutProgressSize   = (int) h_2.a(context.getResources(), 34);
        int donutProgressHeight = (int) h_2.a(context.getResources(), 34);
        RelativeLayout.LayoutParams layoutParams1 =
                new RelativeLayout.LayoutParams(donutProgressSize, donutProgressHeight);
        layoutParams1.setMargins(
                (int) h_2.a(context.getResources(), 10),
                (int) h_2.a(context.getResources(), 10),
                (int) h_2.a(context.getResources(), 10),
                (int) h_2.a(context.getResources(), 10));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        donutProgress.setLayoutParams(layoutParams1);
        rootLayout.addView(donutProgress);

        soundButton = new ImageView(context);
        int soundButtonWidth  = (int) h_2.a(context.getResources(), 34);
        int soundButtonHeight = (int) h_2.a(context.getResources(), 34);
        RelativeLayout.LayoutParams layoutParams2 =
                new RelativeLayout.LayoutParams(soundButtonWidth, soundButtonHeight);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.setMargins(
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12));
        soundButton.setLayoutParams(layoutParams2);
        soundButton.setPadding(0, 0, 0, 0);
        soundButton.setScaleType(ImageView.ScaleType.FIT_XY);

        AudioManager audioManager =
                (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // With no AudioManager, setup stops here. The sound, skip and logo views are not added and
        // createHandler is never reached, so handler stays null and startTicking does nothing.
        if (audioManager == null) return;
        // Silent and vibrate modes show the off icon and normal shows the on icon; any other mode
        // leaves the image unset.
        switch (audioManager.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
            case AudioManager.RINGER_MODE_VIBRATE:
                soundButton.setImageResource(R.drawable.ic_sound_off);
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                soundButton.setImageResource(R.drawable.ic_sound_on);
                break;
        }
        rootLayout.addView(soundButton);

        skipButton = new ImageView(context);
        int skipButtonWidth  = (int) h_2.a(context.getResources(), 34);
        int skipButtonHeight = (int) h_2.a(context.getResources(), 34);
        RelativeLayout.LayoutParams layoutParams3 =
                new RelativeLayout.LayoutParams(skipButtonWidth, skipButtonHeight);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams3.setMargins(
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12),
                (int) h_2.a(context.getResources(), 12));
        skipButton.setLayoutParams(layoutParams3);
        skipButton.setPadding(0, 0, 0, 0);
        skipButton.setScaleType(ImageView.ScaleType.FIT_XY);
        skipButton.setImageResource(R.drawable.ic_skip);
        skipButton.setBackgroundColor(Color.TRANSPARENT);
        // Kept hidden until showSkipIfReady finds the creative's skip percentage reached.
        skipButton.setVisibility(View.GONE);
        rootLayout.addView(skipButton);

        ImageView tapsellLogo = new ImageView(context);
        int tapsellLogoWidth  = (int) h_2.a(context.getResources(), 34);
        int tapsellLogoHeight = (int) h_2.a(context.getResources(), 34);
        RelativeLayout.LayoutParams layoutParams4 =
                new RelativeLayout.LayoutParams(tapsellLogoWidth, tapsellLogoHeight);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams4.setMargins(
                (int) h_2.a(context.getResources(), 8),
                (int) h_2.a(context.getResources(), 8),
                (int) h_2.a(context.getResources(), 8),
                (int) h_2.a(context.getResources(), 8));
        tapsellLogo.setLayoutParams(layoutParams4);
        tapsellLogo.setPadding(0, 0, 0, 0);
        tapsellLogo.setScaleType(ImageView.ScaleType.FIT_XY);
        tapsellLogo.setImageResource(R.drawable.logo_tapsell);
        tapsellLogo.setBackgroundColor(Color.TRANSPARENT);
        tapsellLogo.setVisibility(View.VISIBLE);
        rootLayout.addView(tapsellLogo);

        // Last step; startTicking depends on the handler this creates.
        createHandler();
    }

    // ──────────────────────────────────────────────────────────────────────
    //  Playback
    // ──────────────────────────────────────────────────────────────────────

    public void createHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Clears every pending callback first, so a second call replaces the tick chain instead of
     * running two. It casts the creative to DirectCreativeWrapper, which throws if the creative is
     * another type. The vibration list is copied so vibratePatterns can remove fired entries
     * without changing the ad's own list. The first tick runs 400 ms after this call.
     */
    public void startTicking(final TapsellAd ad) {
        if (donutProgress != null) donutProgress.setProgress(0);
        if (handler == null) return;
        handler.removeCallbacksAndMessages(null);

        final List<VibrationPattern> patterns =
                ((DirectCreativeWrapper) ad.getAd().getCreative()).getVibrationPatterns();
        final List<VibrationPattern> patternsCopy =
                (patterns == null) ? new ArrayList<>() : new ArrayList<>(patterns);

        Runnable tick = new Runnable() {
            @Override
            public void run() {
                onProgressTick(patternsCopy, ad);
                // Reschedules only while ticking is not stopped; once stopped, the chain ends
                // after this tick.
                if (!playbackState.isTickingStopped()) {
                    handler.postDelayed(this, 400L);
                }
            }
        };
        handler.postDelayed(tick, 400L);
    }

    public PlaybackState getPlaybackState() { return playbackState; }

    /**
     * Drops pending ticks and the handler itself, so a tick already removed cannot post itself
     * again.
     */
    public void cancelTicks() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public b_2 getVideoView() {
        return videoView;
    }

    public boolean isVideoPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * The listener must be in place before r() is called. Any Throwable from either step is
     * reported rather than thrown.
     */
    public void prepareVideo() {
        try {
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    onVideoPrepared();
                }
            });
            videoView.r();
        } catch (Throwable e) {
            ErrorReporter.report(e);
        }
    }

    public void startVideo() {
        videoView.start();
    }

    public void releaseVideo() {
        videoView.v();
    }

    public void pauseVideo() {
        // M() is called only when K() is true.
        if (videoView != null && videoView.K()) {
            videoView.M();
        }
    }

    /**
     * Pauses only if playing. The position is saved only when userSkipped is true, for
     * restorePosition to use later.
     */
    public void suspendPlayback(boolean userSkipped) {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (userSkipped) {
                playbackState.setSavedPosition(videoView.getCurrentPosition());
                playbackState.setPositionSaved(true);
            }
        }
    }

    /**
     * Clears the saved flag first, so this works once per save. A saved position of 0 just clears
     * the flag and neither seeks nor starts. Otherwise e(...) seeks there, and playback starts
     * again when the seek completes.
     */
    public void restorePosition() {
        if (playbackState.isPositionSaved()) {
            playbackState.setPositionSaved(false);
            if (videoView != null && playbackState.getSavedPosition() > 0) {
                videoView.e(playbackState.getSavedPosition(), new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        videoView.start();
                    }
                });
            }
        }
    }

    /**
     * Returns false when playback is paused, the duration is 0, or the position has reached the
     * end. Any of these makes a tick a no-op.
     */
    public boolean hasPlayableDuration() {
        return videoView.isPlaying()
                && videoView.getDuration() != 0
                && videoView.getCurrentPosition() < videoView.getDuration();
    }

    // ──────────────────────────────────────────────────────────────────────
    //  UI interactions
    // ──────────────────────────────────────────────────────────────────────

    public void setListeners(final TapsellAd ad, final SkipListener skipListener) {
        // Needs setupViews first. The video view's mute callbacks a() and b() drive applyMute and
        // applyUnmute, while a sound-button click goes to togglePlayPause. The skip click goes to
        // the caller's listener.
        videoView.setMuteListener(new b_2.b_3() {
            @Override
            public void a() { applyMute(ad); }
            @Override
            public void b() { applyUnmute(ad); }
        });
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { togglePlayPause(); }
        });
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { skipListener.onSkipClicked(); }
        });
    }

    /**
     * Assumes ad and getAd() are non-null; onProgressTick checks this before calling. For example,
     * with a skip start of 30, the button appears on the first tick at 30% or later while the
     * video is playing.
     */
    public void showSkipIfReady(int playbackPercentage, TapsellAd ad) {
        if (skipButton.getVisibility() == View.VISIBLE) return;
        if (ad.getAd().getCreative() == null) return;
        if (ad.getAd().getCreative().getSkipStartPercentage() == null) return;
        if (ad.getAd().getCreative().getSkipStartPercentage().getSkipStartPercentage() == null) return;
        if (videoView != null
                && videoView.isPlaying()
                && ad.getAd().getCreative().getSkipStartPercentage().getSkipStartPercentage()
                      <= playbackPercentage) {
            skipButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shown only while the video is playing and a toast message is configured.
     */
    public void showToast(Context context) {
        if (videoView != null && videoView.isPlaying()
                && dialogConfig.getToastMessage() != null) {
            Toast.makeText(context, dialogConfig.getToastMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void showExitDialog(final DialogInterface.OnClickListener listener, Context context) {
        final ExitDialog exitDialog = new ExitDialog(
                context,
                dialogConfig.getTitle(),
                dialogConfig.getMessage(),
                dialogConfig.getPositiveText(),
                -1,
                dialogConfig.getPositiveBackground(),
                dialogConfig.getNegativeText(),
                -1,
                dialogConfig.getNegativeBackground(),
                listener,
                dialogConfig.getDialogTheme());
        // Cancelling the dialog is reported to the same listener as a negative-button click, so
        // the caller handles a single path.
        exitDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                listener.onClick(exitDialog, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        exitDialog.show();
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    // ──────────────────────────────────────────────────────────────────────
    //  State persistence
    // ──────────────────────────────────────────────────────────────────────

    public void savePlaybackState(Bundle bundle) {
        playbackState.saveTo(bundle);
    }

    public Bundle extractPlaybackState(Bundle bundle) {
        return playbackState.extractFrom(bundle);
    }

    public Bundle extractDialogState(Bundle bundle) {
        return dialogConfig.extractFrom(bundle);
    }

    public void restoreDialogState(Bundle bundle) {
        dialogConfig.restoreFrom(bundle);
    }

    // ──────────────────────────────────────────────────────────────────────
    //  Tracking dispatcher
    // ──────────────────────────────────────────────────────────────────────

    public TrackingDispatcher getTrackingDispatcher() { return trackingDispatcher; }

    // ──────────────────────────────────────────────────────────────────────
    //  Helpers
    // ──────────────────────────────────────────────────────────────────────

    public void createRootLayout(Context context) {
        // The layout starts INVISIBLE, and nothing in this class makes it visible.
        rootLayout = new RelativeLayout(context);
        rootLayout.setLayoutParams(
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * The duration is stored in whole seconds, so 15999 ms is stored as 15. Clearing the listener
     * keeps a later prepared event from running this again.
     */
    public void onVideoPrepared() {
        playbackState.setDurationSeconds(videoView.getDuration() / 1000);
        videoView.start();
        videoView.N();
        videoView.setOnPreparedListener(null);
    }

    public final void togglePlayPause() {
        if (videoView == null) return;
        if (videoView.K()) {
            videoView.M();
        } else {
            videoView.L();
        }
    }

    /**
     * The long cast keeps position times max from overflowing an int. For example, position 5000,
     * max 100 and duration 20000 give progress 25. The duration must be non-zero.
     */
    public final void updateProgress(int duration) {
        donutProgress.setProgress(
                (int) ((long) videoView.getCurrentPosition() * donutProgress.getMax() / duration));
    }

    /**
     * For example, position 7300 ms of 20000 ms gives 36%. The vibration check then receives (36 ×
     * 20000) / 100000 = 7 seconds. Tracking is dispatched on every playable tick, but played time
     * and the skip button update only when progress is not locked and the ad is present.
     */
    public final void onProgressTick(List<VibrationPattern> patterns, TapsellAd ad) {
        if (!hasPlayableDuration()) return;

        int duration = videoView.getDuration();
        if (duration == 0) return;

        updateProgress(duration);

        int playbackPercentage = (videoView.getCurrentPosition() * 100) / duration;
        vibratePatterns((playbackPercentage * duration) / 100000, patterns);
        trackingDispatcher.dispatchProgress(playbackPercentage, ad, duration);

        if (!playbackState.isProgressLocked()
                && ad != null && ad.getAd() != null) {
            playbackState.setPlayedSeconds(videoView.getCurrentPosition() / 1000);
            playbackState.setPlayedPercentage(playbackPercentage);
            showSkipIfReady(playbackPercentage, ad);
        }
    }

    @SuppressLint("MissingPermission")
    public final void vibratePatterns(int videoPlaySeconds, List<VibrationPattern> patterns) {
        // Each pattern fires once, on the first tick whose whole-second position reaches its start
        // moment, and is then removed from the copied list. Patterns with a null list are skipped
        // but kept, so they are checked again on every tick. Null steps become 0 ms, and a repeat
        // index of -1 plays the array once.
        if (vibrator == null) return;
        Iterator<VibrationPattern> iterator = patterns.iterator();
        while (iterator.hasNext()) {
            VibrationPattern vp = iterator.next();
            if (videoPlaySeconds < vp.getVibrationStartMomentInSeconds()) continue;
            if (vp.getPattern() == null) continue;
            long[] vibrationArray = new long[vp.getPattern().size()];
            for (int i = 0; i < vp.getPattern().size(); i++) {
                if (vp.getPattern().get(i) != null) {
                    vibrationArray[i] = (Long) vp.getPattern().get(i);
                } else {
                    vibrationArray[i] = 0;
                }
            }
            vibrator.vibrate(vibrationArray, -1);
            iterator.remove();
        }
    }

    /**
     * The icon switches even when the ad or its tracking data is missing; only the pings depend on
     * them.
     */
    public final void applyMute(TapsellAd ad) {
        soundButton.setImageResource(R.drawable.ic_sound_off);
        if (ad != null && ad.getAd() != null
                && ad.getAd().getCreative() != null
                && ad.getAd().getCreative().getVastTrackingData() != null) {
            trackingDispatcher.fireMuteUrls(
                    ad.getAd().getCreative().getVastTrackingData().getMuteTrackerUrls());
        }
    }

    /**
     * Mirrors applyMute with the on icon and the unmute URLs.
     */
    public final void applyUnmute(TapsellAd ad) {
        soundButton.setImageResource(R.drawable.ic_sound_on);
        if (ad != null && ad.getAd() != null
                && ad.getAd().getCreative() != null
                && ad.getAd().getCreative().getVastTrackingData() != null) {
            trackingDispatcher.fireUnmuteUrls(
                    ad.getAd().getCreative().getVastTrackingData().getUnmuteTrackerUrls());
        }
    }

    /**
     * The a_2 arguments mix fixed integers, nulls, sizes from h_2.b and h_2.c, and a parsed
     * colour; setupViews positions the result.
     */
    public void createProgressBar(Context context) {
        donutProgress = new DonutProgress(context, null, 0,
                new DonutProgress.a_2(
                        Integer.valueOf(0), null, Integer.valueOf(0), Integer.valueOf(-1),
                        Float.valueOf(h_2.b(context.getResources(), 2f)),
                        Float.valueOf(h_2.b(context.getResources(), 2f)),
                        Float.valueOf(h_2.c(context.getResources(), 12f)),
                        Integer.valueOf(-1), null, null,
                        Integer.valueOf(Color.parseColor("#1A000000"))));
    }

}
