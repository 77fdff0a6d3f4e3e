package net;

/**
 * One request as it was sent: the caller's tag and the URL; handed back with a failure.
 */
public class RequestCall {
    /**
     * The caller's object, returned unchanged with a failure.
     */
    public Object tag;
    public String url;

    public RequestCall(Object tag, String url) {
        this.tag = tag;
        this.url = url;
    }
}
