/*
 * Holds one integer, count, as field 1, and parses it from input, sizes it, writes it, compares it
 * and hashes it. The parsing constructor fills count from tag 8 and keeps any other tag in e,
 * while builders come from toBuilder or newBuilder. The size and the hash are cached in fields a
 * and b on first use. B() checks no field, so its first call records success. A count of zero is
 * neither sized nor written, so it reads back the same as an absent one.
 */
package app.messages;

import java.io.IOException;

public final class Count extends ru_2 implements ConfigOrBuilder {
   /**
    * Shared empty message; toBuilder and newBuilder test for it by identity.
    */
   private static final Count defaultInstance = new Count();
   static final sA parser = new CountParser();
   /**
    * -1 means not yet checked; once B() has stored 1, or finds 0, that value answers every later
    * call.
    */
   private byte memoizedIsInitialized;
   /**
    * Defaults to 0, which the size and write paths treat as unset.
    */
   int count;

   private Count(rw builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   Count(rw builder, byte unused) {
      this(builder);
   }

   private Count() {
      this.memoizedIsInitialized = -1;
   }

   /**
    * Reads tags until tag 0, or until the inherited a(...) declines an unknown tag. Tag 8 is field
    * 1 (8 >> 3) with low bits 0 and sets count, so a later tag 8 overwrites an earlier one.
    */
   private Count(oT input, rm registry) throws rZ {
      this();
      // A null registry fails before any input is read.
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
               case 8:
                  this.count = input.n();
                  break;
               default:
                  if(!this.a(input, unknownFieldsBuilder, registry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (rZ ex) {
            // Both failure paths attach this partly filled message to the exception, so the fields
            // read before the error travel with it.
            throw ex.a(this);
         } catch (IOException ex) {
            throw new rZ(ex).a(this);
         } finally {
            // Runs on success and on failure alike, so the partial message also keeps the unknown
            // fields gathered so far.
            this.e = unknownFieldsBuilder.a();
            this.V();
         }
      }
   }

   Count(oT input, rm registry, byte unused) throws rZ {
      this(input, registry);
   }

   /**
    * Starts from a bare builder, because toBuilder on the default instance merges nothing, then
    * copies prototype's fields in.
    */
   public static ItemBuilder newBuilder(Count prototype) {
      return defaultInstance.toBuilder().mergeFrom(prototype);
   }

   public static Count getDefaultInstance() {
      return defaultInstance;
   }

   public static sA getParser() {
      return parser;
   }

   static boolean access$6200() {
      return false;
   }

   @Override
   public final boolean B() {
      // No field of this message is checked, so the first call stores 1 and later calls return
      // true from the cache.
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
      // Any value other than -1 in a is a size already computed, and it is returned without
      // recomputing.
      int size = this.a;
      if(size != -1) {
         return size;
      } else {
         size = 0;
         // A zero count adds nothing, matching a(oX), which skips it too; count 0 with no unknown
         // fields gives size 0.
         if(this.count != 0) {
            size = oX.f(1, this.count);
         }

         // Unknown fields kept from parsing add their own size.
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
      return defaultInstance.toBuilder();
   }

   @Override
   public final sr I() {
      return this.toBuilder();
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
      return new ItemBuilder(parent, (byte)0);
   }

   @Override
   public final th a() {
      return this.e;
   }

   @Override
   public final void a(oX output) throws oZ {
      // Field 1 is written before the unknown fields, in the same order in which C() sums them.
      if(this.count != 0) {
         output.c(1, this.count);
      }

      this.e.a(output);
   }

   @Override
   protected final rD b() {
      return Protos.countTable.a(Count.class, ItemBuilder.class);
   }

   public final int getCount() {
      return this.count;
   }

   public final ItemBuilder toBuilder() {
      // The default instance needs no merge, so a bare builder is returned.
      if(this == defaultInstance) {
         return new ItemBuilder((byte)0);
      }
      return new ItemBuilder((byte)0).mergeFrom(this);
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof Count)) {
         // Objects that are not Count fall back to the inherited comparison.
         return super.equals(obj);
      } else {
         Count other = (Count)obj;
         // Equal only when both count and the unknown fields match.
         return this.count != other.count?false:this.e.equals(other.e);
      }
   }

   @Override
   public final int hashCode() {
      // 0 means not yet computed, so a hash that works out to 0 is recomputed on every call.
      if(this.b != 0) {
         return this.b;
      } else {
         int hash = Protos.countDescriptor.hashCode() + 779;
         // Mixes in field number 1 and then the value; for count 5 this step yields (h * 37 + 1) *
         // 53 + 5.
         hash = (hash * 37 + 1) * 53 + this.count;
         this.b = hash * 29 + this.e.hashCode();
         return this.b;
      }
   }
}
