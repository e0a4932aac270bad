// Stand-in for kotlinx.coroutines' internal DispatchedTask: a task that EventLoop queues and runs.
package dispatch;

public abstract class Task<T> implements Runnable {
}
