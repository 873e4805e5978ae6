package com.dorralio.livesafesdk.utils;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implementation of a Thread-safe, Weak-referenced list.
 */
public class ConcurrentWeakReferenceList<T> implements Iterable<T> {
    // inner class iterator
    private class SimpleIterator implements Iterator<T> {
        // iterator of the weak reference list
        private final Iterator<WeakReference<T>> iterator;

        SimpleIterator() {
            // instantiate its iterator from within the constructor
            iterator = ConcurrentWeakReferenceList.this.list.iterator();
        }

        // these methods open up a view onto the weak reference iterator
        @Override
        public boolean hasNext() {
            // Iterates the copy-on-write snapshot taken at creation. Adds and removes made
            // meanwhile are not seen.
            return iterator.hasNext();
        }

        @Override
        public T next() {
            // Returns null when the item has been garbage collected. Callers must check for null.
            return iterator.next().get();
        }

        @Override
        public void remove() {
            // Copy-on-write iterators do not support remove, so this throws
            // UnsupportedOperationException.
            iterator.remove();
        }
    }

    /**
     * Cleared references stay in the list. Nothing here prunes them.
     */
    private CopyOnWriteArrayList<WeakReference<T>> list = new CopyOnWriteArrayList<>();

    public void add(T item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot add a null item");
        }
        list.add(new WeakReference<>(item));
    }

    public void remove(T item) {
        if (item == null) {
            throw new IllegalArgumentException("Cannot remove a null item");
        }
        // we cannot use the collection.remove(T t) method here

        // we have to loop through our collection to find the weak reference that is referencing the item we want to remove
        WeakReference<T> existingWr = null;

        // find the weak reference by checking its get ref
        for (WeakReference<T> wr : list) {

            // did we find our item to remove?
            if (wr.get() == item) {
                // yes, reference found!
                existingWr = wr;
                // Matching is by identity, not equals. Only the first match is removed, so an item
                // added twice needs two calls.
                break;
            }

        }

        // did we find the weak reference to the item we are looking for?
        if (existingWr == null) {
            // no did not find it
            throw new IllegalArgumentException(item.getClass().getSimpleName() + " is not in the list: " + item.toString());
        } else {
            // yes we have found the weak reference
            // now we can remove it from our list

            list.remove(existingWr);
        }
    }

    @Override
    public Iterator<T> iterator() {
        return new SimpleIterator();
    }

}
