/*
 * Collects finger strokes into a Path and, when the finger lifts, paints that path onto a white
 * backing bitmap the size of the view, so onDraw shows the finished strokes with the live one on
 * top. Nothing is kept or saved until onSizeChanged has run: before that mCanvas and mBitmap are
 * null, a lifted stroke is dropped and save throws. clear repaints the bitmap white and resets
 * mTouched. save writes either the whole bitmap or the part cropBlank cuts to the non-white
 * bounding box plus a margin.
 */
package buiness.system.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A signature pad: the finger draws black strokes on white. save writes the drawing as a PNG,
 * cropped to the strokes plus a margin when asked.
 */
public class LinePathView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private float mX;
    private float mY;
    /**
     * Only a move sets this, so a tap that never moves leaves getTouched false.
     */
    private boolean mTouched = false;

    public LinePathView(Context context) {
        this(context, null);
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(10);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Runs before the first draw and again on every resize; each run replaces the bitmap with a
     * new white one, so strokes drawn before a resize are lost.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero width or height would make createBitmap throw, so the old bitmap, or null, is
        // kept.
        if (w > 0 && h > 0) {
            mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            mCanvas = new Canvas(mBitmap);
            mCanvas.drawColor(Color.WHITE);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap != null) {
            // The finished strokes are drawn first so the stroke in progress shows above them.
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mX = event.getX();
                mY = event.getY();
                mPath.moveTo(mX, mY);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getX();
                float y = event.getY();
                // The last point is the control point and the midpoint to the new point is the
                // end, which smooths corners: from (0,0) with a move to (10,20), the curve ends at
                // (5,10), and the next move continues from there.
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mX = x;
                mY = y;
                mTouched = true;
                break;
            case MotionEvent.ACTION_UP:
                if (mCanvas != null) {
                    // Commits the stroke to the bitmap; after the reset below, only the bitmap
                    // holds it.
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps MOVE and UP events coming to this view for the same gesture.
        return true;
    }

    /** Whether anything was drawn since the pad was shown or cleared. */
    public boolean getTouched() {
        return mTouched;
    }

    public void clear() {
        if (mCanvas != null) {
            mCanvas.drawColor(Color.WHITE);
        }
        mPath.reset();
        mTouched = false;
        invalidate();
    }

    /**
     * Writes the drawing to path as a PNG; with clearBlank the white border around the strokes
     * is cut away, leaving blank pixels of margin.
     */
    public void save(String path, boolean clearBlank, int blank) throws IOException {
        if (mBitmap == null) {
            throw new IOException("nothing to save");
        }
        // Without cropping, the view's own bitmap is compressed at full view size.
        Bitmap bitmap = mBitmap;
        if (clearBlank) {
            bitmap = cropBlank(mBitmap, blank);
        }
        File file = new File(path);
        FileOutputStream out = new FileOutputStream(file);
        try {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Closing in finally releases the file even when compress or flush throws.
            out.close();
        }
    }

    private Bitmap cropBlank(Bitmap bp, int blank) {
        int w = bp.getWidth();
        int h = bp.getHeight();
        // The start values sit outside the pixel range, so the first non-white pixel sets all four
        // bounds; right stays -1 when no pixel is found.
        int top = h, left = w, right = -1, bottom = -1;
        int[] row = new int[w];
        for (int y = 0; y < h; y++) {
            // Reads one row at a time into a buffer one row wide rather than fetching every pixel
            // separately.
            bp.getPixels(row, 0, w, 0, y, w, 1);
            for (int x = 0; x < w; x++) {
                // Exact comparison with opaque white, so the anti-aliased grey edges of a stroke
                // count as drawing.
                if (row[x] != Color.WHITE) {
                    if (x < left) left = x;
                    if (x > right) right = x;
                    if (y < top) top = y;
                    if (y > bottom) bottom = y;
                }
            }
        }
        // An all-white bitmap is returned whole, not cropped to nothing.
        if (right < 0) {
            return bp;
        }
        // The margin is clamped to the bitmap: with w=100, left=3, right=90 and blank=10, left
        // becomes 0 and right becomes 99, giving a width of 100.
        left = Math.max(0, left - blank);
        top = Math.max(0, top - blank);
        right = Math.min(w - 1, right + blank);
        bottom = Math.min(h - 1, bottom + blank);
        // The bounds are inclusive, hence the +1 in width and height.
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }
}
