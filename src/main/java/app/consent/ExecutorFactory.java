/*
 * Builds BackgroundExecutor's pool: one core thread, a maximum of two, a 30-minute idle timeout
 * and an unbounded queue. Because that queue never fills, tasks wait for the core thread and no
 * second thread starts.
 */
package app.consent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ExecutorFactory extends Lambda<ThreadPoolExecutor> implements Function0<ThreadPoolExecutor> {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    ExecutorFactory() {
        super(0);
    }

    @Override
    public final ThreadPoolExecutor invoke() {
        return new ThreadPoolExecutor(1, 2, 30L, TimeUnit.MINUTES, new LinkedBlockingQueue<>());
    }
}
