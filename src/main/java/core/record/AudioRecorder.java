/*
 * One MediaRecorder and one path are kept at a time: ready builds both, start and stop act on that
 * recorder, and stop releases it and clears the field, so ready must run again before the next
 * recording.
 */
package core.record;

import android.app.Activity;
import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AMR file under external storage/ewaycloud: ready() prepares a new
 * file, start() records, stop() ends; deleteOldFile() removes the last file.
 */
public class AudioRecorder {
    private final Activity mActivity;
    private MediaRecorder mRecorder;
    private String mFilePath;
    /**
     * Guards start against a second start and stop against stopping a recorder that never started;
     * reset in stop's finally block.
     */
    private boolean mRecording;

    public AudioRecorder(Activity activity) {
        mActivity = activity;
    }

    public void ready() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory(), "ewaycloud");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each ready call a new file name, so earlier recordings
        // are not overwritten.
        mFilePath = new File(dir, "voice" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mRecorder.setOutputFile(mFilePath);
        mRecorder.prepare();
    }

    public void start() {
        if (mRecorder != null && !mRecording) {
            mRecorder.start();
            mRecording = true;
        }
    }

    public void stop() {
        if (mRecorder != null) {
            try {
                if (mRecording) {
                    mRecorder.stop();
                }
            } catch (RuntimeException e) {
                // A recording stopped right after it started has no data; the file is unusable.
                deleteOldFile();
            } finally {
                // Always runs, so the recorder is released and the state reset even when stop
                // fails.
                mRecorder.release();
                mRecorder = null;
                mRecording = false;
            }
        }
    }

    public String getFilePath() {
        return mFilePath;
    }

    /**
     * Deletes only the most recent path; files from earlier ready calls stay on storage.
     */
    public void deleteOldFile() {
        if (mFilePath != null) {
            new File(mFilePath).delete();
        }
    }

    public Activity getActivity() {
        return mActivity;
    }
}
