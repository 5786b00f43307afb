// Stand-in for the face/OCR SDK's ThreadManager (cn.lansatec.util): runs work off the main thread.
package cn.lansatec.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
