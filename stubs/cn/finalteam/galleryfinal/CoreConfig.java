/*
 * Stand-in for the gallery picker's CoreConfig (the library is not served): what the picker
 * starts from and shows its thumbnails with.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final ImageLoader imageLoader;
    final ThemeConfig theme;
    PauseOnScrollListener pauseOnScrollListener;

    private CoreConfig(Context context, ImageLoader imageLoader, ThemeConfig theme) {
        this.context = context;
        this.imageLoader = imageLoader;
        this.theme = theme;
    }

    public static class Builder {
        private final CoreConfig config;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig theme) {
            config = new CoreConfig(context, imageLoader, theme);
        }

        /**
         * The FunctionConfig is dropped here, unlike GalleryFinal, whose builder keeps it in the
         * built config.
         */
        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            config.pauseOnScrollListener = listener;
            return this;
        }

        public CoreConfig build() {
            return config;
        }
    }
}
