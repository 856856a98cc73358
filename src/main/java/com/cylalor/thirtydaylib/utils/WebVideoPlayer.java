/*
 * Plays a YouTube video in a WebView by loading a bundled HTML page whose query string carries the
 * video id, start offset, package name and bridge name. load builds the WebView inside a caller's
 * container and reports the outcome through PlayerCallback. pause and release control the page
 * with javascript: URLs through JsBridge, and the page calls back into JsBridge. A page error sets
 * hasError, which makes isSupported false, and openInYoutube hands the video to an external app
 * instead.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.analytics.Analytics;
import taldemex.slimlegs.fatburning.stronglegs.R;

public class WebVideoPlayer {
    WebView webView;

    public interface PlayerCallback {
        void onReady();

        void onFail();
    }

    private Activity activity;
    private String videoUrl;
    private String activityName;
    private String packageName;
    private PlayerCallback callback;
    private JsBridge jsBridge;
    /**
     * Set only by the page error callback and cleared only in the constructor, so one failed load
     * disables this instance for good.
     */
    private boolean hasError = false;

    public WebVideoPlayer(Activity activity, String videoUrl) {
        this.activity = activity;
        // The last dot-separated segment of the local class name names the JavaScript object for
        // JsBridge and is also sent to the page as activityname.
        this.activityName = getActivityName(activity.getLocalClassName());
        this.packageName = activity.getPackageName();
        this.videoUrl = videoUrl;
        this.hasError = false;
    }

    private String getActivityName(String localClassName) {
        if (TextUtils.isEmpty(localClassName)) {
            return "";
        }
        String[] split = localClassName.split("\\.");
        if (split == null || split.length == 0) {
            return "";
        }
        return split[split.length - 1];
    }

    /**
     * Tries the vnd.youtube: scheme first so an installed app can take it, then the watch URL for
     * a browser; if neither resolves, the exception is only printed.
     */
    public void openInYoutube() {
        if (activity == null) return;
        String videoId = extractVideoId(videoUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                .parse("vnd.youtube:" + videoId));

        Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri
                .parse("https://www.youtube.com/watch?v=" + videoId));

        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            try {
                activity.startActivity(intent2);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * load checks this first and calls onFail at once when it is false.
     */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !hasError;
    }

    public void pause() {
        if (jsBridge != null && webView != null) {
            jsBridge.pauseVideo2(webView);
        }
    }

    public void play() {
        if (jsBridge != null && webView != null) {
            jsBridge.playVideo2(webView);
        }
    }

    /**
     * Returns null for null or blank input, "" when nothing matches, and otherwise the
     * 11-character id.
     */
    private String extractVideoId(String videoUrl) {
        if (videoUrl == null || videoUrl.trim().length() <= 0)
            return null;

        String pattern = "(?:youtube(?:-nocookie)?\\.com\\/(?:[^\\/\\n\\s]+\\/\\S+\\/|(?:v|e(?:mbed)?)\\/|\\S*?[?&]v=)|youtu\\.be\\/)([a-zA-Z0-9_-]{11})";
        Pattern compiledPattern = Pattern.compile(pattern,
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = compiledPattern.matcher(videoUrl);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return "";
    }

    /**
     * Does nothing if the callback, activity or container is null. onReady fires once the WebView
     * is built and the URL is queued, before the page has loaded, so a later page error can still
     * call onFail after it.
     */
    public void load(ViewGroup rootView, PlayerCallback callback) {
        if (callback == null || this.activity == null || rootView == null) return;
        this.callback = callback;
        if (!isSupported()) {
            this.callback.onFail();
            return;
        }
        final long startTime = System.currentTimeMillis();
        Analytics.selectContent(this.activity, "action_web_video", "web_init");
        try {
            webView = new WebView(this.activity);
            webView.setBackgroundColor(this.activity.getResources().getColor(R.color.td_black));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.removeAllViews();
            rootView.addView(webView, layoutParams);
            //1、开启JS支持
            webView.getSettings().setJavaScriptEnabled(true);
            jsBridge = new JsBridge();
            //2、以Activity名称作为js中调用的对象名称
            webView.addJavascriptInterface(jsBridge, activityName);
            //3、加载要播放的视频
            webView.getSettings().setDefaultTextEncodingName("utf-8");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            webView.loadUrl(buildUrl("file:////android_asset" + File.separator + "pauseVideo" + File.separator + "webvideo.html"));

            // 拦截页面跳转
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Reports elapsed whole seconds, e.g. 2500 ms is reported as "2s".
                    Analytics.selectContent(activity, "action_web_video", "pageFinished:" + (System.currentTimeMillis() - startTime) / 1000 + "s");
                }

                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        Analytics.selectContent(activity, "action_web_video", "error:" + Build.VERSION.SDK_INT + "::" + error.getErrorCode() + "::" + error.getDescription().toString());
                    } else {
                        Analytics.selectContent(activity, "action_web_video", "error:" + Build.VERSION.SDK_INT + "::" + error.toString());
                    }
                    // Set before the caller is notified, so any later call to load fails straight
                    // away.
                    hasError = true;
                    WebVideoPlayer.this.callback.onFail();
                }

                // Returning true cancels every navigation the page requests, which keeps the
                // WebView on the player page.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    return true;
                }
            });
            this.callback.onReady();
        } catch (Throwable e) {
            e.printStackTrace();
            this.callback.onFail();
        }
    }

    /**
     * Sends a synthetic tap: a down event, then an up event 90 ms later at the same point. Zero or
     * negative coordinates are ignored.
     */
    static void simulateClick(View mWebView, float downX, float downY) {
        if (mWebView == null) return;
        if (downX <= 0) return;
        if (downY <= 0) return;
        int downDuration = 90;
        long downTime = SystemClock.uptimeMillis();
        MotionEvent downEvent = MotionEvent.obtain(downTime, downTime,
                MotionEvent.ACTION_DOWN, downX, downY, 0);

        MotionEvent upEvent = MotionEvent.obtain(downTime, downTime + downDuration,
                MotionEvent.ACTION_UP, downX, downY, 0);

        mWebView.onTouchEvent(downEvent);
        mWebView.onTouchEvent(upEvent);

        downEvent.recycle();
        upEvent.recycle();
    }

    /**
     * Takes the offset in seconds from the text after the last "&t=", "#t=" or "&#t=", tried in
     * that order, and returns 0 if none is found or parsing throws, including for a null URL. E.g.
     * "&t=1m30s" gives 1 * 60 + 30 = 90, "#t=33s" gives 33, "&t=45" gives 45 and "&t=abc" gives 0.
     */
    private int parseStartTime(final String url) {
        int time = 0;
        try {
            String[] times = new String[]{"&t=", "#t=", "&#t="};
            for (String s : times) {
                int i = url.lastIndexOf(s);
                if (i != -1) {
                    String ss = url.substring(i + s.length());
                    int mine, seconds;
                    // Minutes are the digits before the first 'm', and seconds are the digits
                    // between it and the first 's'.
                    if (ss.contains("m") && ss.contains("s")) {
                        int mIndex = ss.indexOf("m");
                        mine = Integer.parseInt(ss.substring(0, mIndex));
                        int sIndex = ss.indexOf("s");
                        seconds = Integer.parseInt(ss.substring(mIndex + 1, sIndex));
                    } else {
                        // 33s 格式
                        if (ss.indexOf("s") == ss.length() - 1) {
                            int sIndex = ss.indexOf("s");
                            seconds = Integer.parseInt(ss.substring(0, sIndex));
                        } else {
                            if (TextUtils.isDigitsOnly(ss)) {
                                seconds = Integer.parseInt(ss);
                                // 秒
                            } else {
                                seconds = 0;
                            }
                        }
                        mine = 0;
                    }
                    time = mine * 60 + seconds;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * Asks the page to stop and clear the video while the WebView still exists, then detaches the
     * clients, disables JavaScript, clears the cache and destroys the view; a second call only
     * clears the callback.
     */
    public void release() {
        callback = null;
        if (webView != null) {
            if (jsBridge != null) {
                jsBridge.clearVideo2(webView);
                jsBridge = null;
            }
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.getSettings().setJavaScriptEnabled(false);
            webView.clearCache(true);
            webView.removeAllViews();
            try {
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView = null;
        }
    }

    /**
     * E.g. "...webvideo.html?videoid=abcdefghijk&activityname=Foo&devicetype=1&gotime=90&pkg="
     * followed by the package name.
     */
    private String buildUrl(String url) {
        url += "?videoid=" + extractVideoId(videoUrl) + "&activityname=" + activityName +
                "&devicetype=1" + "&gotime=" + parseStartTime(videoUrl) + "&pkg=" + packageName;
        return url;
    }

    class JsBridge {
        final WebVideoPlayer player = WebVideoPlayer.this;

        private JsBridge() {
        }

        public void playVideo2(WebView webView) {
            if (webView != null) {
                webView.loadUrl("javascript:playVideo()");
            }
        }

        private void stopVideo2(WebView webView) {
            if (webView != null) {
                webView.loadUrl("javascript:stopVideo()");
            }
        }

        public void clearVideo2(WebView webView) {
            if (webView != null) {
                // The page receives stopVideo() before clearVideo().
                stopVideo2(webView);
                webView.loadUrl("javascript:clearVideo()");
            }
        }

        //js 调用的 java 方法需要被定义为 @JavascriptInterface
        @JavascriptInterface
        public void analogPlayVideo() {
            // Uses the outer webView field and posts ViewCenterTask to the view's message queue
            // 1200 ms later.
            if (webView != null) {
                webView.postDelayed(new ViewCenterTask(this), 1200L);
            }
        }

        public void pauseVideo2(WebView webView) {
            if (webView != null) {
                webView.loadUrl("javascript:pauseVideo()");
            }
        }

        @JavascriptInterface
        public void gareport(String from, String part, String result, String desc) {
            // Maps part, result and desc to t_category, t_action and t_label of a single
            // action_webvideo event.
            if (activity != null) {
                String[] keys = new String[]{"t_category", "t_action", "t_label"};
                String[] values = new String[]{part, result, desc};
                Analytics.logFirebaseEvent(activity, "action_webvideo", keys, values);
            }
        }
    }

}
