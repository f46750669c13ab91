package com.ja.openchat.ui.tiktok;

import android.content.Context;

import androidx.annotation.NonNull;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * Controller of the full-screen video pages: the player's standard components, with each page's
 * TikTokView added as a component of its own (addControlComponent(view, true)).
 */
public class TikTokController extends StandardVideoController {

    public TikTokController(@NonNull Context context) {
        super(context);
    }

    /**
     * The on-demand (not live) components; the title shows in full screen.
     */
    public void addDefaultControlComponent(String title) {
        addDefaultControlComponent(title, false);
    }
}
