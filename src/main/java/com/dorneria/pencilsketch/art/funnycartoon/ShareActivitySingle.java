package com.dorneria.pencilsketch.art.funnycartoon;

import android.os.Bundle;

/**
 * The share screen of one saved image: a ShareActivity whose only page is "ImagePath".
 */
public class ShareActivitySingle extends ShareActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("FilePathStrings", new String[0]);
        super.onCreate(savedInstanceState);
    }
}
