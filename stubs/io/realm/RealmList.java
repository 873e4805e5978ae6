// Stand-in for Realm Java's RealmList: a plain ArrayList; the stand-in Realm stores the model objects in it
// when its owner is stored or a write transaction ends.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
