// Stand-in for kotlinx.coroutines' internal ArrayQueue (its array and indices are private there; EventLoop reads them).
package queue;

public class CircularQueue<T> {
    public Object[] elements = new Object[16];
    public int head;
    public int tail;
}
