/*
 * Collects entry, name and items for a Record2 and produces it through buildPartial or
 * buildChecked. entry is read from entryBuilder when one exists and otherwise from entryValue.
 * items is read from itemsBuilder once that exists and otherwise from the plain list, so each
 * access first checks which holder is active. The plain list is copied on write: it may be shared
 * with a built or merged message, and bit 1 of bitField0 marks when it has been copied into a
 * private ArrayList. Parsing and message merging end in mergeFrom(Record2).
 */
package app.messages;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecordBuilder extends rw implements ItemOrBuilder {
   // Bit 1 set while items is a private mutable copy
   private int bitField0;
   /**
    * Used only while entryBuilder is null; null here means no entry.
    */
   private Count entryValue;
   private sG entryBuilder;
   /**
    * Once created it holds the items, and items is set to null, so the list must then be reached
    * through it.
    */
   private sC itemsBuilder;
   /**
    * Either a String or the object copied from another message's name.
    */
   private Object name = "";
   /**
    * May be the shared empty list or another message's list, so it is copied before any change in
    * place.
    */
   private List items = Collections.emptyList();

   private RecordBuilder() {
      this.maybeForceBuilderInitialization();
   }

   RecordBuilder(byte unused) {
      this();
   }

   private RecordBuilder(ry parent) {
      super(parent);
      this.maybeForceBuilderInitialization();
   }

   RecordBuilder(ry parent, byte unused) {
      this(parent);
   }

   /**
    * Without an entryBuilder, value is merged into the existing entry through a Count builder, or
    * taken as is when no entry exists yet. With an entryBuilder, the merge is handed to it.
    */
   private RecordBuilder mergeEntry(Count value) {
      sG builder = this.entryBuilder;
      if(builder == null) {
         Count current = this.entryValue;
         this.entryValue = current != null ? Count.newBuilder(current).mergeFrom(value).buildPartial() : value;
         this.q();
      } else {
         builder.b(value);
      }

      return this;
   }

   /**
    * Parses a whole Record2 from input and merges it in. When parsing fails, the message carried
    * by the exception is still merged in the finally block before the error propagates.
    */
   private RecordBuilder mergeFromInput(oT input, rm registry) {
      try {
         Record2 parsed = null;
         try {
            parsed = (Record2)Record2.parser.a(input, registry);
         } catch (rZ ex) {
            parsed = (Record2)ex.a();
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

   private RecordBuilder mergeFromMessage(so message) {
      if(message instanceof Record2) {
         return this.mergeFrom((Record2)message);
      } else {
         super.a(message);
         return this;
      }
   }

   /**
    * Record2.access$6800() returns false, so no items field builder is created here and items
    * stays a plain list.
    */
   private void maybeForceBuilderInitialization() {
      if(Record2.access$6800()) {
         this.getItemsFieldBuilder();
      }
   }

   private RecordBuilder addRepeatedField(qT field, Object fieldValue) {
      return (RecordBuilder)super.b(field, fieldValue);
   }

   private RecordBuilder setField(qT field, Object fieldValue) {
      return (RecordBuilder)super.a(field, fieldValue);
   }

   private RecordBuilder setUnknownFields(th unknownFields) {
      return (RecordBuilder)super.b(unknownFields);
   }

   private RecordBuilder mergeUnknownFields(th unknownFields) {
      return (RecordBuilder)super.a(unknownFields);
   }

   private Record2 buildChecked() {
      Record2 result = this.buildPartial();
      if(!result.B()) {
         throw c(result);
      }
      return result;
   }

   /**
    * entry comes from entryBuilder when one exists and otherwise from entryValue, which may be
    * null and then leaves the result without an entry.
    */
   private Record2 buildPartial() {
      Record2 result = new Record2(this, (byte)0);
      sG builder = this.entryBuilder;
      if(builder == null) {
         result.entry = this.entryValue;
      } else {
         result.entry = (Count)builder.b();
      }

      result.name = this.name;
      List builtItems;
      if(this.itemsBuilder == null) {
         // A privately owned list is sealed, and its bit cleared, before the result shares it. Any
         // later edit here must therefore copy first, and the built message's list cannot change
         // under it.
         if((this.bitField0 & 1) != 0) {
            this.items = Collections.unmodifiableList(this.items);
            this.bitField0 &= -2;
         }

         builtItems = this.items;
      } else {
         builtItems = this.itemsBuilder.e();
      }

      result.items = builtItems;
      this.n();
      return result;
   }

   /**
    * Copies only while bit 1 is clear. For a shared list of 2 items, the first edit copies both
    * and sets the bit, and later edits change the copy directly.
    */
   private void ensureItemsIsMutable() {
      if((this.bitField0 & 1) == 0) {
         this.items = new ArrayList<>(this.items);
         this.bitField0 |= 1;
      }
   }

   private sC getItemsFieldBuilder() {
      if(this.itemsBuilder == null) {
         // Hands over the list together with whether it is privately owned, then drops the
         // builder's own reference.
         this.itemsBuilder = new sC(this.items, (this.bitField0 & 1) != 0, this.p(), this.o());
         this.items = null;
      }

      return this.itemsBuilder;
   }

   @Override
   public final boolean B() {
      return true;
   }

   @Override
   public final sq J() {
      return Record2.getDefaultInstance();
   }

   @Override
   public final so K() {
      return Record2.getDefaultInstance();
   }

   public final RecordBuilder mergeFrom(Record2 other) {
      if(other == Record2.getDefaultInstance()) {
         return this;
      } else {
         // Only a present entry is merged, so an absent entry in other leaves this one unchanged.
         if(other.hasEntry()) {
            this.mergeEntry(other.getItem());
         }

         // An empty name never overwrites. getName() has already cached the String form in
         // other.name, so the String is what gets copied.
         if(!other.getName().isEmpty()) {
            this.name = other.name;
            this.q();
         }

         if(this.itemsBuilder == null) {
            if(!other.items.isEmpty()) {
               // An empty local list simply shares other's list and clears the bit, so the next
               // local change copies it first. Otherwise other's items are appended after the
               // existing ones, so 2 local items plus 3 from other give 5, in that order.
               if(this.items.isEmpty()) {
                  this.items = other.items;
                  this.bitField0 &= -2;
               } else {
                  this.ensureItemsIsMutable();
                  this.items.addAll(other.items);
               }

               this.q();
            }
         } else if(!other.items.isEmpty()) {
            // With an items field builder active, other's items go to it. When its c() check
            // holds, it is released via a() and replaced by other's list, as in the sharing case
            // above.
            if(this.itemsBuilder.c()) {
               this.itemsBuilder.a();
               this.itemsBuilder = null;
               this.items = other.items;
               this.bitField0 &= -2;
               // access$6900() returns false, so itemsBuilder ends up null and the plain list is
               // used again.
               this.itemsBuilder = Record2.access$6900()?this.getItemsFieldBuilder():null;
            } else {
               this.itemsBuilder.a(other.items);
            }
         }

         // Unknown fields are merged whatever the other fields held.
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
      return Protos.recordDescriptor;
   }

   @Override
   protected final rD b() {
      return Protos.recordTable.a(Record2.class, RecordBuilder.class);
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
      return (RecordBuilder)super.c_();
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
      return (RecordBuilder)super.c_();
   }

   /**
    * Reads from whichever holder is active. While entryBuilder is null it never returns null,
    * because a missing entry yields Count's default.
    */
   @Override
   public final Count getItem() {
      sG builder = this.entryBuilder;
      if(builder == null) {
         Count current = this.entryValue;
         return current == null ? Count.getDefaultInstance() : current;
      }
      return (Count)builder.a();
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
      return (RecordBuilder)super.c_();
   }

   // Rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
