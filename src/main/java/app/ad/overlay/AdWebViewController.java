/*
 * Hosts an ad page in a WebView and drives its playback by loading "javascript:" calls on
 * window.Controller. createWebView must run before setupWebView, which turns on JavaScript,
 * exposes the ad SDK interface to the page and installs a page-finished hook plus a chrome client
 * that logs script dialogs and console output. The visibility, foreground, pause and resume
 * methods update the shared PlaybackStateTracker and send start, pause, resume or isDisplayed only
 * when its flags allow. destroyWebView tears the view down on the main thread and sets the field
 * to null.
 */
package app.ad.overlay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import ir.tapsell.sdk.advertiser.TapsellAdActivity;
import ir.tapsell.sdk.models.sdkErrorLogModels.SdkErrorTypeEnum;
import ir.tapsell.sdk.utils.WebViewDefaultInterface;

import p6.PlaybackStateTracker;
import y6.ErrorLogger;

public class AdWebViewController {
    /**
     * Null until createWebView runs, and set back to null by destroyWebView; most methods check it
     * before touching the view.
     */
    public WebView webView = null;
    /**
     * Flags shared by the visibility and playback methods (visible, shown, page loaded, start
     * requested), saved and restored through a Bundle.
     */
    public PlaybackStateTracker playbackState = new PlaybackStateTracker();
    public WebViewDefaultInterface jsInterface = null;

    /**
     * Called from both onVisibilityChanged and markReadyAndCheck, so the page can be told it is
     * displayed whether it finishes loading before or after the view becomes visible.
     */
    public final void callIsDisplayed() {
        runJavascript("javascript:window.Controller.isDisplayed()");
    }

    public void createJsInterface(Activity activity) {
        jsInterface = new WebViewDefaultInterface(activity);
    }

