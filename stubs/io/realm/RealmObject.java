// Stand-in for Realm Java's RealmObject: a plain base class for model classes; the stand-in Realm keeps the
// objects themselves, so each stored object behaves as a managed one.
package io.realm;

public abstract class RealmObject {
}
