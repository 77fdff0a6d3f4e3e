package mvp.http;

import net.RequestCall;

/**
 * Receives the parsed answer of a request, or its failure, on the main thread.
 */
public interface RequestCallback {
    /**
     * respObj is the bean HttpHelper.beanOf picks for the URL; cast it to that type.
     */
    void onSuccess(Object respObj);

    /**
     * call carries the tag and URL the request was made with.
     */
    void onFailure(RequestCall call, Exception e);
}
