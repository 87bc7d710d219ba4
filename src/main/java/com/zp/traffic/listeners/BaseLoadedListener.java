package com.zp.traffic.listeners;

/**
 * Callback contract for an interactor request; the event tag passed to onSuccess is the tag the
 * caller gave, so one listener can tell several requests apart.
 */
public interface BaseLoadedListener<T> {

    /**
     * 请求结果
     *
     * @param data data
     */
    void onSuccess(String event_tag, T data);

    /**
     * 请求异常
     */
    void onException(String msg);

}
