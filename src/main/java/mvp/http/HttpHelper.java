/*
 * Runs each request on a shared cached thread pool. post sends the form-encoded fields and returns
 * the body as UTF-8 text. Gson then parses it into the class beanOf picks from the path's last
 * segment. The result, or any exception (a non-200 status, a timeout or bad JSON), is posted to
 * the main looper, and a failure arrives with a RequestCall holding the caller's tag and URL.
 */
package mvp.http;

import android.os.Handler;
import android.os.Looper;

import com.android.mvp.library.base.BaseBean;
import com.calrodex.mark.calrodex.mobel.AboutBean;
import com.calrodex.mark.calrodex.mobel.BannerBean;
import com.calrodex.mark.calrodex.mobel.DataListBean;
import com.calrodex.mark.calrodex.mobel.DetailBean;
import com.calrodex.mark.calrodex.mobel.MyDownBean;
import com.calrodex.mark.calrodex.mobel.ProcessBean;
import com.calrodex.mark.calrodex.mobel.StandardBean;
import com.calrodex.mark.calrodex.mobel.TitleBean;
import com.google.gson.Gson;

import net.RequestCall;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts form fields off the main thread, parses the JSON answer into the bean of its endpoint and
 * calls back on the main thread.
 */
public class HttpHelper {

    /**
     * The bean each endpoint answers with, by the last segment of its path; any other endpoint
     * answers with a BaseBean.
     */
    public static final Map<String, Class<?>> BEANS = new HashMap<>();

    static {
        BEANS.put("androidVestInfo", AboutBean.class);
        BEANS.put("androidBannerIndex", BannerBean.class);
        BEANS.put("androidChangeIndex", TitleBean.class);
        BEANS.put("androidDataIndex", DataListBean.class);
        BEANS.put("androidDetail", DetailBean.class);
        BEANS.put("getAndroidProcessTrim", ProcessBean.class);
        BEANS.put("getAndroidStandardTrim", StandardBean.class);
        BEANS.put("installRecord", MyDownBean.class);
    }

    /**
     * Each concurrent request gets its own thread, and idle threads are reused.
     */
    public static ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * One Gson instance serves all worker threads, which Gson allows because it is thread-safe.
     */
    public static Gson gson = new Gson();

    public static void request(Object tag, final String url, final Map<String, String> params, final RequestCallback callback) {
        final RequestCall call = new RequestCall(tag, url);
        // Bound to the main looper, so callbacks run on the UI thread whatever thread called
        // request.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Gson returns null for an empty body, so onSuccess can receive null.
                    final Object bean = gson.fromJson(post(url, params), beanOf(url));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(bean);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(call, e);
                        }
                    });
                }
            }
        });
    }

    public static Class<?> beanOf(String url) {
        // For a path ending in /androidDetail the segment is androidDetail. A URL with a query
        // string or a trailing slash matches no key and falls back to BaseBean.
        Class<?> bean = BEANS.get(url.substring(url.lastIndexOf('/') + 1));
        return bean != null ? bean : BaseBean.class;
    }

    /**
     * The URL with its scheme, host and port replaced by the system property api.host (for
     * example http://127.0.0.1:8089) when that is set; unset, the URL as written.
     */
    public static String hosted(String url) {
        String host = System.getProperty("api.host");
        // The regex takes a lowercase scheme, then ://, then everything up to the first slash, so
        // only the scheme and authority change and the path stays.
        return host == null || host.isEmpty() ? url : url.replaceFirst("^[a-z]+://[^/]+", host);
    }

    public static String post(String url, Map<String, String> params) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // The separator goes before every field but the first.
            if (form.length() > 0) {
                form.append('&');
            }
            // URLEncoder.encode throws on a null value; ParamBuilder.build drops such fields.
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(hosted(url)).openConnection();
        try {
            // Ten seconds each for connecting and for waiting on data; exceeding either throws an
            // IOException subclass that ends in onFailure.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, even another 2xx, counts as a failure, and its body is
            // not read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The whole body is buffered in memory before parsing.
            return body.toString("UTF-8");
        } finally {
            // Runs on success and on every throw, releasing the connection.
            connection.disconnect();
        }
    }
}
