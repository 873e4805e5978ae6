/*
 * Raw Function that redeclares apply and equals; ResourceTable2.identityFunction returns one.
 */
package app.messages;

import java.util.function.Function;

public interface Mapper extends Function {
  @Override
  Object apply(Object paramObject);
  
  @Override
  boolean equals(Object paramObject);
}
