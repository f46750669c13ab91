/*
 * Wraps a request result. The data constructor marks success, and the String constructor marks
 * failure with errorMsg.
 */
package com.zy.openchat.core.model.group;

public class RequestData<T> {
    public boolean isOk;
    public T data;
    public String errorMsg;

    public RequestData(T data) {
        this.data = data;
        this.isOk = true;
    }

    public RequestData(String errorMsg) {
        this.errorMsg = errorMsg;
        this.isOk = false;
    }
}
