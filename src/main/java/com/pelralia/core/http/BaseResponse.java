package com.pelralia.core.http;

/**
 * The contract a server envelope meets so that request{} can tell success and pull out the data.
 * Java on purpose: Kotlin callers read responseCode and responseMsg as properties.
 */
public abstract class BaseResponse<T> {

    public abstract boolean isSuccess();

    public abstract int getResponseCode();

    public abstract T getResponseData();

    public abstract String getResponseMsg();
}
