package com.selbelor.fixbee_metals.metalsbusiness.utils;

import java.util.LinkedList;

/**
 * A list of strings: enQueue appends at the tail, and deQueue removes from the head (first in, first out).
 */
public class MyQueueUtils {
    private LinkedList<String> list = new LinkedList<>();

    public void clear() {
        this.list.clear();
    }

    public boolean QueueEmpty() {
        return list.isEmpty();

    }

    public void enQueue(String o) {
        list.addLast(o);
    }

    /**
     * On an empty list this returns a text message, not null, so callers cannot tell it apart from
     * a stored string.
     */
    public String deQueue() {
        if (!list.isEmpty()) {
            return list.removeFirst();
        }
        return "队列为空";
    }

    public int QueueLength() {
        return list.size();
    }

    /**
     * getFirst and getLast throw NoSuchElementException when the list is empty.
     */
    public String QueuePeek() {
        return list.getFirst();
    }

    public String QueueLast() {
        return list.getLast();
    }
}
