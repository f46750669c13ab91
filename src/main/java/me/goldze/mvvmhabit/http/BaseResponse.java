package me.goldze.mvvmhabit.http;

/**
 * The envelope of an HTTP API reply: a status code, a message and the payload.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }
}
