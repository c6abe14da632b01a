/*
 * EditText subclass that carries a title string and a white, anti-aliased stroke Paint, plus Path
 * and Bitmap fields. onDraw and onMeasure only forward to EditText, so the view draws and sizes as
 * a plain EditText. Only the one-argument constructor stores the context and runs init. Views
 * built through the attribute constructors keep a default Paint and a null path and context.
 */
package com.gardatra.app.server.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class MEditText extends EditText {
    public Paint paint = new Paint();
    /**
     * This starts as an empty string, so getEditTitle returns null only after setEditTitle(null).
     */
    public String editTitle = "";
    public Path path;
    public Bitmap bitmap;
    public int touch_flag = 0;
    public Context context;

    public MEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }
    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        // Paint takes text size in raw pixels, so this is 20 px whatever the screen density.
        paint.setTextSize(20);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        path = new Path();
    }
    public MEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public MEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
    public String getEditTitle() {
        return editTitle;
    }

    public void setEditTitle(String editTitle) {
        this.editTitle = editTitle;
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,heightMeasureSpec);
    }

    private  int measureHeight(int defaultWidth,int measureSpec){
        return 0;
    }

    /**
     * EXACTLY returns the spec size, and UNSPECIFIED returns the larger of defaultWidth and the
     * spec size. AT_MOST returns the current text's width drawn with paint. For example, text 120
     * px wide under AT_MOST 300 gives 120, even when defaultWidth is larger.
     */
    private int measureWidth(int defaultWidth,int measureSpec){
        int result = 0;
        int widthMode = MeasureSpec.getMode(measureSpec);
        int widthSize = MeasureSpec.getSize(measureSpec);
        switch (widthMode){ //精确模式
            case MeasureSpec.EXACTLY:
                result = widthSize;
                break;

            case MeasureSpec.UNSPECIFIED:
                result = Math.max(defaultWidth,widthSize);
                break;
            case MeasureSpec.AT_MOST:
                result = (int)paint.measureText(getText().toString()); //计算文本的长度
                break;
        }
        return result;
    }
}
