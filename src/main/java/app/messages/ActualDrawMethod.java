/*
 * Describes the renamed counterpart of a wrapped method. It keeps the class, parameters and return
 * type of the given method but takes its name from LayoutNodeTransform.actualMethodName, and it
 * orders itself against other method references field by field.
 */
package app.messages;

import java.util.List;

final class ActualDrawMethod implements MethodRef {
  private Method method;

  ActualDrawMethod(DrawRewriter outerRule, Method method) {
    this.method = method;
  }

  /**
   * Compares defining class, then name, then parameter lists, then return type, and the first
   * nonzero result decides.
   */
  @Override public final int compareTo(MethodRef other) {
    int res = getDefiningClass().compareTo(other.getDefiningClass());
    if (res != 0) return res;
    res = getName().compareTo(other.getName());
    if (res != 0) return res;
    res = compareTypeLists(getParameterTypes(), other.getParameterTypes());
    if (res != 0) return res;
    return getReturnType().compareTo(other.getReturnType());
  }

  /**
   * For example, [A] against [A, B] ties on the shared prefix, so the shorter list sorts first.
   */
  private static int compareTypeLists(List a, List b) {
    int count = Math.min(a.size(), b.size());
    for (int i = 0; i < count; i++) {
      int res = a.get(i).toString().compareTo(b.get(i).toString());
      if (res != 0) return res;
    }
    return Integer.compare(a.size(), b.size());
  }

  @Override public final String getDefiningClass() {
    return method.getDefiningClass();
  }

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
