/*
 * Maps a font-size step to a text scale factor.
 */
package me.goldze.mvvmhabit.utils;

public class FontUtils {

    public static float getFontScale(int scale) {
        float fontScale = 1f;
        // Steps 0 to 5 give 0.94, 1, 1.05, 1.29, 1.41 and 1.65. Any other value keeps the default
        // 1f, the same as step 1, which is the default that MultiLanguageUtil.getFontSizeScale
        // returns.
        switch (scale) {
            case 0:
                fontScale = 0.94f;
                break;
            case 1:
                fontScale = 1f;
                break;
            case 2:
                fontScale = 1.05f;
                break;
            case 3:
                fontScale = 1.29f;
                break;
            case 4:
                fontScale = 1.41f;
                break;
            case 5:
                fontScale = 1.65f;
                break;
        }
        return fontScale;
    }
}
