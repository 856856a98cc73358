/*
 * Wraps one TextToSpeech instance, created lazily by init and shut down only by restart when
 * another engine is chosen. Each speak request gets a unique utterance id and a Pending entry in a
 * map. The engine's progress listener removes that entry by id on done, error or stop and passes
 * it to complete, which delivers the caller's callback on the main thread. A request that cannot
 * be queued (muted, engine not ready, a failed speak call, or an engine restart) is completed
 * directly, so the caller still receives its callback. The voice settings are stored through
 * ThirtyDayPrefs and read again on each call.
 */
package app.speech.tts.engine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.TextUtils;
import android.widget.Toast;

import com.cylalor.thirtydaylib.utils.SoundPrefs;
import com.cylalor.thirtydaylib.utils.ThirtyDayPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.callbacks.StringCallback;
import taldemex.slimlegs.fatburning.stronglegs.R;

/**
 * The app's voice over Android's TextToSpeech, with the voice settings (mute, voice guide, engine,
 * language). A done callback gets the text that was spoken; when nothing is spoken (voice off,
 * engine not ready or failing) it is called at once, so cues waiting on it go on.
 */
public class TtsManager {
    private static final String KEY_MUTE = "td_mute";
    private static final String KEY_VOICE_GUIDE = "td_voice_guide";
    /**
     * Package name of the chosen engine; "" means the system default.
     */
    private static final String KEY_ENGINE = "tts_engine";
    private static final String KEY_LANGUAGE = "tts_voice_language";

    private static TtsManager instance;
    /**
     * Sent with every utterance as KEY_PARAM_VOLUME; a change applies only to texts queued
     * afterwards.
     */
    private static float volume = 1.0f;

    public interface Callback {
        void onComplete();
    }

    public interface OnEngineChangeListener {
        void onEngineChange();
    }

    public interface VoiceLanguageCallback {
        void onLanguageChose();
    }

    /** Told when the settings test text has been spoken. */
    public Callback callback;
    /**
     * Told after showEngineChooser has stored a new engine and restarted.
     */
    public OnEngineChangeListener onEngineListener;

    private Context appContext;
    private TextToSpeech tts;
    /**
     * Set only by a successful onInit. Because the engine starts asynchronously, a non-null tts
     * alone does not mean it can speak.
     */
    private boolean ready;
    /**
     * Counter behind the ids "td_0", "td_1" and so on; it is changed only while holding this
     * object's lock.
     */
    private int nextUtterance;
    /**
     * Maps an utterance id to its request, from the speak call until the engine reports on that id
     * or restart drops it.
     */
    private final Map<String, Pending> pending = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * isTest marks the settings test, which reports to the callback field instead of to done.
     */
    private static class Pending {
        final String text;
        final StringCallback done;
        final boolean isTest;

        Pending(String text, StringCallback done, boolean isTest) {
            this.text = text;
            this.done = done;
            this.isTest = isTest;
        }
    }

    public static synchronized TtsManager getInstance() {
        if (instance == null) {
            instance = new TtsManager();
        }
        return instance;
    }

    /**
     * Also starts the engine the first time it is called.
     */
    public static TtsManager getInstance(Context context) {
        TtsManager manager = getInstance();
        manager.init(context);
        return manager;
    }

