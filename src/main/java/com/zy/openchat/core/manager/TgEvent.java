/*
 * Pairs an event type from TelegramManager with an untyped payload and an optional second payload;
 * the two-argument factory leaves dataEx null.
 */
package com.zy.openchat.core.manager;

public class TgEvent {

    public TelegramManager.EUser_TgEvent event;
    public Object data;
    public Object dataEx;


    public static TgEvent event(TelegramManager.EUser_TgEvent event, Object data) {
        TgEvent e = new TgEvent();
        e.event = event;
        e.data = data;
        return e;
    }

    public static TgEvent event(TelegramManager.EUser_TgEvent event, Object data, Object dataEx) {
        TgEvent e = new TgEvent();
        e.event = event;
        e.data = data;
        e.dataEx = dataEx;
        return e;
    }


}
