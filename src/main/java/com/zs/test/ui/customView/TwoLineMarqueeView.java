package com.zs.test.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the lines two at a time and scrolls them upward without pause, wrapping from the last
 * line to the first. One line alone stands still.
 */
public class TwoLineMarqueeView extends View {

    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> texts = new ArrayList<>();
    /**
     * Pixels moved per frame, never negative.
     */
    private float speed = 1f;
    /**
     * Index of the top line and how far it has moved up, 0 to one line height.
     */
    private int first = 0;
    private float offset = 0f;

    public TwoLineMarqueeView(Context context) {
        this(context, null);
    }

    public TwoLineMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        paint.setColor(0xFF333333);
    }

    public void setTexts(List<String> list) {
        texts.clear();
        if (list != null) {
            for (String s : list) {
                texts.add(s == null ? "" : s);
            }
        }
        first = 0;
        offset = 0f;
        requestLayout();
        invalidate();
    }

    public void setSpeed(float speed) {
        this.speed = Math.max(0f, speed);
    }

    private float fontHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: two lines with some spacing
        int height = (int) Math.ceil(fontHeight() * 1.5f * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = texts.size();
        float lineHeight = (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (n == 0 || lineHeight <= 0 || textWidth <= 0) {
            return;
        }
        boolean scrolling = n > 1;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Baseline that centres the text vertically in its line
        float baseline = (lineHeight - fm.descent - fm.ascent) / 2f;
        // Two lines in view, plus the next one coming in from below while scrolling
        int count = scrolling ? 3 : 1;
        for (int k = 0; k < count; k++) {
            String line = texts.get((first + k) % n);
            CharSequence shown = TextUtils.ellipsize(line, paint, textWidth, TextUtils.TruncateAt.END);
            float y = getPaddingTop() + k * lineHeight - offset + baseline;
            canvas.drawText(shown, 0, shown.length(), getPaddingLeft(), y, paint);
        }
        canvas.restore();
        if (scrolling && isAttachedToWindow()) {
            offset += speed;
            while (offset >= lineHeight) {
                offset -= lineHeight;
                first = (first + 1) % n;
            }
            postInvalidateOnAnimation();
        }
    }
}
