/*
 * Splits the view's text into lines that fit the measured width in pixels and draws those lines
 * itself, cutting the text at a maximum line count with "..." appended. The constructor captures
 * text size, color, padding, background color and font metrics, and derives a per-line height from
 * them. onMeasure splits the text at the given width and sizes the height from the resulting line
 * count. onDraw reuses those cached lines unless the width changed or setCustomText cleared them.
 * Both paths share the cached line list and the width it was split at.
 */
package com.torsavel.hs.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.torsavel.hs.R;

import java.util.ArrayList;

/**
 * 支持换行的文本控件
 */
public class WrapTextView extends TextView {

    /**
     * Lines from the last split; null means onDraw must split again before drawing.
     */
    private ArrayList<String> texts;

    private String text;
    private int textColor;
    private float textSize;
    private int backgroundColor = Color.WHITE;
    private float paddingLeft, paddingRight, paddingTop, paddingBottom;
    private Paint paint1 = new Paint();
    private Paint.FontMetrics fm;
    /**
     * 行间距
     */
    private float fontLeading;
    private float fontHeight;
    private float baseline;
    /**
     * Width the cached lines were split at, which onDraw compares against the current measured
     * width.
     */
    private float textShowWidth;

    private int maxLines = 2;

    public WrapTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
                R.styleable.WrapTextView);
        // Reads the first attribute of the WrapTextView styleable, with 2 as the default when it
        // is absent.
        maxLines = mTypedArray.getInteger(0, 2);
        mTypedArray.recycle();


        text = getText().toString();
        textSize = getTextSize();
        textColor = getTextColors().getDefaultColor();

        Drawable drawable = getBackground();
        if (drawable instanceof ColorDrawable) {
            ColorDrawable colorDrawable = (ColorDrawable) drawable;
            // ColorDrawable.getColor exists only from API 11, so older devices keep the white
            // default.
            if (Build.VERSION.SDK_INT >= 11) {
                backgroundColor = colorDrawable.getColor();
            }
        }
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingTop = getPaddingTop();
        paddingBottom = getPaddingBottom();

        Resources r = getResources();
        fontLeading = r.getDimension(R.dimen.text_line_height);

        paint1.setTextSize(textSize);
        paint1.setColor(textColor);
        paint1.setAntiAlias(true);
        fm = paint1.getFontMetrics();
        // 文字高度，行间距
        fontHeight = Math.abs(fm.bottom - fm.top) + fontLeading + fm.leading;

        // Span from ascent to descent, used in onDraw both as the first baseline offset below the
        // top padding and as part of each line step.
        baseline = Math.abs(fm.descent - fm.ascent);

        // Reserves room for maxLines rows until onMeasure replaces the height with one based on
        // the actual line count.
        setHeight((int) (paddingTop + paddingBottom + fontHeight * maxLines));
    }

    public void setCustomText(int id) {
        setCustomText(getResources().getString(id));
    }

    public void setCustomText(String text) {
        super.setText(text);
        // Dropping the cached lines makes onDraw split again even when the width is unchanged.
        texts = null;
        this.text = text;
        requestLayout();
        invalidate();
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        setHeight((int) (paddingTop + paddingBottom + fontHeight * maxLines));

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        textShowWidth = measuredWidth - paddingLeft - paddingRight;
        text = getText().toString();
        texts = autoSplit(text, paint1, textShowWidth);
        // With padding 5 and 5, a fontHeight of 20 and three lines, the measured height is 70;
        // empty text yields no lines and only the padding.
        setMeasuredDimension(measuredWidth, (int) (paddingTop + paddingBottom + fontHeight * texts.size()));
    }

    @Override
    protected void onDraw(Canvas canvas) {

        text = getText().toString();
        if (text == null) {
            return;
        }
        textColor = getTextColors().getDefaultColor();
        paint1.setColor(textColor);

        float newWith = getMeasuredWidth() - paddingLeft - paddingRight;
        if (texts == null || newWith != textShowWidth) {
            textShowWidth = newWith;
            texts = autoSplit(text, paint1, textShowWidth);
        }
        // White is the initial value, so the fill is skipped unless a different ColorDrawable
        // color was read.
        if (backgroundColor != Color.WHITE) {
            canvas.drawColor(backgroundColor);
        }
        float x = paddingLeft;
        float y = baseline + paddingTop;
        if (texts != null) {
            for (String str : texts) {
                canvas.drawText(str, x, y, paint1);
                // 换行
                y += baseline + fm.leading + fontLeading;
            }
        }
    }

    /**
     * 自动分割文本
     *
     * @param content 需要分割的文本
     * @param p       画笔，用来根据字体测量宽度
     * @param width   最大的可显示宽度
     * @return 一个字符串队列
     */
    private ArrayList<String> autoSplit(String content, Paint p, float width) {
        ArrayList<String> lines = new ArrayList<String>();
        if (TextUtils.isEmpty(content)) {
            return lines;
        }
        int length = content.length();
        float textWidth = p.measureText(content);
        // 如果整个字符串的长度不大于给定的宽度，那么直接返回原有字符串
        if (textWidth <= width) {
            lines.add(content);
        } else {
            int start = 0, end = 1;
            int index = 0;
            // 循环直到遍历完整个字符串
            while (start < length) {
                // 截取content的指定字符
                String word = content.subSequence(start, end) + "";
                // 获取word的宽度
                float wordWidth = p.measureText(word);
                // The length check keeps a single character wider than the width on its own line
                // instead of looping on it.
                if (wordWidth > width && end - start > 1) {
                    String lineText = content.subSequence(start, end - 1) + "";
                    // Backs off one character so the one that overflowed starts the next line.
                    start = end - 1;
                    end = start;
                    index++;
                    // 大于最大行的时候，显示3个点
                    if (index >= maxLines) {
                        lines.add(lineText.substring(0, lineText.length() - 1) + "...");
                        break;
                    }
                    lines.add(lineText);
                }
                if (end != length) {
                    end++;
                } else {
                    // The remaining characters fit, so they form the last line.
                    lines.add(content.subSequence(start, end) + "");
                    break;
                }
            }
        }
        return lines;
    }

}
