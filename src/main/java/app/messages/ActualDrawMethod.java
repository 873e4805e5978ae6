package app.messages;

import java.util.List;

/**
 * Mirrors a draw method in every part except the name, which gains the __fsActual_ prefix.
 */
final class ActualDrawMethod implements MethodRef {
  private Method method;

  ActualDrawMethod(DrawRewriter outerRule, Method method) {
    this.method = method;
  }

  @Override public final int compareTo(MethodRef other) {
    return method.compareTo(other);
  }

  @Override public final String getDefiningClass() {
    return method.getDefiningClass();
  }

  /**
   * For example, "draw$ui_debug" becomes "__fsActual_draw$ui_debug".
   */
  @Override public final String getName() {
    return LayoutNodeTransform.actualMethodName(method);
  }

  @Override public final List getParameterTypes() {
    return method.getParameterTypes();
  }

  @Override public final String getReturnType() {
    return method.getReturnType();
  }
}
