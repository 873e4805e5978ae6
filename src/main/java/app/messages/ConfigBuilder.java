/*
 * Collects name, value and enabled values for a Config and builds Config instances from them.
 * Values arrive in three ways: through mergeFromConfig; through mergeFromStream, which parses a
 * whole Config with Config.PARSER and then merges it; or through the superclass setters.
 * buildPartialInstance copies the three fields into a new Config. The many public overrides are
 * thin bridges that send each inherited signature to one private helper, so the merge and build
 * rules live in a few places. h() and i() also check the built Config with B(), while g() returns
 * it unchecked.
 */
package app.messages;

public final class ConfigBuilder extends rw
    implements ConfigOrBuilder {
  /**
   * Typed Object so it can hold whatever Config.name_ holds; mergeFromConfig copies other.name_
   * directly rather than the String that getName() returns.
   */
  private Object name_ = "";

  private Object value_ = "";

  private boolean enabled_;

  private ConfigBuilder() {
    Config.ensureInitialized();
  }

  /**
   * The ignored byte only marks this package-visible overload, which lets other classes in the
   * package reach the private constructor.
   */
  ConfigBuilder(byte unused) {
    this();
  }

  private ConfigBuilder(
      ry parent) {
    super(parent);
    Config.ensureInitialized();
  }

  ConfigBuilder(
      ry parent,
      byte unused) {
    this(parent);
  }

  private ConfigBuilder setEnabled(boolean value) {
    
    enabled_ = value;
    q();
    return this;
  }

  private Config buildPartialConfig() {
    Config result = buildPartialInstance();
    // A built Config that reports false from B() is not returned; the result of c(result) is
    // thrown instead.
    if (!result.B()) {
      throw c(result);
    }
    return result;
  }

  private ConfigBuilder mergeFromStream(
      oT input,
      rm extensionRegistry) {
    try {
      Config parsedMessage = null;
      try {
        parsedMessage = (Config) Config.PARSER
            .a(input, extensionRegistry);
      } catch (rZ e) {
        parsedMessage = (Config) e.a();
        throw e.b();
      } finally {
        if (parsedMessage != null) {
          mergeFromConfig(parsedMessage);
        }
      }
      return this;
    } catch (Throwable thrown) {
      // Every throwable, checked or not, leaves through sneakyThrow without wrapping.
      throw sneakyThrow(thrown);
    }
  }

  private ConfigBuilder mergeFromMessage(so other) {
    // A Config takes the field-by-field merge below; any other message falls back to the
    // superclass a(so).
    if (other instanceof Config) {
      return mergeFromConfig((Config) other);
    } else {
      super.a(other);
      return this;
    }
  }

  private ConfigBuilder assignField(qT field, Object value) {
    return (ConfigBuilder) super.b(field, value);
  }

  private ConfigBuilder updateField(qT field, Object value) {
    return (ConfigBuilder) super.a(field, value);
  }

  private ConfigBuilder replaceUnknownFields(
      th unknownFields) {
    return (ConfigBuilder) super.b(unknownFields);
  }

  private ConfigBuilder mergeUnknownFields(
      th unknownFields) {
    return (ConfigBuilder) super.a(unknownFields);
  }
  private Config buildPartialInstance() {
    // Fields are copied into the new Config, and the builder's own fields are not reset, so a
    // later build starts from the same values.
    Config result = new Config(this, (byte) 0);
    result.name_ = name_;
    result.value_ = value_;
    result.enabled_ = enabled_;
    n();
    return result;
  }

  @Override
  public final boolean B() {
    return true;
  }
  @Override
  public final sq
  J() {
    return Config.getDefaultInstance();
  }

  @Override
  public final so K() {
    return Config.getDefaultInstance();
  }

  public final ConfigBuilder mergeFromConfig(Config other) {
    // Merging the shared default instance changes nothing and returns at once.
    if (other == Config.getDefaultInstance()) return this;
    // Only non-empty strings overwrite, so merging a Config whose name is empty keeps the
    // builder's current name.
    if (!other.getName().isEmpty()) {
      name_ = other.name_;
      q();
    }
    if (!other.getValue().isEmpty()) {
      value_ = other.value_;
      q();
    }
    // enabled only ever moves to true here: a builder with enabled true, merged with a Config
    // whose enabled is false, stays true.
    if (other.isEnabled()) {
      setEnabled(other.isEnabled());
    }
    // The other message's unknown fields are combined with this builder's through the superclass
    // a(th).
    mergeUnknownFields(other.e);
    q();
    return this;
  }
  @Override
  public final oz a(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }
  @Override
  public final oz a(so other) {
    return mergeFromMessage(other);
  }

  /**
   * The (qT, Object) overloads split two ways: a and c reach super.a through updateField, while b
   * and d reach super.b through assignField.
   */
  @Override
  public final rw a(qT field, Object value) {
    return updateField(field, value);
  }

  @Override
  public final rw a(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }

  @Override
  public final qJ a_() {
    return MessageDescriptors.configDescriptor;
  }

  @Override
  protected final rD b() {
    return MessageDescriptors.configAccessorTable
        .a(Config.class, ConfigBuilder.class);
  }

  @Override
  public final rw b(qT field, Object value) {
    return assignField(field, value);
  }

  @Override
  public final rw b(
      th unknownFields) {
    return replaceUnknownFields(unknownFields);
  }

  @Override
  public final sp b(so other) {
    return mergeFromMessage(other);
  }

  @Override
  public final sr b(
      oT input,
      rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public final oC c(
      oT input, rm extensionRegistry) {
    return mergeFromStream(input, extensionRegistry);
  }

  @Override
  public final oz c(th unknownFields) {
    return mergeUnknownFields(unknownFields);
  }

  @Override
  public final sp c(
      qT field, Object value) {
    return updateField(field, value);
  }

  @Override
  public final Object clone() {
    // clone, d_ and j all return the copy made by super.c_(), cast to this builder type.
    return (ConfigBuilder) super.c_();
  }

  @Override
  public final sp d(
      qT field, Object value) {
    return assignField(field, value);
  }

  @Override
  public final sp d(
      th unknownFields) {
    return replaceUnknownFields(unknownFields);
  }

  @Override
  public final oz d_() {
    return (ConfigBuilder) super.c_();
  }

  @Override
  public final so g() {
    return buildPartialInstance();
  }

  @Override
  public final so h() {
    return buildPartialConfig();
  }

  @Override
  public final sq i() {
    return buildPartialConfig();
  }

  @Override
  public final oC j() {
    return (ConfigBuilder) super.c_();
  }

  // Rethrows any throwable unchanged; the overridden parse methods declare no exceptions.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
