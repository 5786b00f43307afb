// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: how answers are cached.
package com.lzy.okgo.cache;

public enum CacheMode {
    /** Always ask the server; keep nothing. */
    NO_CACHE
}
