/*
 * Collects key and value for a KeyValue and produces it through buildPartial or buildChecked.
 * Parsing, message merging and field edits go through a few private helpers. Most of the
 * overridden short-named methods only delegate to those helpers or to the superclass and return
 * this builder. mergeFrom copies only non-empty strings, so a merge can overwrite a field but
 * never clear it. buildPartial hands the builder's current key and value objects to the new
 * message.
 */
package app.messages;

public final class KeyValueBuilder extends rw implements ConfigOrBuilder {
   /**
    * Either a String or whatever object mergeFrom copied from a message's field.
    */
   private Object key = "";
   private Object value = "";

   private KeyValueBuilder() {
      // The call returns false and has no other effect.
      KeyValue.access$6700();
   }

   KeyValueBuilder(byte unused) {
      this();
   }

   private KeyValueBuilder(ry parent) {
      super(parent);
      KeyValue.access$6700();
   }

   KeyValueBuilder(ry parent, byte unused) {
      this(parent);
   }

   /**
    * Same as buildPartial, except that a message failing B() is passed to c and thrown;
    * KeyValue.B() checks no fields.
    */
   private KeyValue buildChecked() {
      KeyValue result = this.buildPartial();
      if(!result.B()) {
         throw c(result);
      }
      return result;
   }

   /**
    * Parses a whole KeyValue from input and merges it in. When parsing fails, the message carried
    * by the exception is still merged in the finally block before the error leaves, so the builder
    * keeps what was read.
    */
   private KeyValueBuilder mergeFromInput(oT input, rm registry) {
      try {
         KeyValue parsed = null;
         try {
            parsed = (KeyValue)KeyValue.parser.a(input, registry);
         } catch (rZ ex) {
            parsed = (KeyValue)ex.a();
            throw ex.b();
         } finally {
            if(parsed != null) {
               this.mergeFrom(parsed);
            }
         }

         return this;
      } catch (Throwable thrown) {
         // Any throwable, checked or not, goes through rethrow unwrapped.
         throw rethrow(thrown);
      }
   }

   /**
    * A KeyValue is merged field by field; any other message goes to the inherited generic merge.
    */
   private KeyValueBuilder mergeFromMessage(so message) {
      if(message instanceof KeyValue) {
         return this.mergeFrom((KeyValue)message);
      } else {
         super.a(message);
         return this;
      }
   }

   private KeyValueBuilder addRepeatedField(qT field, Object fieldValue) {
      return (KeyValueBuilder)super.b(field, fieldValue);
   }

   private KeyValueBuilder setField(qT field, Object fieldValue) {
      return (KeyValueBuilder)super.a(field, fieldValue);
   }

   private KeyValueBuilder setUnknownFields(th unknownFields) {
      return (KeyValueBuilder)super.b(unknownFields);
   }

   private KeyValueBuilder mergeUnknownFields(th unknownFields) {
      return (KeyValueBuilder)super.a(unknownFields);
   }

   /**
    * The new message receives the same key and value objects, not copies.
    */
   private KeyValue buildPartial() {
      KeyValue result = new KeyValue(this, (byte)0);
      result.key = this.key;
      result.value = this.value;
      this.n();
      return result;
   }

   @Override
   public final boolean B() {
      return true;
   }

   @Override
   public final sq J() {
      return KeyValue.getDefaultInstance();
   }

   @Override
   public final so K() {
      return KeyValue.getDefaultInstance();
   }

   /**
    * Merging the default instance does nothing. An empty key or value in other leaves this
    * builder's field as it was. Because getKey() has just cached the String form in other.key, the
    * String is what gets copied.
    */
   public final KeyValueBuilder mergeFrom(KeyValue other) {
      if(other == KeyValue.getDefaultInstance()) {
         return this;
      } else {
         if(!other.getKey().isEmpty()) {
            this.key = other.key;
            this.q();
         }

         if(!other.getValue().isEmpty()) {
            this.value = other.value;
            this.q();
         }

         // Unknown fields are merged even when both strings were empty.
         this.mergeUnknownFields(other.e);
         this.q();
         return this;
      }
   }

   @Override
   public final oz a(oT input, rm registry) {
      return this.mergeFromInput(input, registry);
   }

   @Override
   public final oz a(so message) {
      return this.mergeFromMessage(message);
   }

   @Override
   public final rw a(qT field, Object fieldValue) {
      return this.setField(field, fieldValue);
   }

   @Override
   public final rw a(th unknownFields) {
      return this.mergeUnknownFields(unknownFields);
   }

   @Override
   public final qJ a_() {
      return Protos.keyValueDescriptor;
   }

   @Override
   protected final rD b() {
      return Protos.keyValueTable.a(KeyValue.class, KeyValueBuilder.class);
   }

   @Override
   public final rw b(qT field, Object fieldValue) {
      return this.addRepeatedField(field, fieldValue);
   }

   @Override
   public final rw b(th unknownFields) {
      return this.setUnknownFields(unknownFields);
   }

   @Override
   public final sp b(so message) {
      return this.mergeFromMessage(message);
   }

   @Override
   public final sr b(oT input, rm registry) {
      return this.mergeFromInput(input, registry);
   }

   @Override
   public final oC c(oT input, rm registry) {
      return this.mergeFromInput(input, registry);
   }

   @Override
   public final oz c(th unknownFields) {
      return this.mergeUnknownFields(unknownFields);
   }

   @Override
   public final sp c(qT field, Object fieldValue) {
      return this.setField(field, fieldValue);
   }

   @Override
   public final Object clone() {
      return (KeyValueBuilder)super.c_();
   }

   @Override
   public final sp d(qT field, Object fieldValue) {
      return this.addRepeatedField(field, fieldValue);
   }

   @Override
   public final sp d(th unknownFields) {
      return this.setUnknownFields(unknownFields);
   }

   @Override
   public final oz d_() {
      return (KeyValueBuilder)super.c_();
   }

   @Override
   public final so g() {
      return this.buildPartial();
   }

   @Override
   public final so h() {
      return this.buildChecked();
   }

   @Override
   public final sq i() {
      return this.buildChecked();
   }

   @Override
   public final oC j() {
      return (KeyValueBuilder)super.c_();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
