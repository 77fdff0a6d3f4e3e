package com.android.mvp.library.base;

/**
 * The answer of a request that returns no data: a status and a message.
 */
public class BaseBean {

    public String msg;
    /**
     * Gson leaves both fields null when the answer lacks them.
     */
    public String status;
}
