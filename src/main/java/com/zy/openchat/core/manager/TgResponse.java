/*
 * Result holder with a success flag, an error code, an error message and optional data. The
 * two-argument constructor sets errCode to 0, and data stays null unless the four-argument
 * constructor is used.
 */
package com.zy.openchat.core.manager;

public class TgResponse {

    public TgResponse(boolean ok, String errString) {
        this.ok = ok;
        this.errString = errString;
        this.errCode = 0;
    }

    public TgResponse(boolean ok, int errCode, String errString) {
        this.ok = ok;
        this.errCode = errCode;
        this.errString = errString;
    }

    public TgResponse(boolean ok, int errCode, String errString, Object data) {
        this.ok = ok;
        this.errCode = errCode;
        this.errString = errString;
        this.data = data;
    }

    public boolean ok;
    public int errCode;
    public String errString;
    public Object data;

}
