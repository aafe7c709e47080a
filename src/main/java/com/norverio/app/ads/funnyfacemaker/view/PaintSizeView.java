/*
 * Draws one horizontal line near the top of the view with the static paint shared from
 * DrawPaintActivity, so it shows that paint's current stroke.
 */
package com.norverio.app.ads.funnyfacemaker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.norverio.app.ads.funnyfacemaker.DrawPaintActivity;
import com.norverio.app.ads.funnyfacemaker.display.ScreenDisplay;

public class PaintSizeView extends View {
    private Context context;
    public PaintSizeView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Spans x 10 to screen width minus 30 at y 5; a 1080-pixel screen ends it at 1050.
        canvas.drawLine(10, 5, ScreenDisplay.width(context)-30, 5, DrawPaintActivity.mPaint);
        super.onDraw(canvas);
    }
}
