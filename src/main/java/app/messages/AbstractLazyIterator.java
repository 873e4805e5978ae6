/*
 * Produces elements on demand: hasNext calls the subclass's computeNext only when no element is
 * buffered, and computeNext marks the end by returning endOfData(), which sets DONE. next hands
 * out the buffered element, clears it and resets to NOT_READY; remove always throws.
 */
package app.messages;

import java.util.Iterator;
import java.util.NoSuchElementException;

abstract class AbstractLazyIterator implements Iterator {
    private IterState state;
    private Object next;

    protected AbstractLazyIterator() {
        this.state = IterState.NOT_READY;
    }

    protected abstract Object computeNext();

    protected final Object endOfData() {
        this.state = IterState.DONE;
        return null;
    }

    @Override
    public final boolean hasNext() {
        Preconditions2.checkState(this.state != IterState.FAILED);
        switch (this.state) {
            case DONE:
                return false;
            case READY:
                return true;
            default:
                // The state is FAILED while computeNext runs, so if it throws, later hasNext calls
                // are stopped by the checkState precondition instead of calling computeNext again.
                this.state = IterState.FAILED;
                this.next = this.computeNext();
                if (this.state != IterState.DONE) {
                    this.state = IterState.READY;
                    return true;
                } else {
                    return false;
                }
        }
    }

    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        } else {
            this.state = IterState.NOT_READY;
            Object result = this.next;
            this.next = null;
            return result;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
