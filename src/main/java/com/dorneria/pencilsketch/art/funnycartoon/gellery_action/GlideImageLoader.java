package com.dorneria.pencilsketch.art.funnycartoon.gellery_action;

import android.app.Activity;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * The gallery's ImageLoader: loads each thumbnail with Glide at the size the gallery asks for.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(new File(path)).override(width, height).centerCrop().into(imageView);
    }
}
