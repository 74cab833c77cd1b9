/*
 * Stand-in for the gallery picker's ImageLoader type (the library is not served): shows a
 * thumbnail of an image file in the picker.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
