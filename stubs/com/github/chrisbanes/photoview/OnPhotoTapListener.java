// Stand-in for PhotoView 2 (com.github.chrisbanes.photoview), which no registry serves: a tap on the
// photo, at x and y as fractions of its width and height.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
