/*
 * Records microphone audio into a timestamped file under the app's external music directory, lets
 * the user replay it, and hands the file path back as the activity result. onCreate creates the
 * file first, so mFilePath is set before any recording or playback can begin, and the record and
 * stop icons swap visibility to show which mode is live. The replay and add buttons get click
 * listeners only once stop has been tapped, so they do nothing before that. A chronometer counts
 * recording time, while a handler-driven task shows the playback position every 100 ms.
 */
package com.dorralio.livesafesdk.tip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.kbeanie.multipicker.utils.FileUtils;
import com.dorralio.livesafesdk.R;
import com.dorralio.livesafesdk.common.ThemedActivity;
import com.dorralio.livesafesdk.utils.DateUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class RecordAudioActivity extends ThemedActivity implements View.OnClickListener {
    /**
     * Static, so each onCreate overwrites the name and path for every instance of this activity in
     * the process.
     */
    private static String mFileName = null;
    private static String mFilePath = null;
    private Button mReplaybtn, mCancelBtn, mAddAudioBtn;
    private ImageView mRecordAudio, mStopAudio;
    /**
     * The recorder and player are non-null only while recording or playback is live; every release
     * path sets them back to null so later checks skip them.
     */
    private MediaRecorder mRecorder = null;
    private MediaPlayer mPlayer = null;
    private Chronometer mChronometer;
    private TextView mAudioDuration;
    // Handler used to update the playback position
    private Handler mHandler = new Handler();
    /**
     * Shows the player position and reposts itself every 100 ms; the loop ends on its next run
     * once mPlayer is null, or when its callbacks are removed.
     */
    private Runnable mUpdateTimeTask = new Runnable() {

        @Override
        public void run() {
            if (mPlayer != null) {
                long currentDuration = mPlayer.getCurrentPosition();
                mAudioDuration.setText(DateUtils.milliSecondsToTimer(currentDuration) + "");
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * The caller should start this for a result, because the add button returns the path under the
     * extra "filePathExtra".
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, RecordAudioActivity.class);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_audio);
        // Must run first so mFilePath is set before any click can start recording or playback.
        createAudioFile();

        mRecordAudio = (ImageView) findViewById(R.id.record_audio);
        mStopAudio = (ImageView) findViewById(R.id.stop_audio);
        mReplaybtn = (Button) findViewById(R.id.replay_btn);
        mChronometer = (Chronometer) findViewById(R.id.chronometer_timer);
        mAudioDuration = (TextView) findViewById(R.id.audio_duration);
        mAddAudioBtn = (Button) findViewById(R.id.add_audio_btn);
        mCancelBtn = (Button) findViewById(R.id.cancel_btn);
        mCancelBtn.setOnClickListener(this);
        mRecordAudio.setOnClickListener(this);
        mStopAudio.setOnClickListener(this);
        // Zeroes the chronometer, so it reads zero until a recording starts it.
        mChronometer.setBase(SystemClock.elapsedRealtime());
        // customize is overridden below with an empty body, so this call has no effect here.
        customize();
    }




    /**
     * Plays mFilePath from the start: any earlier player is torn down, then a fresh one is
     * prepared synchronously, started, and the position loop is scheduled.
     */
    private void startPlaying() {
        if (mPlayer != null) {
            // Removing pending callbacks first keeps two position loops from running once a second
            // player is started.
            mHandler.removeCallbacks(mUpdateTimeTask);
            mPlayer.release();
        }
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFilePath);
            mPlayer.prepare();
            mPlayer.start();
            updateProgressBar();
            // When playback ends, the final duration is shown, the record icon returns, and the
            // player is stopped, released and nulled, which also ends the position loop.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (mPlayer != null) {
                        long finalDuration = mPlayer.getDuration();
                        mRecordAudio.setVisibility(View.VISIBLE);
                        mStopAudio.setVisibility(View.GONE);
                        mAudioDuration.setText(DateUtils.milliSecondsToTimer(finalDuration) + "");
                        mHandler.removeCallbacks(mUpdateTimeTask);
                        mPlayer.stop();
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
            });
        } catch (IOException e) {
            Log.e("Record Audio", "prepare() failed");
            mPlayer.release();
            mPlayer = null;
            mRecordAudio.setVisibility(View.VISIBLE);
            mStopAudio.setVisibility(View.GONE);
        }
    }

    /**
     * Schedules only the first position update, 100 ms out; after that, the task reposts itself.
     */
    private void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }

    /**
     * Releases without calling stop() and shows the reset chronometer instead of the playback
     * position; nulling mPlayer ends the position loop on its next run.
     */
    private void stopPlaying() {
        if (mPlayer != null) {
            mPlayer.release();
            mAudioDuration.setVisibility(View.GONE);
            mChronometer.setVisibility(View.VISIBLE);
            mChronometer.stop();
            mChronometer.setBase(SystemClock.elapsedRealtime());
        }
        mPlayer = null;
    }

    /**
     * The setters run in the order MediaRecorder requires (source, format, file, encoder) before
     * prepare(). If prepare or start throws, the recorder is released, a toast is shown and false
     * is returned, so onClick leaves the icons unchanged and the chronometer never starts.
     */
    private boolean startRecording() {
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mRecorder.prepare();
            mRecorder.start();
            mChronometer.start();
            return true;
        } catch (IllegalStateException | IOException e) {
            e.printStackTrace();
            Log.e("", "prepare() failed");
            mRecorder.release();
            mRecorder = null;
            Toast.makeText(this, R.string.audio_record_error, Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void stopRecording() {
        if (mRecorder != null) {
            mAudioDuration.setVisibility(View.GONE);
            mChronometer.setVisibility(View.VISIBLE);
            mChronometer.stop();
            try {
                // MediaRecorder.stop() throws a RuntimeException when no valid audio was captured,
                // for example when stop follows start almost at once; this is logged, and the
                // recorder is released anyway.
                mRecorder.stop();
            } catch (RuntimeException e) {
                Log.e("Record Audio", "stop() failed");
            }
            mRecorder.release();
            mReplaybtn.setOnClickListener(this);
            mAddAudioBtn.setOnClickListener(this);
        }
        mRecorder = null;
    }

    @Override
    public void onClick(final View v) {
        int id = v.getId();
        // Resets the chronometer before recording; if startRecording fails, the early return keeps
        // the record icon showing.
        if (id == R.id.record_audio) {
            mChronometer.stop();
            mChronometer.setBase(SystemClock.elapsedRealtime());
            if (!startRecording()) {
                return;
            }
            mRecordAudio.setVisibility(View.GONE);
            mStopAudio.setVisibility(View.VISIBLE);
            mAudioDuration.setVisibility(View.GONE);
            mChronometer.setVisibility(View.VISIBLE);
        } else if (id == R.id.stop_audio) {
            mChronometer.stop();
            mStopAudio.setVisibility(View.GONE);
            mRecordAudio.setVisibility(View.VISIBLE);
            stopRecording();
            stopPlaying();
            mReplaybtn.setOnClickListener(this);
            mAddAudioBtn.setOnClickListener(this);
        } else if (id == R.id.replay_btn) {
            mStopAudio.setVisibility(View.VISIBLE);
            mRecordAudio.setVisibility(View.GONE);
            stopRecording();
            startPlaying();
            mChronometer.stop();
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mAudioDuration.setVisibility(View.VISIBLE);
            mChronometer.setVisibility(View.GONE);
        } else if (id == R.id.add_audio_btn) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("filePathExtra", mFilePath);
            setResult(Activity.RESULT_OK, returnIntent);
            onBackPressed();
        } else if (id == R.id.cancel_btn) {
            onBackPressed();
        }
    }

    /**
     * On any exception, the message is shown as a toast and the activity leaves through
     * onBackPressed, while mFilePath keeps whatever value it held before.
     */
    private void createAudioFile() {
        try {
            //Create file based on time stamp
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            // The name is a 15-character stamp from yyyyMMdd_HHmmss followed by "zensarix.aac", so
            // two files made in the same second share a name.
            mFileName = timeStamp + "zensarix" + ".aac";
            String path = FileUtils.getExternalFilesDirectory(Environment.DIRECTORY_MUSIC, this);
            File f = new File(path, mFileName);
            // The boolean result is ignored, so a file that already exists under the same name is
            // simply reused.
            f.createNewFile();
            mFilePath = f.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            onBackPressed();
        }
    }


    /**
     * Releases the recorder and player without calling stop() or changing the views; the position
     * loop ends on its next run because mPlayer becomes null.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }

        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * Overrides a parent hook with no body, so this screen applies nothing extra.
     */
    @Override
    public void customize() {

    }
}
