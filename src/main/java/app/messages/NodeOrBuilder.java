/*
 * Lets callers ask which one-of case a Reference or its builder holds.
 */
package app.messages;

import app.messages.st;

public interface NodeOrBuilder extends st {

    NodeCase getNodeCase();
}
