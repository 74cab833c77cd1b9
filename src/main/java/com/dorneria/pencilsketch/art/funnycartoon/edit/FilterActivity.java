/*
 * Applies one colour effect at a time to a picture and hands the result back to the caller.
 * onCreate decodes the picture once into original, shows it and fills the effect grid. Each tap
 * recomputes filtered from original, so effects never stack and the last tap wins. Save compresses
 * filtered into the cache folder and finishes with RESULT_OK.
 */
package com.dorneria.pencilsketch.art.funnycartoon.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorneria.pencilsketch.art.funnycartoon.AllStaticData;
import com.dorneria.pencilsketch.art.funnycartoon.R;
import com.dorneria.pencilsketch.art.funnycartoon.SimpleAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the image from "image" (a path) or "ImageUri" (a file URI) with a grid of effects; a tap
 * applies that effect to the image. Save writes the result as a JPEG file and returns its URI
 * under "ImageUri".
 */
public class FilterActivity extends AppCompatActivity {
    // Effect thumbnails by effect number. SimpleAdapter drops entry 0, so grid position p is
    // effect p + 1.
    private static final Integer[] EFFECTS = {R.drawable.round_placeholder, R.drawable.effect_none,
            R.drawable.effect_grey, R.drawable.effect_sepia, R.drawable.effect_invert};
    /**
     * original stays the decoded picture for the screen's life; filtered is what is shown and
     * saved, and it starts as the same bitmap, so saving before any tap writes the picture
     * unchanged.
     */
    Bitmap original, filtered;
    ImageView img_filter;
    Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, hence before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter);

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Edit");
        ((ImageView) findViewById(R.id.BackgroundBlurLayer)).setImageResource(AllStaticData.BackgroundImage);

        // One of the two extras must be present: "image" wins when both are, otherwise "ImageUri"
        // is parsed and only its path part is used, so it is expected to be a file URI.
        String path = getIntent().hasExtra("image") ? getIntent().getStringExtra("image")
                : Uri.parse(getIntent().getStringExtra("ImageUri")).getPath();
        original = BitmapFactory.decodeFile(path);
        filtered = original;
        img_filter = (ImageView) findViewById(R.id.img_filter);
        img_filter.setImageBitmap(filtered);

        GridView grid = (GridView) findViewById(R.id.grid_effects);
        grid.setAdapter(new SimpleAdapter(this, true, EFFECTS));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid position 1, for example, runs effect 2 and turns the picture grey.
                filtered = applyEffect(original, position + 1);
                img_filter.setImageBitmap(filtered);
            }
        });
    }

    /** Effect 1 keeps the picture, 2 makes it grey, 3 sepia, 4 inverts it. */
    static Bitmap applyEffect(Bitmap source, int effect) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int r = Color.red(pixels[i]);
            int g = Color.green(pixels[i]);
            int b = Color.blue(pixels[i]);
            // Weighted luma in integer maths, truncated: pure red (255, 0, 0) gives 255 * 299 /
            // 1000 = 76.
            int grey = (r * 299 + g * 587 + b * 114) / 1000;
            if (effect == 2) {
                r = g = b = grey;
            } else if (effect == 3) {
                r = Math.min(255, grey + 40);
                g = Math.min(255, grey + 20);
                b = Math.max(0, grey - 20);
            } else if (effect == 4) {
                r = 255 - r;
                g = 255 - g;
                b = 255 - b;
            }
            // Each pixel keeps its alpha; effect 1 or any other number leaves the colours as they
            // were but still yields a new bitmap.
            pixels[i] = Color.argb(Color.alpha(pixels[i]), r, g, b);
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Each save overwrites the same cache file, at quality 100, the highest JPEG setting.
            File file = new File(getCacheDir(), "filtered.jpeg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                filtered.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            }
            // The result uses the same "ImageUri" key and file-URI string form that onCreate
            // accepts as input.
            setResult(RESULT_OK, new Intent().putExtra("ImageUri", Uri.fromFile(file).toString()));
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
