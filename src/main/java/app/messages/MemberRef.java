/*
 * Pairs an owner of type Group2 with a member name in final fields.
 */
package app.messages;

final class MemberRef {
    final Group2 owner;
    final String name;

    MemberRef(Group2 owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
