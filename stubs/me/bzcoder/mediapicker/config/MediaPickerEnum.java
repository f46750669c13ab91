// Stand-in for SmartMediaPicker (me.bzcoder.mediapicker), a library no registry serves: what the
// picker offers.
package me.bzcoder.mediapicker.config;

public enum MediaPickerEnum {
    /** Pictures and videos from the album. */
    PHOTO_PICKER
}
