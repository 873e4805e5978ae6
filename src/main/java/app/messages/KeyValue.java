/*
 * Holds two strings, key as field 1 and value as field 2, and parses them from input, sizes them,
 * writes them, compares them and hashes them. Each string stays in whichever form was last needed.
 * getKey and getValue turn a stored oH into a String. The size and write paths go through
 * getKeyBytes and getValueBytes, which turn a String into an oH. Both paths cache the converted
 * form back into the field. Strings that test as empty are skipped when sizing and writing, and
 * size and hash are cached in a and b after the first call.
 */
package app.messages;

import java.io.IOException;

public final class KeyValue extends ru_2 implements ConfigOrBuilder {
   private static final KeyValue defaultInstance = new KeyValue();
   static final sA parser = new KeyValueParser();
   private byte memoizedIsInitialized;
   // Each holds either a String or its oH form, converted lazily on access
   volatile Object key;
   volatile Object value;

   private KeyValue(rw builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   KeyValue(rw builder, byte unused) {
      this(builder);
   }

   /**
    * Both strings start empty, which the size and write paths treat as absent.
    */
   private KeyValue() {
      this.memoizedIsInitialized = -1;
      this.key = "";
      this.value = "";
   }

   /**
    * Tags 10 and 18 are fields 1 and 2 (10 >> 3 and 18 >> 3) with low bits 2. Each stores what
    * input.l() returns without converting it; a String is only produced when getKey or getValue is
    * called.
    */
   private KeyValue(oT input, rm registry) throws rZ {
      this();
      if(registry == null) {
         throw new NullPointerException();
      } else {
         ti unknownFieldsBuilder = th.a();

         try {
            boolean done = false;
            while(!done) {
               int tag = input.b();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  this.key = input.l();
                  break;
               case 18:
                  this.value = input.l();
                  break;
               default:
                  if(!this.a(input, unknownFieldsBuilder, registry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (rZ ex) {
            throw ex.a(this);
         } catch (IOException ex) {
            throw new rZ(ex).a(this);
         } finally {
            // Runs on failure as well, so the partial message keeps the unknown fields read so
            // far.
            this.e = unknownFieldsBuilder.a();
            this.V();
         }
      }
   }

   KeyValue(oT input, rm registry, byte unused) throws rZ {
      this(input, registry);
   }

   public static KeyValue getDefaultInstance() {
      return defaultInstance;
   }

   public static sA getParser() {
      return parser;
   }

   static boolean access$6700() {
      return false;
   }

   /**
    * Returns the oH form and replaces a stored String with it, so later calls skip the conversion;
    * getKey can switch the field back.
    */
   private oH getKeyBytes() {
      Object current = this.key;
      if(current instanceof String) {
         oH bytes = oH.a((String)current);
         this.key = bytes;
         return bytes;
      } else {
         return (oH)current;
      }
   }

   /**
    * Same conversion and caching as getKeyBytes, applied to value.
    */
   private oH getValueBytes() {
      Object current = this.value;
      if(current instanceof String) {
         oH bytes = oH.a((String)current);
         this.value = bytes;
         return bytes;
      } else {
         return (oH)current;
      }
   }

   /**
    * The default instance skips the merge and gets a bare builder.
    */
   private KeyValueBuilder createBuilder() {
      if(this == defaultInstance) {
         return new KeyValueBuilder((byte)0);
      }
      return new KeyValueBuilder((byte)0).mergeFrom(this);
   }

   @Override
   public final boolean B() {
      byte state = this.memoizedIsInitialized;
      if(state == 1) {
         return true;
      } else if(state == 0) {
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public final int C() {
      int size = this.a;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         // Field 1 is counted only when its oH form fails the c() test. a(oX) applies the same
         // test, so the computed size matches what is written.
         if(!this.getKeyBytes().c()) {
            size = ru_2.a(1, this.key);
         }

         if(!this.getValueBytes().c()) {
            size += ru_2.a(2, this.value);
         }

         // Unknown fields are counted last, matching the write order.
         size += this.e.C();
         this.a = size;
         return size;
      }
   }

   @Override
   public final sA G() {
      return parser;
   }

   @Override
   public final sp H() {
      return defaultInstance.createBuilder();
   }

   @Override
   public final sr I() {
      return this.createBuilder();
   }

   @Override
   public final sq J() {
      return defaultInstance;
   }

   @Override
   public final so K() {
      return defaultInstance;
   }

   @Override
   protected final sp a(ry parent) {
      return new KeyValueBuilder(parent, (byte)0);
   }

   @Override
   public final th a() {
      return this.e;
   }

   @Override
   public final void a(oX output) throws oZ {
      // Calling getKeyBytes first leaves key in its oH form, which is what ru_2.a then receives.
      if(!this.getKeyBytes().c()) {
         ru_2.a(output, 1, this.key);
      }

      if(!this.getValueBytes().c()) {
         ru_2.a(output, 2, this.value);
      }

      this.e.a(output);
   }

   @Override
   protected final rD b() {
      return Protos.keyValueTable.a(KeyValue.class, KeyValueBuilder.class);
   }

   /**
    * Returns the String form, converting an oH and caching the result in the field.
    */
   public final String getKey() {
      Object current = this.key;
      if(current instanceof String) {
         return (String)current;
      } else {
         String text = ((oH)current).d();
         this.key = text;
         return text;
      }
   }

   public final String getValue() {
      Object current = this.value;
      if(current instanceof String) {
         return (String)current;
      } else {
         String text = ((oH)current).d();
         this.value = text;
         return text;
      }
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof KeyValue)) {
         return super.equals(obj);
      } else {
         KeyValue other = (KeyValue)obj;
         // Compares the String forms, so a message holding an oH still equals one holding the same
         // text as a String.
         return !this.getKey().equals(other.getKey())?false:(!this.getValue().equals(other.getValue())?false:this.e.equals(other.e));
      }
   }

   @Override
   public final int hashCode() {
      // 0 means not yet computed.
      if(this.b != 0) {
         return this.b;
      } else {
         int hash = Protos.keyValueDescriptor.hashCode() + 779;
         // Mixes in field 1 and then field 2. The string hashes come from the String forms, so the
         // result is the same whichever form was stored.
         hash = (hash * 37 + 1) * 53 + this.getKey().hashCode();
         hash = (hash * 37 + 2) * 53 + this.getValue().hashCode();
         hash = hash * 29 + this.e.hashCode();
         this.b = hash;
         return hash;
      }
   }
}
