/*
 * Runs a camera scanner. onResume opens the camera once a preview surface exists, then frames are
 * requested one at a time and decoded, and a failed frame schedules another request after a pause.
 * The first readable code ends the loop through handleDecode, which builds the result intent and
 * finishes. Camera.open runs on the main thread, so callbacks, retries and handleDecode all run
 * there without locking.
 */
package net.lorrilio.ewaycloudims.sys.qrcode.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import net.lorrilio.ewaycloudims.R;
import net.lorrilio.ewaycloudims.sys.ImsKeyConstants;
import net.lorrilio.ewaycloudims.sys.activity.ImsBaseActivity;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;

/**
 * The QR / bar code scanner: the camera preview's frames are decoded with zxing until a code is
 * read; the text goes back to the caller and the screen closes.
 * The caller names its result code: "KeyQrcode" (IMS screens; the text comes back as
 * "KeyQrcodeResult") or "qrcode" (EWay screens; the text comes back as "qrcodeData", and the
 * box-check scan 1200 answers with 1201). The caller's other extras (orderKey, qrcodeTag, id,
 * devicetypecode) come back with the result.
 */
public class SweepActivity extends ImsBaseActivity implements SurfaceHolder.Callback {
    public static final String KEY_EWAY_CODE = "qrcode";
    public static final String KEY_EWAY_RESULT = "qrcodeData";
    /**
     * Request code that the caller expects answered with one more, 1201.
     */
    private static final int BOX_CHECK_SCAN = 1200;
    /**
     * Pause after a frame with no code before the next frame is requested. It caps attempts at
     * about three a second, plus decode time.
     */
    private static final long DECODE_INTERVAL_MS = 300;

    private Camera mCamera;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume uses it to choose between
     * opening the camera at once and waiting for the callback.
     */
    private boolean mHasSurface;
    private boolean mDone;
    private final MultiFormatReader mReader = new MultiFormatReader();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ims_sweep_activity);
        initHeader();
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // UTF-8 is used to turn the code's byte content into text, and TRY_HARDER spends more time
        // per frame in exchange for better detection.
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        mReader.setHints(hints);
    }

    @Override
    public String getHeaderTitle() {
        return "扫一扫";
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.svSweepPreview);
        SurfaceHolder holder = surfaceView.getHolder();
        if (mHasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Removes pending retries first, so none of them runs requestFrame against a camera that
        // is being closed.
        mHandler.removeCallbacksAndMessages(null);
        closeCamera();
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mHasSurface) {
            mHasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Guards against a second open when both onResume and surfaceCreated reach here.
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open();
            if (mCamera == null) {
                showToast("无法打开相机");
                return;
            }
            // Turns only the on-screen preview to portrait. Frames delivered to the callback keep
            // the sensor's landscape layout, which is why decode retries on a rotated copy.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(holder);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous focus is set only when it is listed, because setting an unsupported mode
            // makes setParameters throw.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            // Releases a half-opened camera, for example when setPreviewDisplay threw after open
            // succeeded.
            closeCamera();
            showToast("无法打开相机，请检查相机权限");
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void requestFrame() {
        if (mCamera == null || mDone) {
            return;
        }
        // A one-shot callback delivers a single frame, so each attempt finishes before the next
        // one is asked for and frames never pile up.
        mCamera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera camera) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                String text = decode(data, size.width, size.height);
                if (text != null) {
                    handleDecode(text);
                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestFrame();
                        }
                    }, DECODE_INTERVAL_MS);
                }
            }
        });
    }

    /**
     * The text of the code in a preview frame (NV21), or null when none is found. The frame is
     * tried as it is and turned a quarter, since the preview runs in landscape.
     */
    String decode(byte[] data, int width, int height) {
        String text = decodeLuminance(data, width, height);
        if (text == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns the luminance plane a quarter clockwise: pixel (x, y) goes to row x,
                    // column height-1-y. With width 4 and height 2, index 1 lands at 1*2+2-0-1 =
                    // 3.
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            text = decodeLuminance(rotated, height, width);
        }
        return text;
    }

    private String decodeLuminance(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException | IllegalArgumentException e) {
            // A frame without a code, or a size that does not match the data, yields null so that
            // the caller retries.
            return null;
        } finally {
            // Runs on success and failure alike, so state kept by decodeWithState never carries
            // into the next frame.
            mReader.reset();
        }
    }

    /**
     * Hands the scanned text back to the caller and closes.
     */
    public void handleDecode(String text) {
        if (mDone) {
            return;
        }
        mDone = true;
        // Blank text is refused: a toast is shown and mDone is cleared again.
        if (text == null || text.trim().length() == 0) {
            Toast.makeText(this, "扫描失败", Toast.LENGTH_SHORT).show();
            mDone = false;
            return;
        }
        Intent request = getIntent();
        Intent result = new Intent();
        // The text is written under both result keys, so either kind of caller finds it.
        result.putExtra(ImsKeyConstants.KEY_QRCODE_RESULT, text);
        result.putExtra(KEY_EWAY_RESULT, text);
        copyExtra(request, result, "orderKey");
        copyExtra(request, result, "qrcodeTag");
        copyExtra(request, result, "id");
        copyExtra(request, result, "devicetypecode");
        int resultCode;
        // The IMS key wins when both keys are present, and getIntExtra falls back to RESULT_OK if
        // the value is not an int. A caller passing qrcode 1200 gets 1201 back, and one passing
        // qrcode 7 gets 7.
        if (request.hasExtra(ImsKeyConstants.KEY_QRCODE)) {
            resultCode = request.getIntExtra(ImsKeyConstants.KEY_QRCODE, RESULT_OK);
        } else if (request.hasExtra(KEY_EWAY_CODE)) {
            resultCode = request.getIntExtra(KEY_EWAY_CODE, RESULT_OK);
            if (resultCode == BOX_CHECK_SCAN) {
                resultCode = BOX_CHECK_SCAN + 1;
            }
        } else {
            resultCode = RESULT_OK;
        }
        TextView hint = (TextView) findViewById(R.id.tvSweepHint);
        if (hint != null) {
            hint.setText(text);
        }
        setResult(resultCode, result);
        finish();
    }

    private static void copyExtra(Intent from, Intent to, String key) {
        if (from.getExtras() != null && from.getExtras().containsKey(key)) {
            Object value = from.getExtras().get(key);
            // Only String and Integer values are copied; an extra of any other type is dropped
            // from the result.
            if (value instanceof String) {
                to.putExtra(key, (String) value);
            } else if (value instanceof Integer) {
                to.putExtra(key, (Integer) value);
            }
        }
    }
}
