/*
 * Read-only view exposing a Count through getItem.
 */
package app.messages;

public abstract interface ItemOrBuilder extends ProtoMessageOrBuilder
{
  public abstract Count getItem();
}
