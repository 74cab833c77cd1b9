/*
 * Stand-in for the gallery picker's selection screen (the library is not served): a grid of the
 * listed image files, their thumbnails shown through the configured ImageLoader; a tap hands
 * that file to the callback and closes the screen.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Collections;
import java.util.List;

public class PhotoSelectActivity extends Activity {
    private static final int THUMB_SIZE = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is the "photos" extra that GalleryFinal.openGallerySingle fills in this stub,
        // unlike the library, whose screen queries the device's media store itself and sorts the
        // photos into folders.
        final List<String> photos = getIntent().getStringArrayListExtra("photos");
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setBackground(GalleryFinal.coreConfig.theme.previewBg);
        grid.setOnScrollListener(GalleryFinal.coreConfig.pauseOnScrollListener);
        grid.setAdapter(new ArrayAdapter<String>(this, 0, photos) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumb = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
                thumb.setLayoutParams(new GridView.LayoutParams(THUMB_SIZE, THUMB_SIZE));
                GalleryFinal.coreConfig.imageLoader.displayImage(PhotoSelectActivity.this, getItem(position),
                        thumb, THUMB_SIZE, THUMB_SIZE);
                return thumb;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finish();
                GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode,
                        Collections.singletonList(new PhotoInfo(photos.get(position))));
            }
        });
        setContentView(grid);
    }
}
