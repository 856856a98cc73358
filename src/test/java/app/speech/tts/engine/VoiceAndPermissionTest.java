/*
 * Checks two behaviours under Robolectric. TtsManager, when no engine is ready, must still hand
 * the text to its StringCallback once the main looper runs. MediaPermissionActivity must ask for
 * write-external-storage and route the answer to onPermissionGranted or onPermissionDenied.
 * GatedScreen is a minimal subclass that only records those outcomes, and passGate builds a new
 * one for each answer, so each returned list can hold just that answer's outcome.
 */
package app.speech.tts.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cylalor.thirtydaylib.activity.MediaPermissionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.callbacks.StringCallback;

/** The voice's done callback, and the permission gate's two outcomes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceAndPermissionTest {

    @Test
    public void voiceCallsBackWithTheTextWhenTheEngineIsNotReady() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> spoken = new ArrayList<>();
        TtsManager tts = TtsManager.getInstance();
        // The engine must not be ready yet, so the path exercised is the one taken without speech.
        assertFalse(tts.isReady());
        tts.speak(app, "ten seconds left", false, new StringCallback() {
            @Override
            public void onResult(String result) {
                spoken.add(result);
            }
        });
        // Draining the main looper lets any callback posted to it run before the count is checked;
        // exactly one call with the same text is expected.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, spoken.size());
        assertEquals("ten seconds left", spoken.get(0));
    }

    /** A screen behind the storage-permission gate (MediaPermissionActivity), recording the outcome. */
    public static class GatedScreen extends MediaPermissionActivity {
        final List<String> outcomes = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before the base onCreate runs, so it is in place when the base
            // class builds the screen.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        protected void onPermissionGranted() {
            outcomes.add("granted");
        }

        @Override
        protected void onPermissionDenied() {
            outcomes.add("denied");
        }

        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public String getScreenName() {
            return "GatedScreen";
        }

        @Override
        public void initViews() {
        }

        @Override
        public void initData() {
        }

        @Override
        public void setListeners() {
        }
    }

    private List<String> passGate(int answer) {
        GatedScreen screen = Robolectric.buildActivity(GatedScreen.class).setup().get();
        screen.checkStoragePermission("");
        // Robolectric records the permission request instead of showing a prompt, and the first
        // permission asked for must be write-external-storage.
        ShadowActivity.PermissionsRequest sent = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, sent.requestedPermissions[0]);
        // The answer reuses the request code and permissions the screen sent, so the result
        // matches its own request; the single int is the grant result.
        screen.onRequestPermissionsResult(sent.requestCode, sent.requestedPermissions, new int[]{answer});
        return screen.outcomes;
    }

    @Test
    public void permissionGateSendsTheRequestAndCallsBackOnGrantAndOnDenial() {
        // Two separate screens are built, so each list must hold exactly one entry: "granted"
        // after PERMISSION_GRANTED and "denied" after PERMISSION_DENIED.
        assertEquals(Collections.singletonList("granted"), passGate(PackageManager.PERMISSION_GRANTED));
        assertEquals(Collections.singletonList("denied"), passGate(PackageManager.PERMISSION_DENIED));
    }
}
