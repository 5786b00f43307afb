// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: a request being built, starting from the
// common headers and parameters; execute() sends it through OkHttp (again on a failed connection, up to the
// retry count) and hands the answer to the callback on the main thread (an HTTP error status is an error),
// unless the call was cancelled.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected final HttpHeaders headers = new HttpHeaders();
    protected final HttpParams params = new HttpParams();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
        // Only the common headers and parameters are copied, while OkGo's request also adds
        // Accept-Language and User-Agent headers here.
        headers(OkGo.getInstance().getCommonHeaders());
        params(OkGo.getInstance().getCommonParams());
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R headers(HttpHeaders headers) {
        if (headers != null) this.headers.headersMap.putAll(headers.headersMap);
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R addUrlParams(String key, List<String> values) {
        params.putUrlParams(key, values);
        return (R) this;
    }

    /** The URL with the parameters in its query. */
    protected HttpUrl urlWithParams() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
            for (String value : entry.getValue()) builder.addQueryParameter(entry.getKey(), value);
        }
        return builder.build();
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    public void execute(final Callback<T> callback) {
        okhttp3.Request.Builder builder = generateRequest().tag(Object.class, tag);
        for (Map.Entry<String, String> entry : headers.headersMap.entrySet()) {
            builder.header(entry.getKey(), entry.getValue());
        }
        OkGo.getInstance().getOkHttpClient().newCall(builder.build()).enqueue(new okhttp3.Callback() {
            private int retries;

            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                // Any IOException is retried, while OkGo retries only a socket timeout.
                if (retries++ < OkGo.getInstance().getRetryCount()) {
                    call.clone().enqueue(this);
                    return;
                }
                deliver(call, new Response<>(null, e, null), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    // Every status outside 2xx is an error, while OkGo treats only 404 and 5xx as
                    // errors and passes other statuses to convertResponse.
                    if (!raw.isSuccessful()) {
                        deliver(call, new Response<>(null, new IOException("HTTP " + raw.code()), raw), false);
                    } else {
                        deliver(call, new Response<>(callback.convertResponse(raw), null, raw), true);
                    }
                } catch (Throwable e) {
                    deliver(call, new Response<>(null, e, raw), false);
                } finally {
                    raw.close();
                }
            }

            private void deliver(Call call, Response<T> response, boolean success) {
                OkGo.getInstance().getDelivery().post(() -> {
                    if (call.isCanceled()) return;
                    if (success) callback.onSuccess(response);
                    else callback.onError(response);
                });
            }
        });
    }
}