    /**
     * Starts the engine (the one chosen in settings, else the system default) unless it runs
     * already.
     */
    public synchronized void init(Context context) {
        // A non-null tts means the engine has already been started, whether or not it is ready
        // yet. A null context leaves it unstarted.
        if (context == null || tts != null) {
            return;
        }
        appContext = context.getApplicationContext();
        ready = false;
        String engine = ThirtyDayPrefs.getString2(appContext, KEY_ENGINE, "");
        TextToSpeech.OnInitListener listener = new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineInit(status);
            }
        };
        // A non-empty stored value selects that engine package.
        tts = TextUtils.isEmpty(engine) ? new TextToSpeech(appContext, listener)
                : new TextToSpeech(appContext, listener, engine);
        // These reports may arrive off the main thread, which is why complete goes through
        // runOnMain.
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                finish(utteranceId);
            }

            @Override
            public void onError(String utteranceId) {
                finish(utteranceId);
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                // Fires for a text cut off by stop() or by a QUEUE_FLUSH, so a dropped text still
                // gets its done callback.
                finish(utteranceId);
            }
        });
    }

    private synchronized void onEngineInit(int status) {
        // After a failed start, ready stays false, so every later speak completes at once without
        // sound.
        if (status != TextToSpeech.SUCCESS || tts == null) {
            return;
        }
        ready = true;
        applyLanguage();
    }

    private void applyLanguage() {
        String language = getVoiceLanguage(appContext);
        Locale locale;
        if (TextUtils.isEmpty(language)) {
            locale = appContext.getResources().getConfiguration().locale;
        } else {
            // "en-US" splits into ["en","US"] and gives Locale("en","US"); "en" gives
            // Locale("en"). Parts after the second are ignored.
            String[] parts = language.split("-");
            locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
        }
        tts.setLanguage(locale);
    }

    public synchronized boolean isReady() {
        return tts != null && ready;
    }

    public void speak(Context context, String text, boolean flush) {
        speak(context, new SpeakItem(text), flush, null, true);
    }

    public void speak(Context context, String text, boolean flush, StringCallback done) {
        speak(context, new SpeakItem(text), flush, done, true);
    }

    /**
     * flush drops what is still queued; checkMute says nothing while the voice is muted.
     */
    public void speak(Context context, SpeakItem item, boolean flush, StringCallback done, boolean checkMute) {
        String text = item == null || item.text == null ? "" : item.text;
        // Checked before say, so a muted request neither starts the engine nor waits for it.
        if (checkMute && isMuted(context)) {
            notifyDone(done, text);
            return;
        }
        say(context, text, flush, new Pending(text, done, false));
    }

    /**
     * Settings test: speaks the text even while muted, then tells callback.
     */
    public void speak(String text) {
        // If init has never run, appContext is null and init returns without starting anything, so
        // the test completes at once.
        say(appContext, text, true, new Pending(text, null, true));
    }

    private void say(Context context, String text, boolean flush, Pending request) {
        // The first say starts the engine, but onInit comes later, so that first request completes
        // immediately without being spoken.
        init(context);
        String utteranceId;
        synchronized (this) {
            if (!isReady()) {
                utteranceId = null;
            } else {
                utteranceId = "td_" + (nextUtterance++);
                // The entry is stored before tts.speak, so a done report arriving quickly on
                // another thread finds it; finish waits on the same lock.
                pending.put(utteranceId, request);
                Bundle params = new Bundle();
                params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, volume);
                // QUEUE_FLUSH drops the texts already queued; their onStop still completes them.
                int result = tts.speak(text, flush ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, params, utteranceId);
                if (result == TextToSpeech.SUCCESS) {
                    return;
                }
                // The engine will not report on an id it refused, so the entry is removed and
                // completed here.
                pending.remove(utteranceId);
            }
        }
        // Reached when the engine is not ready or speak failed. It runs outside the lock, so
        // callbacks never run while the lock is held.
        complete(request);
    }

    private void finish(String utteranceId) {
        Pending request;
        synchronized (this) {
            // Removing the entry means a second report for the same id finds nothing, so each
            // request completes at most once through this path.
            request = pending.remove(utteranceId);
        }
        if (request != null) {
            complete(request);
        }
    }

    private void complete(final Pending request) {
        if (request.isTest) {
            if (callback != null) {
                // The field is copied, so a later change to callback does not affect the posted
                // call.
                final Callback testCallback = callback;
                runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        testCallback.onComplete();
                    }
                });
            }
        } else {
            notifyDone(request.done, request.text);
        }
    }

    private void notifyDone(final StringCallback done, final String text) {
        if (done == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                done.onResult(text);
            }
        });
    }

    private void runOnMain(Runnable runnable) {
        // On the main thread the callback runs inline, for example before speak returns when the
        // voice is muted.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Drops the queue and stops the current text; its done callback still comes.
     */
    public void stopSpeaking(Context context) {
        TextToSpeech engine;
        synchronized (this) {
            engine = isReady() ? tts : null;
        }
        if (engine != null) {
            // Called outside the lock; the resulting onStop reports go through finish and complete
            // the pending texts.
            engine.stop();
        }
    }

    /**
     * The voice is off: muted, or the voice guide is switched off.
     */
    public boolean isMuted(Context context) {
        // With nothing stored, mute is false and the voice guide is on, so the voice speaks by
        // default.
        return ThirtyDayPrefs.getBoolean2(context, KEY_MUTE, false)
                || !ThirtyDayPrefs.getBoolean2(context, KEY_VOICE_GUIDE, true);
    }

    /**
     * All sounds are off: muted, or the whistle/ding sounds are closed.
     */
    public static boolean isSilent(Context context) {
        return ThirtyDayPrefs.getBoolean2(context, KEY_MUTE, false)
                || SoundPrefs.getBoolean(context, "close_other_sound");
    }

    public static void setMute(Context context, boolean mute) {
        ThirtyDayPrefs.putBoolean2(context, KEY_MUTE, mute);
        // Only muting stops current speech; unmuting just stores the flag.
        if (mute) {
            getInstance().stopSpeaking(context);
        }
    }

    public void setVoiceGuide(Context context, boolean on) {
        ThirtyDayPrefs.putBoolean2(context, KEY_VOICE_GUIDE, on);
    }

    public static void setVolume(float value) {
        volume = value;
    }

    public void show(String text) {
        if (appContext != null) {
            Toast.makeText(appContext, text, Toast.LENGTH_LONG).show();
        }
    }

    public static boolean isTtsEngineSet(Context context) {
        return !TextUtils.isEmpty(ThirtyDayPrefs.getString2(context, KEY_ENGINE, ""));
    }

    /**
     * "" for the default, else "en" or "en-US".
     */
    public static String getVoiceLanguage(Context context) {
        return ThirtyDayPrefs.getString2(context, KEY_LANGUAGE, "");
    }

    /**
     * Lists the installed engines; the chosen one is stored and started.
     */
    public void showEngineChooser(final Activity activity) {
        init(activity);
        final List<TextToSpeech.EngineInfo> engines = tts.getEngines();
        String[] labels = new String[engines.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = engines.get(i).label;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.select_tts)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Stores the engine's package name, which init reads when restart creates
                        // the new instance.
                        ThirtyDayPrefs.putString2(activity, KEY_ENGINE, engines.get(which).name);
                        restart(activity);
                        if (onEngineListener != null) {
                            onEngineListener.onEngineChange();
                        }
                    }
                })
                .show();
    }

    private void restart(Context context) {
        List<Pending> dropped;
        synchronized (this) {
            if (tts != null) {
                // After shutdown the field is nulled, so the init call at the end creates a new
                // engine from the stored choice.
                tts.shutdown();
            }
            tts = null;
            ready = false;
            // The pending requests are copied and cleared under the lock. Any late report from the
            // old engine then finds nothing, and each dropped request completes once, here,
            // outside the lock.
            dropped = new ArrayList<>(pending.values());
            pending.clear();
        }
        for (Pending request : dropped) {
            complete(request);
        }
        init(context);
    }

    /**
     * Lists "Default" and the engine's languages; the choice is stored and applied.
     */
    public void chooseVoiceLanguage(final Activity activity, final VoiceLanguageCallback languageCallback) {
        init(activity);
        final List<Locale> locales = new ArrayList<>();
        if (isReady()) {
            Set<Locale> available = tts.getAvailableLanguages();
            if (available != null) {
                locales.addAll(available);
            }
        }
        // Sorted by display name, so the list order follows the display names in the device
        // language.
        Collections.sort(locales, new Comparator<Locale>() {
            @Override
            public int compare(Locale a, Locale b) {
                return a.getDisplayName().compareTo(b.getDisplayName());
            }
        });
        // Slot 0 is "Default", so the locale at list index i appears as which = i + 1; choosing
        // slot 0 stores "".
        String[] labels = new String[locales.size() + 1];
        labels[0] = activity.getString(R.string.default_text);
        for (int i = 0; i < locales.size(); i++) {
            labels[i + 1] = locales.get(i).getDisplayName();
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.tts_name)
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String value = "";
                        if (which > 0) {
                            Locale locale = locales.get(which - 1);
                            // Locale en_US is stored as "en-US", the form that applyLanguage
                            // splits back apart.
                            value = TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                                    : locale.getLanguage() + "-" + locale.getCountry();
                        }
                        ThirtyDayPrefs.putString2(activity, KEY_LANGUAGE, value);
                        // The lock is held because applyLanguage uses tts, which restart may
                        // replace. If the engine is not ready, the stored choice is applied at the
                        // next onEngineInit.
                        synchronized (TtsManager.this) {
                            if (isReady()) {
                                applyLanguage();
                            }
                        }
                        if (languageCallback != null) {
                            languageCallback.onLanguageChose();
                        }
                    }
                })
                .show();
    }

    /**
     * Opens the store's search for speech engines.
     */
    public static void openTtsDownload(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=text to speech&c=apps"));
        try {
            // Without an app that handles market links the exception is caught and nothing opens.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void downloadTtsData(Activity activity) {
        try {
            activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static void openSystemTtsSettings(Activity activity) {
        try {
            // This settings action may not be present on every device; when it is missing the
            // exception is caught and nothing opens.
            activity.startActivity(new Intent("com.android.settings.TTS_SETTINGS"));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
