/*
 * Loads the file behind the intent's data Uri, shows its centre square and finishes with one of
 * two results. On open the bitmap is decoded from the Uri's path and cropped once. The OK button
 * writes that crop through ClipImageHelper and returns its file Uri; if no file comes back, it
 * shows a toast and returns RESULT_CANCELED. The left button always cancels and echoes the
 * caller's text, so the caller can tell which action closed the screen.
 */
package com.alvelix.delivery.ui.widget.clip;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alvelix.delivery.R;

import java.io.File;

/**
 * Crops the image of the data Uri to its centred square (at most 512 px a side) for an avatar.
 * "确定" returns RESULT_OK with the clipped file's Uri; the left button (its text from
 * "__extra_left_photo_text__", e.g. "重拍" or "取消") returns RESULT_CANCELED with that text.
 */
public class ClipActivity extends AppCompatActivity {
    private static final int MAX_SIDE = 512;

    private Bitmap clipped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip);
        Uri uri = getIntent().getData();
        // The Uri's path is read as a file path; a missing Uri or a file that can't be decoded
        // leaves clipped null and the image empty.
        Bitmap source = uri == null ? null : BitmapFactory.decodeFile(uri.getPath());
        if (source != null) {
            clipped = centerSquare(source);
            ((ImageView) findViewById(R.id.clip_image)).setImageBitmap(clipped);
        }

        final String leftText = getIntent().getStringExtra("__extra_left_photo_text__");
        Button left = findViewById(R.id.clip_left);
        // An empty or missing extra falls back to the default label, but the result below echoes
        // the raw extra, which may be null.
        left.setText(TextUtils.isEmpty(leftText) ? "取消" : leftText);
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("__extra_left_photo_text__", leftText);
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
        findViewById(R.id.clip_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no file comes back, the branch below returns RESULT_CANCELED with no
                // Intent, unlike the left button, which always returns one.
                File file = ClipImageHelper.saveBitmapToFile(clipped);
                if (file == null) {
                    Toast.makeText(ClipActivity.this, "图片无法读取", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
                }
                finish();
            }
        });
    }

    private static Bitmap centerSquare(Bitmap source) {
        // Worked example: 3000x2000 gives side 2000, cropped from x=500, y=0, then scaled to
        // 512x512. A 400x300 image gives a 300x300 crop from x=50, y=0, left unscaled.
        int side = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        return side > MAX_SIDE ? Bitmap.createScaledBitmap(square, MAX_SIDE, MAX_SIDE, true) : square;
    }
}
