/*
 * Keeps the full text that callers set and, after layout, replaces the shown text with the longest
 * prefix that still fits within the max lines once an ellipsis is appended. Fit is measured by
 * building StaticLayouts with the view's paint, content width and line spacing. The work reruns
 * only when the width or the caller's text changes.
 */
package com.ixdavio.vip.customviews.views;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 多行文字超过maxLines时在最后一行末尾显示“…”
 */
public class EllipsizingTextView extends TextView {
    private static final String ELLIPSIS = "…";
    // No initializers: TextView's constructor already calls setText.
    private CharSequence fullText;
    private boolean programmaticChange;
    private int lastWidth;

    public EllipsizingTextView(Context context) {
        super(context);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Text set by ellipsize itself passes through with programmaticChange true, so fullText
        // keeps the original. Any other setText resets lastWidth so the next layout measures
        // again.
        if (!programmaticChange) {
            fullText = text == null ? "" : text;
            lastWidth = 0;
        }
        super.setText(text, type);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Runs only for a real content width that differs from the last one handled, so relayouts
        // at the same width do not cut the text again.
        if (width > 0 && width != lastWidth) {
            lastWidth = width;
            ellipsize(width);
        }
    }

    private void ellipsize(int width) {
        int maxLines = getMaxLines();
        String text = fullText.toString();
        // With no limit (non-positive or Integer.MAX_VALUE), or with text already within the
        // limit, the text is left untouched.
        if (maxLines <= 0 || maxLines == Integer.MAX_VALUE || lineCount(text, width) <= maxLines) {
            return;
        }
        int end = text.length();
        // Drops one character at a time from the end and trims trailing spaces before adding the
        // ellipsis. Each step builds a new StaticLayout, so cost grows with how much is cut. If
        // nothing fits, end reaches 0 and only the ellipsis shows.
        while (end > 0 && lineCount(text.substring(0, end).trim() + ELLIPSIS, width) > maxLines) {
            end--;
        }
        programmaticChange = true;
        setText(text.substring(0, end).trim() + ELLIPSIS);
        programmaticChange = false;
    }

    private int lineCount(String text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), false).getLineCount();
    }
}
