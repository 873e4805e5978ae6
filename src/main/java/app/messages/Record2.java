/*
 * Holds an optional Count entry (field 1), a string name (field 2) and a repeated list of items
 * (field 3), and parses, sizes, writes, compares and hashes them. Presence of entry is tracked by
 * null, so hasEntry tells an absent entry from one equal to Count's default, while getItem still
 * returns that default when the entry is absent. name uses the same lazy String/oH caching as
 * KeyValue. items stays a shared empty list until parsing or a builder supplies another. Size and
 * hash are cached in a and b.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Record2 extends ru_2 implements ItemOrBuilder {
   private static final Record2 defaultInstance = new Record2();
   static final sA parser = new RecordParser2();
   private byte memoizedIsInitialized;
   // Holds either a String or its oH form, converted lazily on access
   volatile Object name;
   /**
    * When parsing, elements come from Record.parser(), and they are cast to sq when sized and
    * written.
    */
   List items;
   /**
    * null means absent, in which case getItem substitutes Count's default instance.
    */
   Count entry;

   private Record2(rw builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
   }

   Record2(rw builder, byte unused) {
      this(builder);
   }

   private Record2() {
      this.memoizedIsInitialized = -1;
      this.name = "";
      // A shared empty list, replaced only when field 3 appears in the input.
      this.items = Collections.emptyList();
   }

   private Record2(oT input, rm registry) throws rZ {
      this();
      if(registry == null) {
         throw new NullPointerException();
      } else {
         ti unknownFieldsBuilder = th.a();
         // Records whether items has been swapped for a private ArrayList, so the swap happens
         // once and the finally block knows to wrap it.
         boolean itemsMutable = false;

         try {
            boolean done = false;
            while(!done) {
               int tag = input.b();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               // Tag 10 is field 1 (10 >> 3) with low bits 2. If an earlier tag 10 already set
               // entry, the new Count is merged into a builder of the old one, so repeated
               // occurrences combine instead of replacing each other.
               case 10:
                  ItemBuilder entryBuilder = null;
                  if(this.entry != null) {
                     entryBuilder = this.entry.toBuilder();
                  }

                  this.entry = (Count)input.a(Count.getParser(), registry);
                  if(entryBuilder != null) {
                     entryBuilder.mergeFrom(this.entry);
                     this.entry = entryBuilder.buildPartial();
                  }
                  break;
               case 18:
                  this.name = input.l();
                  break;
               // Tag 26 is field 3 (26 >> 3), and each occurrence appends one element.
               case 26:
                  if(!itemsMutable) {
                     this.items = new ArrayList<>();
                     itemsMutable = true;
                  }

                  this.items.add(input.a(Record.parser(), registry));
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
            // The list is sealed even when parsing fails, so the partial message attached to the
            // exception also holds an unmodifiable list.
            if(itemsMutable) {
               this.items = Collections.unmodifiableList(this.items);
            }

            this.e = unknownFieldsBuilder.a();
            this.V();
         }
      }
   }

   Record2(oT input, rm registry, byte unused) throws rZ {
      this(input, registry);
   }

   public static Record2 getDefaultInstance() {
      return defaultInstance;
   }

   public static sA getParser() {
      return parser;
   }

   static boolean access$6800() {
      return false;
   }

   static boolean access$6900() {
      return false;
   }

   private oH getNameBytes() {
      Object current = this.name;
      if(current instanceof String) {
         oH bytes = oH.a((String)current);
         this.name = bytes;
         return bytes;
      } else {
         return (oH)current;
      }
   }

   private RecordBuilder createBuilder() {
      if(this == defaultInstance) {
         return new RecordBuilder((byte)0);
      }
      return new RecordBuilder((byte)0).mergeFrom(this);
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
         // entry is sized whenever it is non-null, even when it equals Count's default, because
         // presence is judged by null and not by content.
         if(this.entry != null) {
            size = oX.c(1, this.getItem());
         }

         if(!this.getNameBytes().c()) {
            size += ru_2.a(2, this.name);
         }

         // Each element is sized separately under field 3, in list order, matching the loop in
         // a(oX).
         for(int index = 0; index < this.items.size(); index++) {
            size += oX.c(3, (sq)this.items.get(index));
         }

         size += this.e.C();
         // Caches the total in a and returns it in one step.
         return this.a = size;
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
      return new RecordBuilder(parent, (byte)0);
   }

   @Override
   public final th a() {
      return this.e;
   }

   @Override
   public final void a(oX output) throws oZ {
      // Writes fields 1, 2 and 3 in that order and then the unknown fields, the same order in
      // which C() sums them.
      if(this.entry != null) {
         output.a(1, this.getItem());
      }

      if(!this.getNameBytes().c()) {
         ru_2.a(output, 2, this.name);
      }

      for(int index = 0; index < this.items.size(); ++index) {
         output.a(3, (sq)this.items.get(index));
      }

      this.e.a(output);
   }

   @Override
   protected final rD b() {
      return Protos.recordTable.a(Record2.class, RecordBuilder.class);
   }

   public final boolean hasEntry() {
      return this.entry != null;
   }

   @Override
   public final Count getItem() {
      return this.entry == null?Count.getDefaultInstance():this.entry;
   }

   public final String getName() {
      Object current = this.name;
      if(current instanceof String) {
         return (String)current;
      } else {
         String text = ((oH)current).d();
         this.name = text;
         return text;
      }
   }

   /**
    * Returns the stored list itself, not a copy.
    */
   public final List getItemsList() {
      return this.items;
   }

   @Override
   public final boolean equals(Object obj) {
      if(obj == this) {
         return true;
      } else if(!(obj instanceof Record2)) {
         return super.equals(obj);
      } else {
         Record2 other = (Record2)obj;
         // An absent entry never equals a present one, even a present one holding Count's default
         // values.
         if(this.hasEntry() != other.hasEntry()) {
            return false;
         } else if(this.hasEntry() && !this.getItem().equals(other.getItem())) {
            return false;
         } else if(!this.getName().equals(other.getName())) {
            return false;
         } else if(!this.items.equals(other.items)) {
            return false;
         } else {
            return this.e.equals(other.e);
         }
      }
   }

   @Override
   public final int hashCode() {
      if(this.b != 0) {
         return this.b;
      } else {
         int hash = Protos.recordDescriptor.hashCode() + 779;
         // entry and items enter the hash only when present or non-empty, but name always does; an
         // empty name adds its String hash of 0.
         if(this.hasEntry()) {
            hash = (hash * 37 + 1) * 53 + this.getItem().hashCode();
         }

         hash = (hash * 37 + 2) * 53 + this.getName().hashCode();
         if(this.items.size() > 0) {
            hash = (hash * 37 + 3) * 53 + this.items.hashCode();
         }

         this.b = hash * 29 + this.e.hashCode();
         return this.b;
      }
   }
}
