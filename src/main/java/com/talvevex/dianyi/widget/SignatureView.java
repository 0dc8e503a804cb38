/*
 * Lets the user draw a signature with a finger. One Path gathers every stroke: a down event starts
 * a new sub-path, each move adds a line to it, and every event triggers a redraw. onDraw paints
 * white and then the whole path with a round-ended stroke.
 */
package com.talvevex.dianyi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指划过的轨迹画成黑线，底色为白色
 */
public class SignatureView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds all strokes since the view was created; nothing here ever clears it.
     */
    private final Path path = new Path();

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        // Converts 4 dp to pixels; at density 3.0 the line is 12 px wide.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Filling with white first means a snapshot of the view has a solid background, not a
        // transparent one.
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // moveTo starts a separate sub-path, so two strokes are never joined by a line.
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Only the first pointer's coordinates are used, and the points between move
                // events are joined by straight segments.
                path.lineTo(event.getX(), event.getY());
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so later move events reach this view.
        return true;
    }
}
