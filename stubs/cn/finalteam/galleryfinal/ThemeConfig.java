/*
 * Stand-in for the gallery picker's ThemeConfig (the library is not served): the stand-in's
 * picker shows the preview background; it has no title bar, crop control, folder list or check
 * marks, so those settings are taken and not used.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    Drawable previewBg;

    public static class Builder {
        private final ThemeConfig theme = new ThemeConfig();

        public Builder setPreviewBg(Drawable drawable) {
            theme.previewBg = drawable;
            return this;
        }

        public Builder setEditPhotoBgTexture(Drawable drawable) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setIconFolderArrow(int icon) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return theme;
        }
    }
}
