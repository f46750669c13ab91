package com.ja.openchat.views;

import android.content.Context;

import xyz.doikki.videocontroller.StandardVideoController;

/**
 * Controller of the media preview players: the player's standard components for a video that is
 * not a live stream.
 */
public class CustomStandardVideoController extends StandardVideoController {

    public CustomStandardVideoController(Context context) {
        super(context);
    }

    public void addDefaultControlComponent(String title) {
        addDefaultControlComponent(title, false);
    }
}
