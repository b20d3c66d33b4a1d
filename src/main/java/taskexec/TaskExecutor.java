/*
 * Holds one lazily created shared instance whose delegate supplies an executor and a Handler bound
 * to the main Looper. mainThreadExecutor forwards each task to the delegate's executor field,
 * while postToMainThread builds the Handler on first use and posts to it.
 */
package taskexec;

import android.os.Looper;

import java.util.concurrent.Executor;

public final class TaskExecutor extends android.support.v4.media.a_2 
{
    //委托对象，持有执行器与主线程Handler
    public MainHandlerHolder delegate = new MainHandlerHolder();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully built object.
     */
    public static volatile TaskExecutor instance;

    //把任务交给委托对象的执行器
    public static final Executor mainThreadExecutor = new Executor() {
        @Override
        public void execute(Runnable command) {
            getInstance().delegate.executor.execute(command);
        }
    };

    public void postToMainThread(Runnable runnable) {
        MainHandlerHolder delegate = this.delegate;
        //延迟创建主线程Handler
        if (delegate.mainHandler == null) {
            // Rechecked under the delegate's lock so concurrent first callers create only one
            // Handler.
            synchronized (delegate.lock) {
                if (delegate.mainHandler == null) {
                    delegate.mainHandler = MainHandlerHolder.createHandler(Looper.getMainLooper());
                }
            }
        }
        delegate.mainHandler.post(runnable);
    }

    public static TaskExecutor getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (TaskExecutor.class) {
            if (instance == null) {
                instance = new TaskExecutor();
            }
        }

        return instance;
    }
}
