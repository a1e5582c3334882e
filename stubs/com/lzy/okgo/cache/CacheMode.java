// Stand-in for OkGo's cache mode (com.lzy.okgo.cache.CacheMode); only "no cache" is offered.
package com.lzy.okgo.cache;

public enum CacheMode {
    NO_CACHE
}
