/*
 * Adds a getSummary accessor to st; DocumentBuilder implements it.
 */
package app.messages;

import app.messages.st;

public interface DocumentOrBuilder extends st {

  String getSummary();
}
