package com.zy.openchat.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.Observable;

/**
 * Speech-to-text for voice messages and translation for text messages. The service behind them is not
 * known and none can be reached here, so this is a plain stand-in for it: recognition checks that the
 * recording is there and hands back no text (the chat then shows its "no result" line), and
 * translation hands the text back as it is. Both run on the subscriber's scheduler.
 */
public class SpeechRecognizerUtil {

    private static volatile SpeechRecognizerUtil instance;

    public static SpeechRecognizerUtil getInstance() {
        if (instance == null) {
            synchronized (SpeechRecognizerUtil.class) {
                if (instance == null) {
                    instance = new SpeechRecognizerUtil();
                }
            }
        }
        return instance;
    }

    public Observable<String> recognizer(String audioPath) {
        return Observable.fromCallable(() -> {
            if (TextUtils.isEmpty(audioPath) || !new File(audioPath).isFile()) {
                throw new FileNotFoundException("语音文件不存在");
            }
            return "";
        });
    }

    public Observable<String> translation(String text) {
        return Observable.fromCallable(() -> text);
    }
}
