/*
 * Turns a press-and-hold on the button into one recording. onTouchEvent sends a down to
 * startRecord and a release to finishRecord or cancelRecord, and all three share the mRecording
 * flag and mStartTime. A press does nothing until an AudioRecorder is supplied through
 * setAudioRecord. The RecordListener hears only about recordings that are kept.
 */
package core.record;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

/**
 * Hold to record: pressing starts the AudioRecorder, releasing ends it and hands the file to the
 * RecordListener; a recording shorter than a second is dropped. A touch that leaves the button
 * cancels the recording.
 */
public class RecordButton extends Button {
    /**
     * Compared with the wall-clock gap between press and release: a 750 ms hold is discarded and a
     * 1000 ms hold is kept.
     */
    private static final long MIN_RECORD_MS = 1000;

    public interface RecordListener {
        void recordEnd(String filePath);
    }

    private AudioRecorder mAudioRecorder;
    private RecordListener mRecordListener;
    private long mStartTime;
    /**
     * Set only when a recording is kept, so a short or cancelled take leaves the previous value in
     * place; it is 0.0 before any recording is kept.
     */
    private double mRecodeTime;
    /**
     * Becomes true only after ready() and start() both return without an exception, which lets a
     * release with no recording running be ignored.
     */
    private boolean mRecording;

    public RecordButton(Context context) {
        super(context);
        setText("按住 说话");
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("按住 说话");
    }

    public void setAudioRecord(AudioRecorder audioRecorder) {
        mAudioRecorder = audioRecorder;
    }

    public void setRecordListener(RecordListener listener) {
        mRecordListener = listener;
    }

    /**
     * Seconds of the last recording.
     */
    public double getRecodeTime() {
        return mRecodeTime;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                // The release point is in view coordinates: with a width of 300, x = -20 or x =
                // 310 cancels, while x = 300 still finishes. Moves are not tracked, so sliding out
                // and back in before release still keeps the recording.
                if (event.getX() < 0 || event.getY() < 0 || event.getX() > getWidth() || event.getY() > getHeight()) {
                    cancelRecord();
                } else {
                    finishRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecord();
                break;
            default:
                break;
        }
        // Always consuming the down event is what makes the view receive the later up or cancel.
        // super is never called, so Button's own pressed-state and click handling do not run.
        return true;
    }

    private void startRecord() {
        if (mAudioRecorder == null) {
            return;
        }
        try {
            mAudioRecorder.ready();
            mAudioRecorder.start();
            mStartTime = System.currentTimeMillis();
            mRecording = true;
            setText("松开 结束");
        } catch (Exception e) {
            mRecording = false;
            Toast.makeText(getContext(), "录音失败，请检查录音权限", Toast.LENGTH_SHORT).show();
        }
    }

    private void finishRecord() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        setText("按住 说话");
        // Measured before stop(), so the time spent stopping is not counted toward the minimum.
        long duration = System.currentTimeMillis() - mStartTime;
        mAudioRecorder.stop();
        if (duration < MIN_RECORD_MS) {
            mAudioRecorder.deleteOldFile();
            Toast.makeText(getContext(), "录音时间太短", Toast.LENGTH_SHORT).show();
            return;
        }
        mRecodeTime = duration / 1000.0;
        if (mRecordListener != null) {
            mRecordListener.recordEnd(mAudioRecorder.getFilePath());
        }
    }

    private void cancelRecord() {
        if (!mRecording) {
            return;
        }
        mRecording = false;
        setText("按住 说话");
        mAudioRecorder.stop();
        mAudioRecorder.deleteOldFile();
    }
}
