/*
 * Shows a swipeable pager of image files and lets the user share or edit the page that is on
 * screen. onCreate builds the static FilePath list from intent extras, appending "ImagePath" as
 * the last entry when it is present. It then wires four share buttons, each of which turns the
 * current page's file into a file URI and sends it with ACTION_SEND, and finally opens the pager
 * at the "current" index. The edit menu item starts FilterActivity with request code 0, and
 * onActivityResult copies the returned image over the current page's file. Current holds the page
 * index across these steps, and onResume re-sets the adapter and moves back to that page.
 */
package com.dorneria.pencilsketch.art.funnycartoon;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorneria.pencilsketch.art.funnycartoon.edit.FilterActivity;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShareActivity extends AppCompatActivity {
/**
 * Image paths behind the pager: entry i is page i, and every share and edit action finds its file
 * through mViewPager.getCurrentItem() here. Being static, it is shared by every instance of this
 * activity and is replaced on each onCreate.
 */
static List<String> FilePath;
static String[] FileName;
ImageView facebook, instagram, whatsapp, more, BackgroundBlurLayer;
CustomPagerAdapter mCustomPagerAdapter;
ViewPager mViewPager;
/**
 * Page index to restore. It starts from the "current" extra, is overwritten on share and edit
 * clicks, and is applied again in onResume.
 */
Integer Current;
LinearLayout layout;
Toolbar toolbar;

@Override
public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this and the
        // fullscreen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

    //toolbar
    toolbar = (Toolbar) findViewById(R.id.tool_bar);
    toolbar.setTitleTextColor(Color.WHITE);
    setSupportActionBar(toolbar);
    getSupportActionBar().setTitle("Photo Share");
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        facebook = (ImageView) findViewById(R.id.facebook);
        instagram = (ImageView) findViewById(R.id.instagram);
        whatsapp = (ImageView) findViewById(R.id.whatsapp);
        more = (ImageView) findViewById(R.id.more);

        layout=(LinearLayout)findViewById(R.id.BannerAd);
        BackgroundBlurLayer = (ImageView) findViewById(R.id.BackgroundBlurLayer);
        BackgroundBlurLayer.setImageResource(AllStaticData.BackgroundImage);
        // Defaults to page 0 when the caller passes no index.
        Current = getIntent().getIntExtra("current", 0);
        // Both branches need the "FilePathStrings" extra. With ImagePath, the list is copied into
        // an ArrayList so the new path can be appended: 3 paths plus ImagePath gives 4 pages, with
        // the new image at index 3.
        if (getIntent().hasExtra("ImagePath")) {
        String str = getIntent().getStringExtra("ImagePath");
        FilePath = new ArrayList<String>(Arrays.asList(getIntent().getStringArrayExtra(
        "FilePathStrings")));
        FilePath.add(str);
        FileName = getIntent().getStringArrayExtra("FileNameStrings");

        } else {
        // Without ImagePath, the list is the fixed-size view from Arrays.asList and is never
        // grown.
        FilePath = (Arrays.asList(getIntent().getStringArrayExtra(
        "FilePathStrings")));
        FileName = getIntent().getStringArrayExtra("FileNameStrings");
        }

        facebook.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View arg0) {
        // Recorded so that onResume returns to this page when the user comes back from the share
        // target.
        Current = mViewPager.getCurrentItem();
        Uri uri = Uri.fromFile(new File
        (FilePath.get(mViewPager.getCurrentItem())));
    String title ="#"+ getResources().getString(R.string.app_name);
        createFacebookAppIntent("image/*", uri, title);
}
});
        instagram.setOnClickListener(new View.OnClickListener() {

@Override
public void onClick(View arg0) {
        Current = mViewPager.getCurrentItem();
        Current = mViewPager.getCurrentItem();
        Uri uri = Uri.fromFile(new File
        (FilePath.get(mViewPager.getCurrentItem())));
        String title = "Made with #"+getResources().getString(R.string.app_name)+" android app";
        createInstagramIntent("image/*", uri, title);
}
});
        // WhatsApp receives the built title as its EXTRA_TEXT.
        whatsapp.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Current = mViewPager.getCurrentItem();
        Uri uri = Uri.fromFile(new File
        (FilePath.get(mViewPager.getCurrentItem())));
        String title = "Made with #"+getResources().getString(R.string.app_name)+" android app";
        createWhatsAppIntent("image/*", uri, title);
        }
        });
        // Unlike the other three buttons, this intent sets no package, so the chooser lists every
        // app that accepts an image send.
        more.setOnClickListener(new View.OnClickListener() {
@Override
public void onClick(View v) {
        Current = mViewPager.getCurrentItem();
        Uri uri = Uri.fromFile(new File
        (FilePath.get(mViewPager.getCurrentItem())));
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(
        android.content.Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");
        startActivity(Intent.createChooser(shareIntent, "Share photo"));
        }
        });
        // The listeners read mViewPager only when clicked, so building the adapter after them
        // works as long as it happens before the first click.
        mCustomPagerAdapter = new CustomPagerAdapter(ShareActivity.this,
        FilePath);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        // Opens on the requested page with a smooth scroll.
        mViewPager.setCurrentItem(Current, true);
        }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
        }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Only the edit flow started with request code 0 is handled, and only when the editor
        // reports RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 0) {
            if (resultCode == RESULT_OK) {
                BufferedInputStream in = null;
                BufferedOutputStream out = null;
                // Copies the file named by the result's "ImageUri" over the current page's file,
                // truncating it first because append is false. A 2500-byte file is copied in reads
                // of 1024, 1024 and 452 bytes, then read returns -1.
                try {
                    in = new BufferedInputStream(new FileInputStream(Uri
                            .parse(data.getStringExtra("ImageUri")).getPath()));
                    out = new BufferedOutputStream(new FileOutputStream(
                            FilePath.get(mViewPager
                                    .getCurrentItem()), false));
                    byte[] buffer = new byte[1024];
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    } catch (IOException e) {
                        // A failure during the copy loop reports "Edit not saved"; the file may
                        // then hold only part of the new image.
                        Toast.makeText(ShareActivity.this, "Edit not saved", Toast.LENGTH_LONG).show();
                    } finally {
                        try {
                            in.close();
                        } catch (IOException e) {
                        }
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                } catch (IOException e1) {
                    Toast.makeText(ShareActivity.this, "Edit not saved", Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    if (in != null) {
                        try {
                            in.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
@Override
public boolean onOptionsItemSelected(MenuItem item) {

    // Every branch breaks and then falls through to super.onOptionsItemSelected.
    switch (item.getItemId()) {
        case android.R.id.home:
            ShareActivity.this.finish();
            break;

        // open the current photo in the editor
        case R.id.action_edit:
            // The file URI travels as a string under "ImageUri", and request code 0 is what
            // onActivityResult checks for.
            Intent intent=new Intent(ShareActivity.this,FilterActivity.class);
            Uri uri = Uri.fromFile(new File(
                    FilePath.get(mViewPager
                            .getCurrentItem())));
            Log.e("ImageUri",uri.toString()+"");
            intent.putExtra("ImageUri",uri.toString());
            startActivityForResult(intent,0);
            // Saved so onResume returns to the page that was edited.
            Current = mViewPager.getCurrentItem();
            break;
        default:
            break;
    }


        return super.onOptionsItemSelected(item);
        }

/**
 * Sends the image with a fixed "Made with #<app name> android app" text. setPackage limits the
 * chooser to that one app, so if it is not installed no target can take the share.
 */
public void createInstagramIntent(String type, Uri mediaPath, String app_name) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);

        share.putExtra(
        android.content.Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");

        // Limit to the target app and show the chooser.
        share.setPackage("com.instagram.android");
        startActivity(Intent.createChooser(share, "Share to"));

        }

/**
 * Same shape as createInstagramIntent, but restricted to the Facebook package.
 */
public void createFacebookAppIntent(String type, Uri mediaPath,
        String app_name) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);

        share.putExtra(
        android.content.Intent.EXTRA_TEXT, "Made with #"+getResources().getString(R.string.app_name)+" android app");

        // Limit to the target app and show the chooser.
        share.setPackage("com.facebook.katana");
        startActivity(Intent.createChooser(share, "Share to"));

        }

/*Share to Whatsapp*/
public void createWhatsAppIntent(String type, Uri mediaPath, String app_name) {

        // Create the new Intent using the 'Send' action.
        Intent share = new Intent(Intent.ACTION_SEND);

        // Set the MIME type
        share.setType(type);

        // Add the URI to the Intent.
        share.putExtra(Intent.EXTRA_STREAM, mediaPath);

        share.putExtra(Intent.EXTRA_TEXT, app_name);

        // Limit to the target app and show the chooser.
        share.setPackage("com.whatsapp");
        startActivity(Intent.createChooser(share, "Share to"));

        }

@Override
public void onResume() {
        super.onResume();
        mCustomPagerAdapter.notifyDataSetChanged();
        mViewPager.setAdapter(mCustomPagerAdapter);
        mViewPager.setCurrentItem(Current, true);
        }
        }
