// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: a POST.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        return new okhttp3.Request.Builder().url(paramsInUrl() ? urlWithParams() : okhttp3.HttpUrl.get(url)).post(body());
    }
}
