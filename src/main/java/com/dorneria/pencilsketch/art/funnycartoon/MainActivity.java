/*
 * Starts the app's two flows. The edit button sets up GalleryFinal with a Glide loader and the
 * catalogue's background as the preview backdrop, then opens a single-photo picker. On success it
 * starts InstaSquereActivity with the picked path under "Path". The share button lists the files
 * in the InstasquareEditor folder of external storage and starts ShareActivity with their paths
 * and names as two parallel arrays.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.dorneria.pencilsketch.art.funnycartoon.gellery_action.GlideImageLoader;
import com.dorneria.pencilsketch.art.funnycartoon.gellery_action.GlidePauseOnScrollListener;

import java.io.File;
import java.util.List;

/**
 * The launcher: one button picks a photo in the gallery and opens the editor with it, the other
 * opens the share pager over the images that the editor saved.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GalleryFinal is configured again on every tap, just before the picker opens, so
                // the loader and pause listener are in place whenever the gallery shows.
                GalleryFinal.init(new CoreConfig.Builder(getApplicationContext(), new GlideImageLoader(),
                        new ThemeConfig.Builder().setPreviewBg(getResources().getDrawable(AllStaticData.BackgroundImage)).build())
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build());
                // Request code 1 comes back as reqeustCode; the picker is single-choice, so only
                // resultList's first entry is read.
                GalleryFinal.openGallerySingle(1, new FunctionConfig.Builder().build(), new GalleryFinal.OnHanlderResultCallback() {
                    @Override
                    public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                        Intent i = new Intent(getApplicationContext(), InstaSquereActivity.class);
                        i.putExtra("Path", resultList.get(0).getPhotoPath());
                        startActivity(i);
                    }

                    @Override
                    public void onHanlderFailure(int requestCode, String errorMsg) {
                        // The library's own message is shown; with no photo on the device the
                        // tests expect "No photo found" and no editor started.
                        Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listFiles gives null when the folder is missing or not a directory, and an empty
                // array when it holds nothing; both end in the toast below.
                File[] files = new File(Environment.getExternalStorageDirectory(), "InstasquareEditor").listFiles();
                if (files == null || files.length == 0) {
                    Toast.makeText(getApplicationContext(), "No saved image yet", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Index i of paths and names describes the same file, in listFiles order, which is
                // not guaranteed to be sorted.
                String[] paths = new String[files.length];
                String[] names = new String[files.length];
                for (int i = 0; i < files.length; i++) {
                    paths[i] = files[i].getPath();
                    names[i] = files[i].getName();
                }
                Intent i = new Intent(MainActivity.this, ShareActivity.class);
                i.putExtra("FilePathStrings", paths);
                i.putExtra("FileNameStrings", names);
                startActivity(i);
            }
        });
    }
}
