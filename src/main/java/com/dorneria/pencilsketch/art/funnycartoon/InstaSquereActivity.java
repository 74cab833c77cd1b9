/*
 * Loads the picture named by the intent's "Path" extra, re-encodes it into a working JPEG at
 * StoredPath, and shows it on a zoomable SubsamplingScaleImageView. A blurred copy sits behind it
 * in img_blur, and an Overlay image and a StickerLayout of StickerView layers sit on top. A bottom
 * bar of four card pairs switches between background, overlay, sticker and text tools. The first
 * three fill two shared TwoWayGridViews through the LoadCatagoryAndItem methods, which also rebind
 * the grids' click listeners; text is written in TextFormatActivity and comes back as a bitmap
 * sticker. A long press on the picture offers edit, replace, blur and rotate, and each of these
 * that changes the picture rewrites StoredPath before reloading it; saving flattens rlout_full_img
 * into a timestamped JPEG and hands it to ShareActivitySingle.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import afzkl.development.colorpickerview.dialog.ColorPickerDialogFragment;

import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.dorneria.pencilsketch.art.funnycartoon.bost.ArrayListForCheckBOSTCatagory;
import com.dorneria.pencilsketch.art.funnycartoon.bost.ArrayListForCheckBOSTItem;
import com.dorneria.pencilsketch.art.funnycartoon.bost.ImageAdepterForBOSTCatagory;
import com.dorneria.pencilsketch.art.funnycartoon.bost.ImageAdepterForBOSTItem;
import com.dorneria.pencilsketch.art.funnycartoon.edit.FilterActivity;
import com.dorneria.pencilsketch.art.funnycartoon.gellery_action.GlideImageLoader;
import com.dorneria.pencilsketch.art.funnycartoon.gellery_action.GlidePauseOnScrollListener;
import com.dorneria.pencilsketch.art.funnycartoon.new_sticker.StickerView;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jp.wasabeef.picasso.transformations.BlurTransformation;

public class InstaSquereActivity extends AppCompatActivity implements ColorPickerDialogFragment.ColorPickerDialogListener {

    /**
     * Identifier handed to the color picker dialog; onColorSelected receives it back but does not
     * branch on it.
     */
    private static final int DIALOG_ID = 0;
    public ImageView Overlay;
    public ImageView back;
    public TwoWayGridView gridviewForBOSTCatagory, gridviewForBOSTItem;
    public List<PhotoInfo> mPhotoList;
    Animation JumpForSticker;
    ImageView ImageWithoutTextSticker, ImageWithTextSticker, ImageWithoutTextBackground, ImageWithTextBackground, ImageWithoutTextOverlay, ImageWithTextOverlay;
    Animation JumpForText, JumpForOverlay, JumpForBackground;
    Toolbar toolbar;
    TextView textViewID;
    SubsamplingScaleImageView img_main;
    RelativeLayout rlout_full_img, processLout;
    ImageView img_blur, BackgroundBlurLayer;
    /**
     * Request code for picking a background photo from the gallery; mOnHanlderResultCallbackForBG
     * only applies a result that carries this code.
     */
    public static int REQUESTCODEFORBACKGROUND = 150;
    ImageView bigGear, smallGear;
    /**
     * Each tool has a pair of cards: the Select card is visible while that tool is active and the
     * UnSelect card while it is not. Index 1 is background, 2 overlay, 3 sticker and 4 text, as
     * the loader each handler in ClickBost calls shows. The back button finds the active tool by
     * checking which Select card is visible.
     */
    LinearLayout cardViewForSelect1, cardViewForSelect2, cardViewForSelect3, cardViewForSelect4, cardViewForUnSelect1, cardViewForUnSelect2, cardViewForUnSelect3, cardViewForUnSelect4;
    /**
     * Source image path taken from the launching intent; setImageOnImageView decodes it once, and
     * from then on the screen works from the copy at StoredPath.
     */
    String Path;
    /**
     * Request code for replacing the main picture through the gallery; assigned 1000 in onCreate
     * and matched in mOnHanlderResultCallback.
     */
    Integer RequestCodeForImageOne;
    /**
     * Full display height in pixels, used by dispatchTouchEvent to shift raw touch y into
     * StickerLayout coordinates.
     */
    int Screenheight;
    /**
     * Set true when a solid color is picked for the background, and reset to false when a gallery
     * photo replaces it.
     */
    Boolean ColorSelected = false;
    int color = 0;
    /**
     * Becomes true once saveimage has written the file; onBackPressed only shows its save-or-exit
     * prompt while this is false.
     */
    Boolean save = false;
    /**
     * Working copy of the picture. setImageOnImageView, the FilterActivity result and the gallery
     * replacement all re-encode into this one file, and img_main, the blur and the filter editor
     * read it back from here.
     */
    String StoredPath = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp" + File.separator + "IMG1.jpeg";
    /**
     * Whether the current picture has equal width and height; a square picture gets 30 px padding
     * on img_main.
     */
    boolean Squrere = false;
    /**
     * StickerLayout holds every StickerView the user adds, both image stickers and text rendered
     * to a bitmap.
     */
    FrameLayout TextLayout, StickerLayout;
    LinearLayout layout;

    /**
     * Categories and items for the background tool. The upper-case lists feed the grid adapters,
     * and the lower-case fields are scratch references reassigned on each loop pass while the
     * lists are filled.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckBCatagory = new ArrayList<>();
    public ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckBItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckBCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckBItems;

    /**
     * Overlay counterparts, filled by LoadCatagoryAndItemOverlay and read by its item click
     * handler to set the Overlay image.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckOCatagory = new ArrayList<>();
    public ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckOItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckOCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckOItems;

    /**
     * Sticker counterparts; the item list is indexed by grid position when a tapped sticker is
     * decoded.
     */
    private ArrayList<ArrayListForCheckBOSTCatagory> ArrayListForCheckSCatagory = new ArrayList<>();
    public ArrayList<ArrayListForCheckBOSTItem> ArrayListForCheckSItems = new ArrayList<>();
    ArrayListForCheckBOSTCatagory arrayListForCheckSCatagory;
    ArrayListForCheckBOSTItem arrayListForCheckSItems;

    /**
     * Gallery picker settings built in onCreate and combined into coreConfig each time a gallery
     * is opened.
     */
    ThemeConfig theme;
    ImageLoader imageloader;
    GlidePauseOnScrollListener pauseOnScrollListener;
    FunctionConfig functionConfig;
    CoreConfig coreConfig;

    /**
     * Every StickerView currently on StickerLayout. Stickers are added when placed and removed by
     * their delete listener; resetStickersFocus and dispatchTouchEvent iterate this list to decide
     * which sticker holds focus.
     */
    List<StickerView> mStickers = new ArrayList<>();

    /**
     * Progress dialog shown while the interstitial loads. It is dismissed by whichever comes
     * first: the 5 second timer, a successful ad load, or the 2 second delay after an ad error.
     */
    private ProgressDialog dialog1;
    private InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Window feature and flags are set before super.onCreate and setContentView, since the
        // platform rejects a feature requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insta_squere);

        dialog1 = new ProgressDialog(InstaSquereActivity.this, R.style.FbAdDialogStyle);
        dialog1.setMessage("Loading Ads..");
        dialog1.show();
        Handler handler = new Handler();
        // Fallback dismissal after 5000 ms, so the dialog closes even if neither ad callback
        // arrives.
        handler.postDelayed(new Runnable() {
            public void run() {
                dialog1.dismiss();
            }
        }, 5000);

        showFbFullAd();

        toolbar = (Toolbar) findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("InstaSquare");

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Read once here and reused for every ACTION_DOWN in dispatchTouchEvent.
        Screenheight = metrics.heightPixels;

        // Views must be bound before ClickBost attaches listeners to them, so these two calls
        // cannot swap places.
        initilizeVariables();
        ClickBost();

        // Set Background Blur Layer
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Tapping the area behind the picture clears focus from all stickers.
        BackgroundBlurLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetStickersFocus();

            }
        });

        // Must be read before setImageOnImageView runs, since its background step decodes this
        // path.
        Path = getIntent().getStringExtra("Path");
        // Both saves write into this folder.
        new File(Environment.getExternalStorageDirectory(), "InstasquareEditor").mkdirs();
        // Set before any gallery can be opened from the long-press menu, because
        // mOnHanlderResultCallback compares against it.
        RequestCodeForImageOne = 1000;
        // Decoding and re-encoding happen off the main thread; the gear overlay covers the screen
        // until img_main reports its image loaded.
        new setImageOnImageView().execute();

        // All tools start inactive; onResume repeats this reset each time the activity returns to
        // the foreground.
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);

        mPhotoList = new ArrayList<PhotoInfo>();

        mPhotoList.clear();

        // Theme for the gallery picker: the app's background drawable behind the edit and preview
        // screens, a transparent title bar, and black check marks. Of the two setTitleBarTextColor
        // calls, the later one, white, is the value kept.
        theme = new ThemeConfig.Builder()
                .setEditPhotoBgTexture(getApplicationContext().getResources()
                        .getDrawable(AllStaticData.BackgroundImage))
                .setPreviewBg(getApplicationContext().getResources().getDrawable(AllStaticData.BackgroundImage))
                .setTitleBarTextColor(R.color.transpent)
                .setCropControlColor(R.color.transpent)
                .setTitleBarBgColor(R.color.transpent)
                .setTitleBarTextColor(R.color.white)
                .setIconFolderArrow(R.color.transpent)
                .setCheckSelectedColor(Color.BLACK)
                .build();
        imageloader = new GlideImageLoader();
        pauseOnScrollListener = new GlidePauseOnScrollListener(false, true);


        // Gallery picks may use the camera, edit, crop, rotate and preview. Crop and rotate write
        // new files rather than replacing the source, and cropping is optional.
        functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setEnablePreview(true)
                .setCropReplaceSource(false)
                .setRotateReplaceSource(false)
                .setForceCrop(false)
                .build();

        // Four separate Animation objects from the same jump resource, so each card can run its
        // own; JumpForText also carries the listener that opens the text editor.
        JumpForSticker = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.anim_jump);
        JumpForText = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.anim_jump);
        JumpForBackground = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.anim_jump);
        JumpForOverlay = AnimationUtils.loadAnimation(
                getApplicationContext(),R.anim.anim_jump);


        // A long press anywhere on the main picture opens the option menu; 0 is passed as its pos
        // argument.
        final GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            public void onLongPress(MotionEvent e) {
                ShowAlertDialogWithListview(0);

            }

        });

        // The detector's return value is passed through unchanged. Touches it does not consume
        // fall through to the image view's own pan and zoom handling.
        img_main.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });

    }

    /**
     * Wires the bottom bar. The visible Select card names the active tool, and the grids show
     * either that tool's categories or, after a category is picked, its items with the back arrow.
     */
    private void ClickBost() {
        // Back returns from an item grid to the category grid of the active tool. Calling the
        // loader again rebuilds the category list and empties the item list. Text has no branch
        // because it never shows a grid.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cardViewForSelect1.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemBackground();
                } else if (cardViewForSelect2.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemOverlay();
                } else if (cardViewForSelect3.getVisibility() == View.VISIBLE) {
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                    LoadCatagoryAndItemSticker();
                }
            }
        });

        // Tapping the active background card closes the tool: every UnSelect card shows again, and
        // both grids and the back arrow are hidden.
        cardViewForSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextBackground.startAnimation(JumpForBackground);

                cardViewForSelect1.setVisibility(View.GONE);

                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });
        // Same closing step for the overlay tool.
        cardViewForSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                cardViewForSelect2.setVisibility(View.GONE);

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);
            }
        });
        // Same closing step for the sticker tool.
        cardViewForSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithoutTextSticker.startAnimation(JumpForSticker);

                cardViewForSelect3.setVisibility(View.GONE);

                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.GONE);

            }
        });

        // Activating background first plays the jump on the icon of whichever other tool was
        // active, then on this tool's icon. The card swaps to its Select state, the category grid
        // loads background categories, and the other tools are forced back to UnSelect. Sticker
        // focus is cleared so that no sticker stays selected while the background changes.
        cardViewForUnSelect1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);

                ImageWithTextBackground.startAnimation(JumpForBackground);

                cardViewForUnSelect1.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemBackground();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);

                resetStickersFocus();

            }
        });
        // Activating overlay repeats the background steps, with the overlay icons animated and
        // LoadCatagoryAndItemOverlay filling the category grid.
        cardViewForUnSelect2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect3.getVisibility() == View.VISIBLE)
                    ImageWithoutTextSticker.startAnimation(JumpForSticker);

                ImageWithTextOverlay.startAnimation(JumpForOverlay);

                cardViewForUnSelect2.setVisibility(View.GONE);
                cardViewForSelect2.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemOverlay();

                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect3.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();

            }
        });
        // Activating stickers repeats the same steps, with LoadCatagoryAndItemSticker filling the
        // category grid.
        cardViewForUnSelect3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageWithTextSticker.startAnimation(JumpForSticker);

                if (cardViewForSelect1.getVisibility() == View.VISIBLE)
                    ImageWithoutTextBackground.startAnimation(JumpForBackground);
                if (cardViewForSelect2.getVisibility() == View.VISIBLE)
                    ImageWithoutTextOverlay.startAnimation(JumpForOverlay);

                cardViewForUnSelect3.setVisibility(View.GONE);
                cardViewForSelect3.setVisibility(View.VISIBLE);

                gridviewForBOSTItem.setVisibility(View.GONE);
                back.setVisibility(View.GONE);
                gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                LoadCatagoryAndItemSticker();

                cardViewForUnSelect2.setVisibility(View.VISIBLE);
                cardViewForUnSelect1.setVisibility(View.VISIBLE);
                cardViewForUnSelect4.setVisibility(View.VISIBLE);
                cardViewForSelect2.setVisibility(View.GONE);
                cardViewForSelect1.setVisibility(View.GONE);
                cardViewForSelect4.setVisibility(View.GONE);
                resetStickersFocus();

            }
        });
        // The text card has no category grid; it plays its jump, and the real work happens when
        // the animation ends.
        cardViewForUnSelect4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cardViewForUnSelect4.startAnimation(JumpForText);

                // setAnimationListener replaces any listener set by an earlier tap, so only one
                // listener is attached however often the card is tapped.
                JumpForText.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // If both grids are visible, the item grid is closed back to categories.
                        // The other tools are then reset to UnSelect and TextFormatActivity is
                        // launched.
                        if (gridviewForBOSTItem.getVisibility() == View.VISIBLE && gridviewForBOSTCatagory.getVisibility() == View.VISIBLE) {
                            gridviewForBOSTItem.setVisibility(View.GONE);
                            back.setVisibility(View.GONE);
                            gridviewForBOSTCatagory.setVisibility(View.VISIBLE);
                        }

                        cardViewForUnSelect2.setVisibility(View.VISIBLE);
                        cardViewForUnSelect3.setVisibility(View.VISIBLE);
                        cardViewForUnSelect1.setVisibility(View.VISIBLE);
                        cardViewForSelect2.setVisibility(View.GONE);
                        cardViewForSelect3.setVisibility(View.GONE);
                        cardViewForSelect1.setVisibility(View.GONE);

                        // The typed text comes back through onActivityResult with request code 1.
                        getsText();
                        resetStickersFocus();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        });

    }

    /**
     * Binds every view field from activity_insta_squere; this must run before any listener or
     * lifecycle method touches those fields.
     */
    private void initilizeVariables() {
        img_main = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        img_blur = (ImageView) findViewById(R.id.img_blur);
        Overlay = (ImageView) findViewById(R.id.Overlay);
        gridviewForBOSTCatagory = (TwoWayGridView) findViewById(R.id.gridviewForBOSTCatagory);
        gridviewForBOSTItem = (TwoWayGridView) findViewById(R.id.gridviewForBOSTItem);
        rlout_full_img = (RelativeLayout) findViewById(R.id.rlout_full_img);
        back = (ImageView) findViewById(R.id.back);
        cardViewForSelect1 = (LinearLayout) findViewById(R.id.card_view_select1);
        cardViewForSelect2 = (LinearLayout) findViewById(R.id.card_view_select2);
        cardViewForSelect3 = (LinearLayout) findViewById(R.id.card_view_select3);
        cardViewForSelect4 = (LinearLayout) findViewById(R.id.card_view_select4);
        cardViewForUnSelect1 = (LinearLayout) findViewById(R.id.card_view_unselect1);
        cardViewForUnSelect2 = (LinearLayout) findViewById(R.id.card_view_unselect2);
        cardViewForUnSelect3 = (LinearLayout) findViewById(R.id.card_view_unselect3);
        cardViewForUnSelect4 = (LinearLayout) findViewById(R.id.card_view_unselect4);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        TextLayout = (FrameLayout) findViewById(R.id.TextLayout);
        StickerLayout = (FrameLayout) findViewById(R.id.StickerLayout);
        processLout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        layout = (LinearLayout) findViewById(R.id.BannerAd);



        ImageWithoutTextSticker = (ImageView) findViewById(R.id.ImageWithoutTextSticker);
        ImageWithTextSticker = (ImageView) findViewById(R.id.ImageWithTextSticker);
        ImageWithoutTextBackground = (ImageView) findViewById(R.id.ImageWithoutTextBackground);
        ImageWithTextBackground = (ImageView) findViewById(R.id.ImageWithTextBackground);
        ImageWithoutTextOverlay = (ImageView) findViewById(R.id.ImageWithoutTextOverlay);
        ImageWithTextOverlay = (ImageView) findViewById(R.id.ImageWithTextOverlay);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Returning true makes the save action appear in the toolbar.
        getMenuInflater().inflate(R.menu.save, menu);
        return true;
    }

    /**
     * The save item returns false after saving; any other item falls back to the default handling.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.save:


                saveimage();


                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return false;
    }

    /**
     * Clears sticker focus first so that no sticker is drawn in its focused state. It then
     * flattens the composed layout, writes it as a full-quality JPEG, and leaves for the share
     * screen. Both exception branches only log and show a toast, which leaves the editor open.
     */
    private void saveimage() {
        resetStickersFocus();

        FileOutputStream fos;

        try {
            Bitmap view = viewToBitmap(rlout_full_img);
            Date d = new Date();

            // Names resolve to the second, so two saves within one second share a path, and
            // FileOutputStream replaces the earlier file.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

            String dateNowStr = df.format(d) + ".jpeg";
            String filePath = Environment.getExternalStorageDirectory() + "" +
                    "/InstasquareEditor/" + dateNowStr;
            // Relies on the InstasquareEditor folder made in onCreate. If that folder is absent,
            // the constructor throws FileNotFoundException and the toast reports the failure.
            fos = new FileOutputStream(filePath);
            view.compress(Bitmap.CompressFormat.JPEG, 100, fos);

            fos.close();

            File file = new File(filePath);
            // The media scanner broadcast lets gallery apps list the new file.
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

            mediaScanIntent.setData(Uri.fromFile(file));
            sendBroadcast(mediaScanIntent);

            Toast.makeText(getApplicationContext(),
                    "Image Saved in " + file.getAbsolutePath()
                    , Toast.LENGTH_LONG).show();
            // Set before leaving so that onBackPressed will not prompt; finish then closes this
            // editor once the share screen has started.
            save = true;

            // The share screen receives both the full path and the bare file name.
            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
            i.putExtra("ImagePath", filePath);
            i.putExtra("FileName", dateNowStr);
            startActivity(i);
            finish();

        } catch (FileNotFoundException e) {

            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        } catch (IOException e) {

            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Draws the view at its current laid-out size into a new ARGB_8888 bitmap, capturing every
     * child layer as it appears on screen. A view with zero width or height makes
     * Bitmap.createBitmap throw IllegalArgumentException, so this must only run after layout.
     */
    public Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        // The BitmapDrawable wraps the bitmap it is given, so the value returned is the bitmap
        // just drawn into.
        return new BitmapDrawable(getResources(), bitmap).getBitmap();
    }

    /**
     * Every branch requires RESULT_OK. Request 1 carries a text bitmap from TextFormatActivity, 10
     * an image URI placed in img_blur, and 11 the edited picture from FilterActivity; other codes
     * are ignored here. Gallery picks arrive through the GalleryFinal callbacks instead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        if (resultCode == RESULT_OK) {
            if ((requestCode == 1)) {
                if (resultCode == RESULT_OK) {

                    resetStickersFocus();

                    // The text arrives as encoded bytes. decodeByteArray returns null when they
                    // cannot be decoded; then no sticker is added, but the bar is still reset
                    // below.
                    byte[] byteArray = data.getByteArrayExtra("Bitmap");
                    Bitmap bmp = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                    if (bmp != null) {

                        final StickerView stickerView = new StickerView(getApplicationContext());
                        // The sticker view is given the layer's full size; where the bitmap sits
                        // within it is left to StickerView.
                        RelativeLayout.LayoutParams relativeParams =
                                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.MATCH_PARENT);
                        relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                        relativeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                        StickerLayout.addView(stickerView, relativeParams);
                        stickerView.setWaterMark(bmp);


                        // Tracked so that focus resets and touch hit-tests include it; the delete
                        // listener drops it from the list when the user removes it.
                        mStickers.add(stickerView);

                        stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                            @Override
                            public void onDelete(StickerView stickerView) {
                                if (mStickers.contains(stickerView))
                                    mStickers.remove(stickerView);

                            }
                        });


                    }

                    // After text is added, every tool returns to UnSelect, all category and item
                    // lists are emptied, and both grids are hidden.
                    cardViewForUnSelect1.setVisibility(View.VISIBLE);
                    cardViewForUnSelect2.setVisibility(View.VISIBLE);
                    cardViewForUnSelect3.setVisibility(View.VISIBLE);
                    cardViewForUnSelect4.setVisibility(View.VISIBLE);

                    ArrayListForCheckBItems.clear();
                    ArrayListForCheckBCatagory.clear();
                    ArrayListForCheckOItems.clear();
                    ArrayListForCheckOCatagory.clear();
                    ArrayListForCheckSItems.clear();
                    ArrayListForCheckSCatagory.clear();
                    gridviewForBOSTItem.setVisibility(View.GONE);
                    back.setVisibility(View.GONE);
                    gridviewForBOSTCatagory.setVisibility(View.GONE);

                }
            } else if (requestCode == 10) {
                if (resultCode == RESULT_OK) {
                    // Expects the URI as a string extra named ImageUri.
                    Uri Overlaydata = Uri.parse(data.getStringExtra("ImageUri"));

                    // Clearing the drawable first resets ImageView's remembered URI, so
                    // setImageURI reloads even if the same URI is delivered again.
                    img_blur.setImageDrawable(null);

                    img_blur.setImageURI(Overlaydata);
                }
            } else if (requestCode == 11) {
                if (resultCode == RESULT_OK) {
                    // The edited file is decoded from the URI's path component, so only file-style
                    // URIs work here.
                    Uri imagePath = Uri.parse(data.getStringExtra("ImageUri"));
                    Bitmap myBitmap = BitmapFactory.decodeFile(imagePath.getPath());
                    int heightOfImage = myBitmap.getHeight();
                    int widthOfImage = myBitmap.getWidth();

                    FileOutputStream out = null;

                    String path = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";

                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdir();

                    }

                    try {
                        // The edited bitmap is re-encoded into StoredPath so that every later step
                        // keeps reading one file; the existing copy is overwritten.
                        out = new FileOutputStream(new File(path + File.separator + "IMG1.jpeg"));
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // This branch assigns the flag both ways, so a square picture edited into a
                    // non-square result loses its padding. Example: 1000x1000 gives padding 30 on
                    // each side, while 1000x750 gives 0.
                    Squrere = heightOfImage == widthOfImage;
                    if (Squrere) {
                        img_main.setPadding(30, 30, 30, 30);
                        Log.e("Squere", "Squre");
                    } else {
                        img_main.setPadding(0, 0, 0, 0);
                    }

                    img_main.setVisibility(View.VISIBLE);
                    // img_main reloads from StoredPath, which now holds the edited picture.
                    img_main.setImage(ImageSource.uri(StoredPath));


                }
            }
        }


    }

    /**
     * The prompt appears only while nothing has been saved. Save writes the picture the same way
     * saveimage does and then turns the dialog into a Share or Not now choice. Exit finishes
     * without saving.
     */
    @Override
    public void onBackPressed() {
        if (!save) {

            final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Are you sure?")
                    .setContentText("Won't be able to recover this file!")
                    .setConfirmText("Save")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {

                            // Uses the same focus clearing and flattening as saveimage, so the
                            // saved file matches the screen.
                            resetStickersFocus();


                            FileOutputStream fos = null;

                            Bitmap view = viewToBitmap(rlout_full_img);

                            Date d = new Date();

                            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
                            final String fileName = df.format(d);

                            final String filePath = Environment.getExternalStorageDirectory() + "" +
                                    "/InstasquareEditor/" + fileName + ".jpeg";
                            try {
                                fos = new FileOutputStream(filePath);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_LONG).show();
                                // On failure the toast is shown and the dialog stays open, so the
                                // user can try again or exit.
                                return;
                            }

                            // Full-quality JPEG. A failed close is only logged; the file is still
                            // scanned and reported afterwards.
                            view.compress(Bitmap.CompressFormat.JPEG, 100, fos);

                            try {
                                fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            File file = new File(filePath);
                            Intent mediaScanIntent = new Intent(
                                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                            mediaScanIntent.setData(Uri.fromFile(file));
                            sendBroadcast(mediaScanIntent);

                            Toast.makeText(getApplicationContext(),
                                    "Image Saved in " + file.getAbsolutePath()
                                    , Toast.LENGTH_LONG).show();


                            // The same dialog object is reused and switched to the success type,
                            // rather than a second dialog being opened.
                            sDialog.setTitleText("Image Saved")
                                    .setContentText("Share Image?")
                                    .setConfirmText("Share")
                                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // The dialog is cancelled before the share screen
                                            // starts; unlike saveimage, no FileName extra is
                                            // passed.
                                            sweetAlertDialog.cancel();

                                            Intent i = new Intent(getApplicationContext(), ShareActivitySingle.class);
                                            i.putExtra("ImagePath", filePath);
                                            startActivity(i);
                                            finish();
                                        }
                                    })
                                    .setCancelText("Not now")
                                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                        @Override
                                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                                            // Not now closes the editor; the file is already
                                            // written by this point.
                                            finish();
                                        }
                                    })
                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                        }
                    })
                    .setCancelText("Exit")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {

                            finish();
                        }
                    })
                    .
                            show();

        }
    }

    /**
     * The four options are added in the order the switch below expects: index 0 edit, 1 change, 2
     * blur background, 3 rotate. Adding or reordering an entry must be matched in the switch.
     */
    public void ShowAlertDialogWithListview(int pos) {

        ArrayList<String> options = new ArrayList<>();

        options.add("Edit");
        options.add("Change");
        options.add("Set as blur background");
        options.add("Rotate");

        final CharSequence[] dialogItem = options.toArray(new String[options.size()]);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Choose Option");
        builder.setItems(dialogItem, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:

                        // FilterActivity receives the working copy and returns its result to
                        // onActivityResult under request code 11.
                        Intent i = new Intent(getApplicationContext(), FilterActivity.class);
                        i.putExtra("image", StoredPath);
                        startActivityForResult(i, 11);
                        break;
                    case 1:
                        // GalleryFinal is initialised again on each use with the current theme and
                        // function settings. The pick returns to mOnHanlderResultCallback with
                        // RequestCodeForImageOne.
                        coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                                .setFunctionConfig(functionConfig)
                                .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                                .build();
                        GalleryFinal.init(coreConfig);
                        GalleryFinal.openGallerySingle(RequestCodeForImageOne, functionConfig, mOnHanlderResultCallback);
                        break;
                    case 2:
                        // img_blur is cleared and refilled with a blurred copy of the working
                        // file. NO_CACHE makes Picasso skip its memory cache lookup, so a
                        // rewritten StoredPath is read fresh rather than served from an earlier
                        // load.
                        img_blur.setImageDrawable(null);

                        Picasso.with(getApplicationContext())
                                .load(new File(StoredPath))
                                .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                                .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);

                        break;

                    case 3:
                        // Turns the display 90 degrees and wraps at 360: 0 becomes 90, and 270
                        // becomes 0. Only the view's orientation changes; StoredPath is not
                        // rewritten.
                        img_main.setOrientation((img_main.getOrientation() + 90) % 360);
                        break;

                }


            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }


    /**
     * Performs the initial load. onPreExecute starts the gear animation on the main thread,
     * doInBackground decodes Path and re-encodes it into StoredPath, and onPostExecute hands that
     * file to img_main. The gears stop only when img_main reports onImageLoaded, which also
     * produces the blurred background from the same file.
     */
    public class setImageOnImageView extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            processLout.setVisibility(View.VISIBLE);
            Animation animationCW = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_clockwise);
            Animation animationCCW = AnimationUtils.loadAnimation(getApplicationContext(),
                    R.anim.rotate_anticlockwise);

            bigGear.startAnimation(animationCW);
            smallGear.startAnimation(animationCCW);
        }

        @Override
        public Void doInBackground(Void... voids) {

            // Decodes at full resolution; the width and height read here decide the square
            // padding.
            Bitmap myBitmap = BitmapFactory.decodeFile(Path);
            int width = myBitmap.getWidth();
            int height = myBitmap.getHeight();

            FileOutputStream out = null;

            // Creates the hidden temp folder if needed; mkdir creates only the last path level.
            String path = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";

            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();

            }

            try {
                out = new FileOutputStream(new File(path + File.separator + "IMG1.jpeg"));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // Writes a full-quality JPEG into the same IMG1.jpeg that StoredPath names, so later
            // readers see this copy rather than the original.
            myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Square means exact pixel equality: 1080x1080 counts, 1080x1081 does not.
            if (height == width) {
                // This task only sets the flag to true; the field's initial false covers the
                // non-square case on first load.
                Squrere = true;
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Padding is applied on the main thread, after the background step has recorded the
            // shape.
            if (Squrere) {
                img_main.setPadding(30, 30, 30, 30);
            }

            img_main.setImage(ImageSource.uri(StoredPath));
            img_main.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {

                    // The blur starts only once the sharp image has loaded, so both layers come
                    // from the same version of StoredPath; radius and sampling are both 5.
                    Picasso.with(getApplicationContext())
                            .load(new File(StoredPath))
                            .transform(new BlurTransformation(getApplicationContext(), 5, 5))
                            .memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);


                    // Stopping both animations and hiding processLout here is what removes the
                    // loading screen.
                    bigGear.clearAnimation();
                    smallGear.clearAnimation();
                    processLout.setVisibility(View.GONE);

                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewReleased() {

                }

            });
        }
    }

    /**
     * Opens the text editor for result code 1 with a fade transition. The rendered text returns as
     * the Bitmap byte extra handled in onActivityResult.
     */
    public void getsText() {

        Intent i = new Intent(getApplicationContext(), TextFormatActivity.class);
        startActivityForResult(i, 1);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    /**
     * Handles a gallery photo chosen as background. The list is replaced by the result and the
     * first photo's path is taken; when the code is REQUESTCODEFORBACKGROUND, the photo is shown
     * sharp in img_blur, with Picasso skipping its memory cache.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallbackForBG = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            // Only the first photo is used, since the picker was opened in single-selection mode.
            String Path = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == REQUESTCODEFORBACKGROUND && resultList != null) {

                Picasso.with(getApplicationContext()).load(new File(Path)).memoryPolicy(MemoryPolicy.NO_CACHE).into(img_blur);
                // A photo now defines the background, so the color flag is cleared.
                ColorSelected = false;

            }


        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The picker's error message is shown as a short toast; nothing else changes.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Handles a replacement main picture: it is decoded, re-encoded into StoredPath, given square
     * padding when width equals height, and reloaded into img_main.
     */
    public GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            mPhotoList.clear();
            mPhotoList.addAll(resultList);

            String Path = mPhotoList.get(0).getPhotoPath();

            if (reqeustCode == RequestCodeForImageOne && resultList != null) {

                Bitmap myBitmap = BitmapFactory.decodeFile(Path);

                FileOutputStream out = null;

                String path = Environment.getExternalStorageDirectory() + File.separator + ".Instasquaretemp";

                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();

                }

                try {
                    out = new FileOutputStream(new File(path + File.separator + "IMG1.jpeg"));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Example: a 1080 by 1080 pick gets padding 30 on every side, while a 1080 by 1350
                // pick gets none.
                if (myBitmap.getHeight() == myBitmap.getWidth()) {
                    img_main.setPadding(30, 30, 30, 30);
                } else {
                    img_main.setPadding(0, 0, 0, 0);
                }


                img_main.setVisibility(View.VISIBLE);
                // recycle() drops the previously loaded image, so the view decodes the rewritten
                // file even though its URI string has not changed.
                img_main.recycle();
                img_main.setImage(ImageSource.uri(StoredPath));

            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Fills the category grid with background categories and rebinds both grid listeners; category
     * IDs are the index as text, "0", "1" and so on. The other loaders rebind the same two grids,
     * so taps act for whichever loader ran last, and each card handler therefore calls its loader
     * when the tool is activated.
     */
    public void LoadCatagoryAndItemBackground() {


        //set Catagory arrayList

        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckBItems.clear();

        for (int i = 0; i < AllStaticData.RBackgtoundCatagoryThumb.length; i++) {
            arrayListForCheckBCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckBCatagory.setDrawableThumb(AllStaticData.RBackgtoundCatagoryThumb[i]);
            arrayListForCheckBCatagory.setType(true);
            arrayListForCheckBCatagory.setID(i + "");


            ArrayListForCheckBCatagory.add(arrayListForCheckBCatagory);
        }

        //set Adapter on gridviewForBOSTCatagory


        ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckBCatagory);
        gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);


        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = ((TextView) view.findViewById(R.id.IDText));
                // The item list is emptied before branching, so positions 0 and 1, which open
                // dialogs, leave the item grid with nothing to show.
                ArrayListForCheckBItems.clear();
                // Position 0 opens the gallery for a photo, 1 opens the color picker, and 2 and 3
                // open the two built-in background sets; later positions only clear the items.
                if (position == 0) {


                    // Same GalleryFinal setup as the Change option, but results go to
                    // mOnHanlderResultCallbackForBG under REQUESTCODEFORBACKGROUND.
                    coreConfig = new CoreConfig.Builder(getApplicationContext(), imageloader, theme)
                            .setFunctionConfig(functionConfig)
                            .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                            .build();
                    GalleryFinal.init(coreConfig);
                    GalleryFinal.openGallerySingle(REQUESTCODEFORBACKGROUND, functionConfig, mOnHanlderResultCallbackForBG);

                } else if (position == 1) {


                    ColorPickerDialogFragment f = ColorPickerDialogFragment
                            .newInstance(DIALOG_ID, null, null, Color.BLACK, true);
                    f.setStyle(DialogFragment.STYLE_NORMAL, R.style.ColorPickerDialogTheme);
                    f.show(getFragmentManager(), "d");

                } else if (position == 2) {

                    // Each item carries its set's ID, a thumbnail for the grid, and the full
                    // drawable applied on tap; the thumb and original arrays are indexed together.
                    for (int i = 0; i < AllStaticData.RBackgtoundOneThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();

                        arrayListForCheckBItems.setID("0");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundOneThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundOneOrignal[i]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                    }
                    // The category grid is swapped for the item grid, and the back arrow appears
                    // so the user can return to categories.
                    gridviewForBOSTCatagory.setVisibility(View.GONE);
                    ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems);
                    gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                    gridviewForBOSTItem.setVisibility(View.VISIBLE);

                    back.setVisibility(View.VISIBLE);


                } else if (position == 3) {

                    // The adapter is rebuilt on every pass of this loop; after the last pass it
                    // holds the complete second set.
                    for (int i = 0; i < AllStaticData.RBackgtoundTwoThumb.length; i++) {
                        arrayListForCheckBItems = new ArrayListForCheckBOSTItem();

                        arrayListForCheckBItems.setID("1");
                        arrayListForCheckBItems.setType(true);
                        arrayListForCheckBItems.setDrawableThumb(AllStaticData.RBackgtoundTwoThumb[i]);
                        arrayListForCheckBItems.setDrawableOrignal(AllStaticData.RBackgtoundTwoOrignal[i]);

                        ArrayListForCheckBItems.add(arrayListForCheckBItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckBItems);
                        gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);


                    }
                }
            }

        });


        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Every item built here has type true, so any tap applies its full drawable to
                // img_blur.
                if (ArrayListForCheckBItems.get(position).getType()) {

                    // Clearing first drops any photo drawable before the resource is set; a
                    // background color set earlier stays on the view behind it.
                    img_blur.setImageDrawable(null);
                    img_blur.setImageResource(ArrayListForCheckBItems.get(position).getDrawableOrignal());

                }
            }

        });


    }


    /**
     * Same structure as the background loader, but for the Overlay layer: category 0 resets the
     * overlay, 1 and 2 list the two overlay sets, and tapping an item sets its full drawable on
     * Overlay.
     */
    public void LoadCatagoryAndItemOverlay() {

        //set Catagory arrayList
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckOItems.clear();
        for (int i = 0; i < AllStaticData.ROverlayCatagoryThumb.length; i++) {
            arrayListForCheckOCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckOCatagory.setDrawableThumb(AllStaticData.ROverlayCatagoryThumb[i]);
            arrayListForCheckOCatagory.setType(true);
            arrayListForCheckOCatagory.setID(i + "");


            ArrayListForCheckOCatagory.add(arrayListForCheckOCatagory);
        }

        //set Adapter on gridviewForBOSTCatagory


        ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckOCatagory);
        gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);


        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = ((TextView) view.findViewById(R.id.IDText));
                ArrayListForCheckOItems.clear();
                if (position == 0) {
                    // R.drawable.none is set as the overlay image rather than clearing it to null.
                    Overlay.setImageResource(R.drawable.none);
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.ROverlayOneThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("0");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayOneThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayOneOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        // As with the second background set, the adapter is rebuilt on each pass
                        // and ends up holding the whole list.
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems);
                        gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                } else if (position == 2) {
                    for (int i = 0; i < AllStaticData.ROverlayTwoThumb.length; i++) {
                        arrayListForCheckOItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckOItems.setID("1");
                        arrayListForCheckOItems.setType(true);
                        arrayListForCheckOItems.setDrawableThumb(AllStaticData.ROverlayTwoThumb[i]);
                        arrayListForCheckOItems.setDrawableOrignal(AllStaticData.ROverlayTwoOrignal[i]);
                        ArrayListForCheckOItems.add(arrayListForCheckOItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckOItems);
                        gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                    }
                }
            }

        });


        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {
                // Type is true for every overlay item built above, so every tap applies.
                if (ArrayListForCheckOItems.get(position).getType()) {
                    Overlay.setImageResource(ArrayListForCheckOItems.get(position).getDrawableOrignal());
                }
            }

        });


    }


    /**
     * Sticker loader: categories 0 and 1 open the two sticker sets, with no reset or picker entry.
     * Tapping an item adds a new StickerView instead of replacing one, so stickers accumulate.
     */
    public void LoadCatagoryAndItemSticker() {


        //set Catagory arrayList
        ArrayListForCheckSCatagory.clear();
        ArrayListForCheckSItems.clear();
        for (int i = 0; i < AllStaticData.RStickerCatagoryThumb.length; i++) {
            arrayListForCheckSCatagory = new ArrayListForCheckBOSTCatagory();
            arrayListForCheckSCatagory.setDrawableThumb(AllStaticData.RStickerCatagoryThumb[i]);
            arrayListForCheckSCatagory.setType(true);
            arrayListForCheckSCatagory.setID(i + "");

            ArrayListForCheckSCatagory.add(arrayListForCheckSCatagory);
        }

        //set Adapter on gridviewForBOSTCatagory


        ImageAdepterForBOSTCatagory imageAdepterForBOSTCatagory = new ImageAdepterForBOSTCatagory(getApplicationContext(), ArrayListForCheckSCatagory);
        gridviewForBOSTCatagory.setAdapter(imageAdepterForBOSTCatagory);


        gridviewForBOSTCatagory.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                textViewID = ((TextView) view.findViewById(R.id.IDText));
                ArrayListForCheckSItems.clear();
                if (position == 0) {
                    for (int i = 0; i < AllStaticData.RStickerOneThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("0");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerOneThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerOneOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems);
                        gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("1", "1");
                    }
                } else if (position == 1) {
                    for (int i = 0; i < AllStaticData.RStickerTwoThumb.length; i++) {
                        arrayListForCheckSItems = new ArrayListForCheckBOSTItem();
                        arrayListForCheckSItems.setID("1");
                        arrayListForCheckSItems.setType(true);
                        arrayListForCheckSItems.setDrawableThumb(AllStaticData.RStickerTwoThumb[i]);
                        arrayListForCheckSItems.setDrawableOrignal(AllStaticData.RStickerTwoOrignal[i]);
                        ArrayListForCheckSItems.add(arrayListForCheckSItems);
                        gridviewForBOSTCatagory.setVisibility(View.GONE);
                        ImageAdepterForBOSTItem imageAdepterForBOSTItemForEffect = new ImageAdepterForBOSTItem(getApplicationContext(), ArrayListForCheckSItems);
                        gridviewForBOSTItem.setAdapter(imageAdepterForBOSTItemForEffect);
                        gridviewForBOSTItem.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        Log.e("2", "2");
                    }
                }
            }

        });


        // Each tap places another sticker built from the full drawable. The same sticker can be
        // added many times, and each copy is tracked separately in mStickers.
        gridviewForBOSTItem.setOnItemClickListener(new TwoWayAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(TwoWayAdapterView<?> parent, View view, int position, long id) {

                // Focus is cleared first so that no older sticker stays focused when the new one
                // is placed.
                resetStickersFocus();

                final StickerView stickerView = new StickerView(getApplicationContext());
                RelativeLayout.LayoutParams relativeParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                relativeParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.StickerLayout);
                relativeParams.addRule(RelativeLayout.ALIGN_TOP, R.id.StickerLayout);
                StickerLayout.addView(stickerView, relativeParams);
                stickerView.setWaterMark(BitmapFactory.decodeResource(
                        getResources(), ArrayListForCheckSItems.get(position).getDrawableOrignal()
                ));

                mStickers.add(stickerView);

                stickerView.setOnStickerDeleteListener(new StickerView.OnStickerDeleteListener() {
                    @Override
                    public void onDelete(StickerView stickerView) {
                        if (mStickers.contains(stickerView))
                            mStickers.remove(stickerView);

                    }
                });
            }

        });


    }

    /**
     * Runs each time the activity comes back, for example from TextFormatActivity, FilterActivity
     * or the gallery. Any tool open before leaving therefore returns closed, with empty lists and
     * hidden grids.
     */
    @Override
    public void onResume() {

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onResume();
    }

    /**
     * The same reset runs on pause, so the state is cleared on the way out as well as on the way
     * back in.
     */
    @Override
    public void onPause() {

        cardViewForUnSelect1.setVisibility(View.VISIBLE);
        cardViewForUnSelect2.setVisibility(View.VISIBLE);
        cardViewForUnSelect3.setVisibility(View.VISIBLE);
        cardViewForUnSelect4.setVisibility(View.VISIBLE);
        cardViewForSelect1.setVisibility(View.GONE);
        cardViewForSelect2.setVisibility(View.GONE);
        cardViewForSelect3.setVisibility(View.GONE);
        cardViewForSelect4.setVisibility(View.GONE);
        ArrayListForCheckBItems.clear();
        ArrayListForCheckBCatagory.clear();
        ArrayListForCheckOItems.clear();
        ArrayListForCheckOCatagory.clear();
        ArrayListForCheckSItems.clear();
        ArrayListForCheckSCatagory.clear();
        gridviewForBOSTItem.setVisibility(View.GONE);
        back.setVisibility(View.GONE);
        gridviewForBOSTCatagory.setVisibility(View.GONE);
        super.onPause();
    }

    /**
     * Shows the picked color as img_blur's background: the image is removed so the color is
     * visible, the value is kept in color, and ColorSelected records the choice. dialogId is not
     * checked.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        img_blur.setImageDrawable(null);

        img_blur.setBackgroundColor(color);
        this.color = color;

        ColorSelected = true;
    }

    @Override
    public void onDialogDismissed(int dialogId) {


    }

    /**
     * Walks every network the system reports and returns true if any connection of type WIFI or
     * MOBILE is connected; type names are compared ignoring case. Other network types never count.
     */
    public boolean HaveNetworkConnection() {
        boolean HaveConnectedWifi = false;
        boolean HaveConnectedMobile = false;

        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        for (NetworkInfo ni : netInfo) {
            Log.d("HaveNetworkConnection()", ni.toString());
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    HaveConnectedWifi = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    HaveConnectedMobile = true;
        }
        return HaveConnectedWifi || HaveConnectedMobile;
    }

    /**
     * Marks every tracked sticker non-focusable. dispatchTouchEvent and the tool handlers call it
     * before giving focus elsewhere or changing tools.
     */
    public void resetStickersFocus() {
        for (StickerView sticker : mStickers) {
            sticker.setFocusable(false);
        }
    }

    /**
     * On each ACTION_DOWN, before the views see the event, gives focus to the sticker under the
     * finger. The y offset assumes StickerLayout is vertically centred on a screen of Screenheight
     * pixels. With a 1920 px screen and a 1080 px layer, the offset is 960 - 540 = 420, so a touch
     * at y 600 tests point 180. x is used unchanged, which treats the layer's left edge as 0.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            int x = (int) ev.getX();
            int y = (int) ev.getY() - (Screenheight / 2 - StickerLayout.getHeight() / 2);
            // When several content rects contain the point, each match resets the others, so the
            // last match in list order ends up focused; each match is brought to front in turn.
            for (StickerView sticker : mStickers) {
                if (sticker.getContentRect().contains(x, y)) {
                    resetStickersFocus();
                    sticker.setFocusable(true);
                    sticker.bringToFront();
                }
            }
        }

        // The event is always passed on, so the touched sticker and the other views still receive
        // the full gesture.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network, getActiveNetworkInfo returns null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }


    /**
     * Loads a full-screen interstitial with the ID in R.string.mainfbint. Loading is asynchronous,
     * and the listener decides what follows: the ad is shown as soon as it loads, and after an
     * error the loading dialog closes 2 seconds later.
     */
    private void showFbFullAd() {

        interstitialAd = new InterstitialAd(this, getString(R.string.mainfbint));
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Errors are logged with their code and message; the ad is not requested again.
                Log.i("ok", "onError:n " + adError.getErrorCode() + " " + adError.getErrorMessage());
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        dialog1.dismiss();
                    }
                }, 2000);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // The ad is shown only when it reports itself loaded; otherwise the loading dialog
                // is left to the 5 second timer.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {


                } else {
                    dialog1.dismiss();
                    interstitialAd.show();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }
        });
        interstitialAd.loadAd();

    }
}
