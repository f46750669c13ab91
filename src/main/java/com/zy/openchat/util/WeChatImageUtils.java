package com.zy.openchat.util;

/**
 * Size of an image bubble in a chat, as WeChat shows it: the longer side gets the maximum, the
 * other keeps the aspect ratio but no less than the minimum.
 */
public class WeChatImageUtils {
    private static final int MAX_DP = 150;
    private static final int MIN_DP = 60;

    /**
     * {width, height} in pixels; {0, 0} when a side of the original is unknown.
     */
    public static int[] getImageSizeByOrgSizeToWeChat(int width, int height) {
        if (width <= 0 || height <= 0) {
            return new int[]{0, 0};
        }
        int max = DensityUtil.dp2px(MAX_DP);
        int min = DensityUtil.dp2px(MIN_DP);
        if (width >= height) {
            return new int[]{max, Math.max(min, (int) ((long) max * height / width))};
        }
        return new int[]{Math.max(min, (int) ((long) max * width / height)), max};
    }
}
