package com.zy.openchat.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileNotFoundException;

import io.reactivex.Observable;
import speech.SpeechService;

/**
 * Speech-to-text for voice messages and translation for text messages, done by the speech service
 * (stubs/speech/SpeechService stands in for it). Recognition first checks that the recording is
 * there; an empty answer makes the chat show its "no result" line. Both run on the subscriber's
 * scheduler.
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
            return SpeechService.recognize(new File(audioPath));
        });
    }

    public Observable<String> translation(String text) {
        return Observable.fromCallable(() -> SpeechService.translate(text));
    }
}
