/*
 * Maps a raw Integer code to its GroupKind, falling back to GroupKind.UNRECOGNIZED when forNumber
 * returns null.
 */
package app.messages;

final class GroupKindConverter implements rX {
  @Override
  public final Object a(Object from) {
    GroupKind result = GroupKind.forNumber((Integer) from);
    return result == null ? GroupKind.UNRECOGNIZED : result;
  }
}
