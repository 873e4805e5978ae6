/*
 * Pairs an owner of type SymbolScope with a name in final fields.
 */
package app.messages;

final class SymbolRef {
    final SymbolScope owner;
    final String name;

    SymbolRef(SymbolScope owner, String name) {
        this.owner = owner;
        this.name = name;
    }
}
