// Stand-in for LQREmojiLibrary (com.lqr.emoji), which no registry serves: how the emotion panel loads
// sticker images.
package com.lqr.emoji;

import android.content.Context;
import android.widget.ImageView;

public interface IImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
