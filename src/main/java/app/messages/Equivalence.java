/*
 * Custom equality with matching hashing: hash and equivalent settle null and identical arguments
 * themselves and only then call doHash or doEquivalent, so subclasses never receive null. test
 * lets an instance serve as a BiPredicate.
 */
package app.messages;

import java.util.function.BiPredicate;

/**
 * Determines whether two objects are "equivalent" or not.
 */
public abstract class Equivalence implements BiPredicate {
    protected Equivalence() {
    }

    public static Equivalence defaultEquivalence() {
        return DefaultEquivalence.INSTANCE;
    }

    public static Equivalence identityEquivalence() {
        return IdentityEquivalence.INSTANCE;
    }

    public final int hash(Object object) {
        if (object == null) {
            return 0;
        } else {
            return doHash(object);
        }
    }

    /**
     * Two nulls are equal through the identity check; exactly one null is never equivalent and
     * never reaches doEquivalent.
     */
    public final boolean equivalent(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return doEquivalent(a, b);
    }

    protected abstract int doHash(Object object);

    protected abstract boolean doEquivalent(Object a, Object b);

    @Override
    public final boolean test(Object a, Object b) {
        return equivalent(a, b);
    }
}
