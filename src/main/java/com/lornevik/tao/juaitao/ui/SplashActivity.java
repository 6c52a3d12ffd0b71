package com.lornevik.tao.juaitao.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lornevik.tao.juaitao.R;

import java.io.File;

/**
 * The launcher: shows the cached launcher image, refreshes the cache for the next start and after
 * a fixed wait hands over to MainActivity.
 */
public class SplashActivity extends Activity {

    /**
     * The wait also lets App's init request fill App.channels, which MainFragment reads once.
     */
    private static final long DELAY = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        showLauncher((ImageView) findViewById(R.id.launcher));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // By now App's init answer has given the image's URL: the image is saved to the
                // disk cache for the next start when it is not there yet.
                App.getInstance().downloadImage();
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, DELAY);
    }

    /**
     * Without a cached file the layout's placeholder stays.
     */
    private void showLauncher(ImageView imageView) {
        String url = App.getInstance().mLauncher;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        File file = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache().get(url);
        if (file == null || !file.exists()) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
