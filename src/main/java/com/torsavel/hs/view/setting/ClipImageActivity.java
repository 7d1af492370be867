package com.torsavel.hs.view.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.core.BaseActivity;
import com.torsavel.hs.utils.ClipImageBuilder;
import com.torsavel.hs.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片剪裁：按给定宽高比的取景框截取输入图片（可拖动图片调整位置），结果写入输出路径并返回。
 * extras: "input" 输入路径，"output" 输出路径（可无），"aspect-x"/"aspect-y" 宽高比，"output-max-width" 最大宽度（可无）。
 */
public class ClipImageActivity extends BaseActivity implements View.OnClickListener {

    private ClipView clipView;
    private Button confirm;
    private String outputPath;
    private int maxWidth;

    public static Builder create(String inputPath, int aspectX, int aspectY) {
        return new Builder(inputPath, aspectX, aspectY);
    }

    public static class Builder {
        private final String inputPath;
        private final int aspectX;
        private final int aspectY;

        Builder(String inputPath, int aspectX, int aspectY) {
            this.inputPath = inputPath;
            this.aspectX = aspectX;
            this.aspectY = aspectY;
        }

        public void startForResult(Activity activity, int requestCode) {
            Intent intent = new Intent(activity, ClipImageActivity.class);
            intent.putExtra("input", inputPath);
            intent.putExtra("aspect-x", aspectX);
            intent.putExtra("aspect-y", aspectY);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 剪裁结果
     */
    public static class ClipImageResult {
        private final String path;

        ClipImageResult(String path) {
            this.path = path;
        }

        public static ClipImageResult fromIntent(Intent data) {
            return new ClipImageResult(ClipImageBuilder.getOutputPath(data));
        }

        public String getPath() {
            return path;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap = BitmapFactory.decodeFile(ClipImageBuilder.getInputPath(intent));
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        outputPath = ClipImageBuilder.getOutputPath(intent);
        if (outputPath == null) {
            outputPath = FileUtils.getInstance().getImageDir() + File.separator + "clip_" + System.currentTimeMillis();
        }
        maxWidth = ClipImageBuilder.getOutputMaxWidth(intent);
        clipView = new ClipView(this, bitmap,
                Math.max(1, intent.getIntExtra("aspect-x", 1)), Math.max(1, intent.getIntExtra("aspect-y", 1)));

        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(R.string.s_cancel);
        cancel.setOnClickListener(this);
        confirm = new Button(this);
        confirm.setText(R.string.s_confirm);
        confirm.setOnClickListener(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, -2, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, -2, 1));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(clipView, new FrameLayout.LayoutParams(-1, -1));
        root.addView(buttons, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        if (v == confirm && save(clipView.clip())) {
            Intent data = new Intent();
            data.putExtra("output", outputPath);
            setResult(RESULT_OK, data);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private boolean save(Bitmap clipped) {
        if (maxWidth > 0 && clipped.getWidth() > maxWidth) {
            clipped = Bitmap.createScaledBitmap(clipped, maxWidth, clipped.getHeight() * maxWidth / clipped.getWidth(), true);
        }
        File file = new File(outputPath);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return clipped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 图片铺满取景框，可拖动；取景框居中，宽高比固定
     */
    static class ClipView extends View {
        private final Bitmap bitmap;
        private final float ratio;
        private final Paint maskPaint = new Paint();
        private final RectF frame = new RectF();
        private final RectF image = new RectF();
        private float lastX;
        private float lastY;

        ClipView(Context context, Bitmap bitmap, int aspectX, int aspectY) {
            super(context);
            this.bitmap = bitmap;
            this.ratio = aspectX / (float) aspectY;
            maskPaint.setColor(0x99000000);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            float frameWidth = w * 0.9f;
            float frameHeight = frameWidth / ratio;
            if (frameHeight > h * 0.8f) {
                frameHeight = h * 0.8f;
                frameWidth = frameHeight * ratio;
            }
            frame.set((w - frameWidth) / 2, (h - frameHeight) / 2, (w + frameWidth) / 2, (h + frameHeight) / 2);
            float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
            float iw = bitmap.getWidth() * scale;
            float ih = bitmap.getHeight() * scale;
            image.set(frame.centerX() - iw / 2, frame.centerY() - ih / 2, frame.centerX() + iw / 2, frame.centerY() + ih / 2);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // 图片始终覆盖取景框
                dx = Math.min(frame.left - image.left, Math.max(frame.right - image.right, dx));
                dy = Math.min(frame.top - image.top, Math.max(frame.bottom - image.bottom, dy));
                image.offset(dx, dy);
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawBitmap(bitmap, null, image, null);
            canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        }

        Bitmap clip() {
            float scale = bitmap.getWidth() / image.width();
            Rect src = new Rect((int) ((frame.left - image.left) * scale), (int) ((frame.top - image.top) * scale),
                    (int) ((frame.right - image.left) * scale), (int) ((frame.bottom - image.top) * scale));
            src.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return Bitmap.createBitmap(bitmap, src.left, src.top, src.width(), src.height());
        }
    }
}
