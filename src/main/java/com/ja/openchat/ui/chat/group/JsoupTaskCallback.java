/*
 * Fetches a web page with Jsoup to build a link preview (title, description and icon), and caches
 * one task per normalized URL in a static map. check is the entry point. The first call for a URL
 * creates a task, starts analyze and returns null. Later calls return the parsed HtmlDocumentInfo
 * once it exists, or null while the fetch is running or after it failed. Finished results are
 * announced by posting a JsoupTaskEvent on the default EventBus, so a caller can listen for that
 * event and call check again.
 */
package com.ja.openchat.ui.chat.group;

import android.text.TextUtils;

import com.zy.openchat.core.model.group.JsoupTaskEvent;
import com.zy.openchat.core.model.message.HtmlDocumentInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class JsoupTaskCallback {

    public static HashMap<String, JsoupTaskCallback> htmlCache = new HashMap<>();

    public String url;
    public String orgiUrl;

    public HtmlDocumentInfo htmlDocumentInfo;

    public static HtmlDocumentInfo check(String url) {
        String cacheKey = checkUrl(url);
        JsoupTaskCallback taskCallback = htmlCache.get(cacheKey);

        if(taskCallback != null) {
            if(taskCallback.htmlDocumentInfo != null) {
                return taskCallback.htmlDocumentInfo;
            }
        }else {
            // The task is stored before its result arrives, so repeated checks during the fetch do
            // not start another request. A failed fetch leaves the entry with null info, and check
            // never starts it again.
            taskCallback = new JsoupTaskCallback(url);
            taskCallback.analyze();
            htmlCache.put(cacheKey, taskCallback);
        }

        return null;
    }


    public List<JsoupCallback> callbacks;

    public static String checkUrl(String url) {
        if(!url.startsWith("http://")) {
        }

        if(url.startsWith("www")) {
            url = "http://" + url;
        }
        return url;
    }

    public void analyze() {
        Observable.create(new ObservableOnSubscribe<Document>() {
            @Override
            public void subscribe(ObservableEmitter<Document> emitter) throws Exception {
                try {
                    // The network request runs on the io scheduler, while the result is parsed on
                    // the main thread.
                    Document doc = Jsoup.connect(url).get();
                    emitter.onNext(doc);
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Document>() {
                    @Override
                    public void accept(Document doc) throws Exception {
                        htmlDocumentInfo = new HtmlDocumentInfo();
                        try {
                            htmlDocumentInfo.title = doc.title();
                            Element headElement = doc.head();
                            htmlDocumentInfo.content = headElement.getElementsByAttributeValueContaining("name", "description").attr("content");
                            // An exact rel="icon" match is tried first, then any rel value that
                            // contains "icon", such as "shortcut icon".
                            String iconUrl = headElement.getElementsByAttributeValue("rel", "icon").attr("href");
                            if(TextUtils.isEmpty(iconUrl)) {
                                iconUrl = headElement.getElementsByAttributeValueContaining("rel", "icon").attr("href");
                            }

                            if(!TextUtils.isEmpty(iconUrl)) {
                                iconUrl = new URL(new URL(doc.location()), iconUrl).toString();
                            }

                            iconUrl = checkUrl(iconUrl);

                            htmlDocumentInfo.icon = iconUrl;

                        } catch (Exception e) {
                            // A parsing failure keeps whatever fields were already set, and the
                            // event is still posted below.
                            e.printStackTrace();
                        }

                        // The event carries the normalized url, not orgiUrl.
                        JsoupTaskEvent event = new JsoupTaskEvent(url, htmlDocumentInfo);
                        EventBus.getDefault().post(event);
                    }
                }, new Consumer<Throwable>() {
                    // Fetch errors are swallowed: htmlDocumentInfo stays null and no event is
                    // posted.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    public JsoupTaskCallback(String url) {
        this.orgiUrl = url;
        this.url = checkUrl(url);
        this.callbacks = new ArrayList<>();
    }

    public void append(JsoupCallback callback) {
        callbacks.add(callback);
    }
}
