/*
 * Shows each URL from the "images" extra in its own ImageView inside the gallery layout,
 * downloading and decoding it on an AsyncTask through OkHttp. When a download succeeds, the view
 * gets the bitmap and a background colour taken from the Palette swatch for the Target chosen by
 * the "palette_color_type" extra.
 */
package com.galvirex.yansiLipMakeupGallery.library.activities;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galvirex.yansiLipMakeupGallery.R;
import com.galvirex.yansiLipMakeupGallery.library.enums.PaletteColorType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

public class ImageGalleryActivity extends AppCompatActivity {
    /**
     * Indexed by PaletteColorType ordinal, so this order must match the enum's; for example,
     * ordinal 2 picks DARK_VIBRANT.
     */
    static final Target[] TARGETS = {Target.VIBRANT, Target.LIGHT_VIBRANT, Target.DARK_VIBRANT,
            Target.MUTED, Target.LIGHT_MUTED, Target.DARK_MUTED};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        Target target = TARGETS[((PaletteColorType) getIntent().getSerializableExtra("palette_color_type")).ordinal()];
        for (String image : getIntent().getStringArrayListExtra("images")) {
            ImageView imageView = new ImageView(this);
            ((ViewGroup) findViewById(R.id.gallery)).addView(imageView);
            new AsyncTask<String, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(String... params) {
                    try {
                        Request request = new Request.Builder().url(params[0]).build();
                        return BitmapFactory.decodeStream(new OkHttpClient().newCall(request).execute().body().byteStream());
                    } catch (Exception e) {
                        // Any failure in the request or the read gives null, which leaves the view
                        // empty.
                        return null;
                    }
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                        // Color.DKGRAY is used when the bitmap yields no swatch for the chosen
                        // target.
                        imageView.setBackgroundColor(Palette.from(bitmap).generate().getColorForTarget(target, Color.DKGRAY));
                    }
                }
            }.execute(image);
        }
    }
}