    public void createWebView(Context context) {
        webView = new WebView(context);
        // Back destroys the view, and returning false leaves the key unconsumed so the activity
        // still handles it. The listener fires for both key down and key up, so the null check
        // lets the second event pass after the first has destroyed the view.
        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (webView != null) {
                        destroyWebView();
                    }
                }
                return false;
            }
        });
    }

    public void restoreState(Bundle savedInstanceState) {
        playbackState.restoreState(savedInstanceState);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void setupWebView(final TapsellAdActivity activity) {

        // Without a prior createWebView nothing is configured and no clients are installed.
        if (webView == null) return;


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(false);
        // Lets script calls such as Controller.start() play media without a user tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        createJsInterface(activity);
        // The page reaches the SDK interface through the global name "JSInterface".
        webView.addJavascriptInterface(jsInterface, "JSInterface");
        setupClient();
        // Logs script alerts, timeouts and console messages
        webView.setWebChromeClient(new WebChromeClient() {
            // Alerts, timeouts and console messages are logged and also reported to ErrorLogger as
            // banner errors, while confirm, prompt and before-unload are only logged. Every
            // handler returns the superclass result, so dialogs keep their default handling.
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e("WCC", "Error js alert:" + message);
                ErrorLogger.log(activity, "Error js alert:" + message, SdkErrorTypeEnum.TAPSELL_BANNER);
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                Log.e("WCC", "Error js confirm:" + message);
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                Log.e("WCC", "Error js prompt:" + message);
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                Log.e("WCC", "Error js before unload:" + message);
                return super.onJsBeforeUnload(view, url, message, result);
            }

            @Override
            public boolean onJsTimeout() {
                Log.e("WCC", "Error js timeout");
                ErrorLogger.log(activity, "Error js timeout", SdkErrorTypeEnum.TAPSELL_BANNER);
                return super.onJsTimeout();
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                ErrorLogger.log(activity, "Error Console message:" + consoleMessage.message(), SdkErrorTypeEnum.TAPSELL_BANNER);
                return super.onConsoleMessage(consoleMessage);
            }
        });

        webView.getSettings().setDomStorageEnabled(true);
    }

    /**
     * Loads the given command, expected to be a one-line "javascript:" URL.
     */
    public void runJavascript(String command) {
        // Silently drops the command before createWebView or after destroyWebView.
        if (webView != null) webView.loadUrl(command);
    }

    /**
     * Visibility is stored even when there is no view. For example, if onForeground ran before the
     * page had loaded, it set the start-requested flag without starting, and the start is sent
     * here once the view becomes visible.
     */
    public void onVisibilityChanged(boolean isVisible) {
        playbackState.setVisible(isVisible);
        if (webView != null && isVisible) {
            webView.setVisibility(View.VISIBLE);
            playbackState.setShown(true);

            if (playbackState.isReady() && playbackState.isVisible()) {
                // ready and visible: tell the page it is displayed
                callIsDisplayed();
            }
            if (playbackState.isStartRequested()) {
                startPlayback();
            }
        }
    }

    /**
     * Delegates to the tracker and returns whatever Bundle it returns.
     */
    public Bundle saveState(Bundle outState) {
        return playbackState.saveState(outState);
    }

    /**
     * Posting to the view's queue runs the script on the UI thread whatever thread calls this. It
     * expects webView to be non-null.
     */
    public final void startPlayback() {
        webView.post(new Runnable() {
            @Override
            public void run() {
                runJavascript("javascript:window.Controller.start()");
            }
        });
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * GONE removes the view from layout, unlike makeInvisible, which keeps its space.
     */
    public void hide() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }

    public void setupClient() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Every finished page load runs markReadyAndCheck, which sets the loaded flag.
                super.onPageFinished(getWebView(), url);
                // mark view ready
                markReadyAndCheck();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }
        });
    }

    public boolean isVisible() {
        // Also false after destroy, and INVISIBLE and GONE both count as not visible.
        return webView != null && getWebView().getVisibility() == View.VISIBLE;
    }

    public void makeInvisible() {
        if (webView != null) {
            webView.setVisibility(View.INVISIBLE);
        }
    }

    public void makeVisible() {
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The start request is recorded first, so if the page is not loaded yet, onVisibilityChanged
     * can send the start later.
     */
    public void onForeground() {
        playbackState.setStartRequested(true);
        if (playbackState.isPageLoaded()) {
            startPlayback();
        }
    }

    /**
     * Pause and resume are sent only when the page is loaded and a start was requested; otherwise
     * the call is dropped, not queued.
     */
    public void pausePlayback() {
        if (playbackState.isPageLoaded()) {
            if (playbackState.isStartRequested()) {
                runJavascript("javascript:window.Controller.pause()");
            }
        }
    }

    /**
     * Off the main thread this returns without doing anything. Otherwise it stops sound through
     * the interface, swaps in about:blank and stops loading, clears queued callbacks (including a
     * pending startPlayback post), detaches both clients, destroys the view and nulls the field.
     */
    public void destroyWebView() {
        if (webView == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }

        if (jsInterface != null) {
            jsInterface.stopSoundPlayback();
        }
        webView.loadUrl("about:blank");
        webView.stopLoading();
        if (webView.getHandler() != null) {
            webView.getHandler().removeCallbacksAndMessages(null);
        }
        webView.removeAllViews();
        webView.setWebChromeClient(null);
        webView.setWebViewClient(null);
        webView.setTag(null);
        webView.clearHistory();
        webView.destroy();
        webView = null;
    }

    public void resumePlayback() {
        if (playbackState.isPageLoaded()) {
            if (playbackState.isStartRequested()) {
                runJavascript("javascript:window.Controller.resume()");
            }
        }
    }

    /**
     * Fills a RelativeLayout parent in both directions; has no effect without a view.
     */
    public void matchParent() {


        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        if (webView != null) {
            webView.setLayoutParams(lp);
        }
    }

    /**
     * isPageLoaded is always true after the line above, so whether isDisplayed is sent depends
     * only on the visible flag.
     */
    public final void markReadyAndCheck() {
        playbackState.setPageLoaded(true);
        if (playbackState.isPageLoaded() && playbackState.isVisible()) {
            // the page is loaded and the view is visible
            callIsDisplayed();
        }
    }
}
