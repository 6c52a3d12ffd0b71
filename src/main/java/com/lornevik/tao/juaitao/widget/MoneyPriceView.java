/*
 * A TextView that, after drawing its text normally, draws two horizontal lines two pixels apart
 * across its vertical middle using the text paint.
 */
package com.lornevik.tao.juaitao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

public class MoneyPriceView extends TextView {
    public MoneyPriceView(Context context) {
        super(context);
    }

    public MoneyPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoneyPriceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int strStart = getPaddingLeft();
        int strY = getPaddingTop();
        int startY = strY + getHeight() / 2;
        // With padding 0, width 100 and height 40, the lines run from x 4 to 104 at y 20 and y 22.
        canvas.drawLine(strStart + 4, startY, strStart + getWidth() + 4, startY, getPaint());
        canvas.drawLine(strStart + 4, startY + 2, strStart + getWidth() + 4, startY + 2, getPaint());
    }

}
