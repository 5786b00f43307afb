// Stand-in for OkGo 3.x (com.lzy.okgo), which no registry serves: download progress.
package com.lzy.okgo.model;

public class Progress {
    /** Share done, 0 to 1. */
    public float fraction;
}
