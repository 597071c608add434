/*
 * Linked queue built on AtomicReference, where each node is itself the atomic reference to its
 * successor. The head always points at a dummy node whose successor holds the next value, and the
 * tail points at the last node. offer publishes by swapping the tail and then linking the old tail
 * to the new node. poll reads the head's successor, clears its value and makes it the new dummy,
 * using a plain lazySet, so only one thread may poll at a time.
 */
package app.queue;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Unbounded queue of linked nodes: producers swap the tail, the consumer advances the head.
 */
public final class LinkedQueue<T>
        implements io.reactivex.rxjava3.internal.fuseable.SimplePlainQueue {

    public final AtomicReference<Node<T>> tail;
    public final AtomicReference<Node<T>> head;

    public LinkedQueue() {
        this.head = new AtomicReference();
        this.tail = new AtomicReference();
        // Head and tail start at the same empty dummy node, which is the state isEmpty reports as
        // empty.
        Node<T> node = new Node();
        this.head.lazySet(node);
        AtomicReference atomicReference = this.tail;
        Node<T> node2 = (Node)atomicReference.getAndSet(node);
    }

    @Override
    public void clear() {
        do {
        } while (this.poll() != null && !this.isEmpty());
    }

    @Override
    public boolean isEmpty() {
        return (Node)this.head.get() == (Node)this.tail.get();
    }

    @Override
    public boolean offer(Object object) {
        Objects.requireNonNull(object, "Null is not a valid element");
        Node<T> node2 = new Node<T>((T) object);
        // Between this swap and the link below, the old tail has no successor yet; poll waits out
        // that gap rather than reporting empty.
        Node<T> node = this.tail.getAndSet(node2);
        node.lazySet(node2);
        return true;
    }

    /**
     * Offers the two values one after the other.
     */
    @Override
    public boolean offer(Object first, Object second) {
        offer(first);
        offer(second);
        return true;
    }

    @Override
    public T poll() {
        Node<T> node;
        Object object;
        AtomicReference<Node<T>> headNode = (AtomicReference<Node<T>>)this.head.get();
        Node node2 = headNode.get();
        if (node2 != null) {
            // Example: with dummy D, offer(a) makes A the tail and D's successor; poll returns a,
            // nulls A.value and makes A the head, so head equals tail again.
            object = node2.value;
            node2.value = null;
            this.head.lazySet(node2);
            return (T)object;
        }
        if (headNode != this.tail.get()) {
            // a producer has swapped the tail but not yet linked its node
            do {
            } while ((node = (Node<T>)headNode.get()) == null);
            object = node.value;
            node.value = null;
            this.head.lazySet(node);
            return (T)object;
        }
        return null;
    }

    public static final class Node<E>
            extends AtomicReference<Node<E>> {
        public E value;

        public Node() {
        }

        public Node(E e) {
            this.value = e;
        }
    }

}
