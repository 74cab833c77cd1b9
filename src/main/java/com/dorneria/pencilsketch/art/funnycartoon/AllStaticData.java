package com.dorneria.pencilsketch.art.funnycartoon;

/**
 * The editor's catalogue: the screens' background and the drawables of each background, overlay
 * and sticker category. Each thumb array and its original array have the same length and order.
 */
public class AllStaticData {
    public static int BackgroundImage = R.drawable.background;

    // 0 gallery, 1 colour, 2 and 3 the two background sets
    public static int[] RBackgtoundCatagoryThumb = {R.drawable.bcat_gallery, R.drawable.bcat_color,
            R.drawable.bcat_one, R.drawable.bcat_two};
    public static int[] RBackgtoundOneThumb = {R.drawable.bg_1_thumb, R.drawable.bg_2_thumb};
    public static int[] RBackgtoundOneOrignal = {R.drawable.bg_1, R.drawable.bg_2};
    public static int[] RBackgtoundTwoThumb = {R.drawable.bg_3_thumb, R.drawable.bg_4_thumb};
    public static int[] RBackgtoundTwoOrignal = {R.drawable.bg_3, R.drawable.bg_4};

    // 0 none, 1 and 2 the two overlay sets
    public static int[] ROverlayCatagoryThumb = {R.drawable.ocat_none, R.drawable.ocat_one, R.drawable.ocat_two};
    public static int[] ROverlayOneThumb = {R.drawable.overlay_1_thumb, R.drawable.overlay_2_thumb};
    public static int[] ROverlayOneOrignal = {R.drawable.overlay_1, R.drawable.overlay_2};
    public static int[] ROverlayTwoThumb = {R.drawable.overlay_3_thumb, R.drawable.overlay_4_thumb};
    public static int[] ROverlayTwoOrignal = {R.drawable.overlay_3, R.drawable.overlay_4};

    // the two sticker sets
    public static int[] RStickerCatagoryThumb = {R.drawable.scat_one, R.drawable.scat_two};
    public static int[] RStickerOneThumb = {R.drawable.sticker_1_thumb, R.drawable.sticker_2_thumb};
    public static int[] RStickerOneOrignal = {R.drawable.sticker_1, R.drawable.sticker_2};
    public static int[] RStickerTwoThumb = {R.drawable.sticker_3_thumb, R.drawable.sticker_4_thumb};
    public static int[] RStickerTwoOrignal = {R.drawable.sticker_3, R.drawable.sticker_4};
}
