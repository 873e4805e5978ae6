/*
 * Drives RecordAudioActivity under Robolectric's shadow MediaRecorder. It starts a recording, then
 * reads the activity's private recorder by reflection to check its source, state and output path.
 * It stops, adds the clip, and checks that the result intent returns the same path. That path must
 * name an existing file ending in zensarix.aac, with RESULT_OK and the screen finishing.
 */
package com.dorralio.livesafesdk.tip;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.View;

import com.dorralio.livesafesdk.R;
import com.zensarix.app.AppHost;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The audio screen records from the microphone into its file and hands the path back. */
@RunWith(RobolectricTestRunner.class)
public class RecordAudioJobTest {
    @ClassRule public static final ExternalResource SERVER = AppHost.server();

    @Test
    public void recordsAndReturnsTheClip() {
        // Starts the recording screen through its own intent factory.
        Activity screen = AppHost.start(RecordAudioActivity.createIntent(AppHost.app()));
        screen.findViewById(R.id.record_audio).performClick();
        // Lets posted UI work run so the stop button's visibility reflects the started recording.
        AppHost.idle(100);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.stop_audio).getVisibility());
        // The shadow of the activity's own recorder is kept, so its output path can be compared
        // with the returned one after stopping.
        ShadowMediaRecorder recorder = shadowOf((MediaRecorder) readField(screen, "mRecorder"));
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());

        screen.findViewById(R.id.stop_audio).performClick();
        // Stop ends the recording; the add button then hands the result back and finishes the
        // screen.
        screen.findViewById(R.id.add_audio_btn).performClick();
        AppHost.idle(100);
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String path = result.getStringExtra("filePathExtra");
        // The path handed back must be the same file the recorder wrote to.
        assertEquals(path, recorder.getOutputPath());
        assertTrue(path.endsWith("zensarix.aac") && new File(path).exists());
        assertTrue(screen.isFinishing());
    }

    /**
     * Reads a declared field of RecordAudioActivity by reflection; any reflection failure becomes
     * an unchecked exception so the test fails at once.
     */
    private static Object readField(Object target, String name) {
        try {
            java.lang.reflect.Field field = RecordAudioActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
