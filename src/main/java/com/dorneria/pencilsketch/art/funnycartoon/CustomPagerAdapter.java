/*
 * Feeds a ViewPager with one ImageView page per path in the list, each filled by Picasso from the
 * file on disk. instantiateItem builds and adds the page and returns the view itself as the page
 * key. isViewFromObject matches that key by identity, and destroyItem takes the same view out of
 * the container again.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * The share pager's pages: one a path, showing that file as it is now. NO_CACHE, because the
 * Edit menu overwrites a file in place.
 */
public class CustomPagerAdapter extends PagerAdapter {
    private final Context context;
    private final List<String> paths;

    /**
     * The list is stored, not copied, so its size at each call sets the page count.
     */
    public CustomPagerAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        Picasso.with(context).load(new File(paths.get(position))).memoryPolicy(MemoryPolicy.NO_CACHE).into(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
