/*
 * A read view that exposes the Limit sub-message, extending st.
 */
package app.messages;

public interface ResourceOrBuilder extends st {
  Limit getLimit();
}
