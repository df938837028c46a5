/*
 * Connects ExtendableMessage to lite-protobuf extension handling. Extensions are found in a
 * registry keyed by field number and containing message, and read from the message's FieldSet.
 * They are made writable by a copy-on-write step that swaps in a clone when the set is immutable.
 * makeImmutable freezes the set in place, and a later getMutableExtensions call then works on a
 * fresh copy.
 */
package unnamed;

import java.util.Map;

public final class ExtensionSchema extends ExtensionSchemaBase<ProtoHolder.ExtensionDescriptor> {
   @Override
   public final ProtoHolder.GeneratedExtension findExtensionByNumber(ExtensionRegistryLite extensionRegistryLite, MessageLite messageLite, int i) {
      // Each lookup builds a new key from the number and the message, so a match depends on
      // ExtensionKey's equality. A pair that was never registered finds no extension.
      return extensionRegistryLite.extensionsByKey.get(new ExtensionRegistryLite.ExtensionKey(i, messageLite));
   }

   @Override
   public final Object getExtensionValue(Object obj) {
      ((ProtoHolder.GeneratedExtension) obj).getClass();
      throw null;
   }

   @Override
   public final FieldSet<ProtoHolder.ExtensionDescriptor> getExtensions(Object obj) {
      return ((ProtoHolder.ExtendableMessage) obj).extensions;
   }

   @Override
   public final FieldSet<ProtoHolder.ExtensionDescriptor> getMutableExtensions(Object obj) {
      ProtoHolder.ExtendableMessage extendableMessage = (ProtoHolder.ExtendableMessage) obj;
      FieldSet<ProtoHolder.ExtensionDescriptor> fieldSet = extendableMessage.extensions;
      // An immutable set, for example one frozen by makeImmutable, is cloned and stored back on
      // the message. Later writes then change the copy and leave the frozen set untouched. A
      // mutable set is returned as it is.
      if (fieldSet.isImmutable) {
         fieldSet = fieldSet.clone();
         extendableMessage.extensions = fieldSet;
      }
      return fieldSet;
   }

   @Override
   public final boolean hasExtensions(MessageLite messageLite) {
      // Only the message's type decides this, so an ExtendableMessage with no extensions set still
      // answers true.
      return messageLite instanceof ProtoHolder.ExtendableMessage;
   }

   @Override
   public final void makeImmutable(Object obj) {
      ((ProtoHolder.ExtendableMessage) obj).extensions.makeImmutable();
   }

   @Override
   public final void serializeExtension(Object obj) {
      ((ProtoHolder.GeneratedExtension) obj).getClass();
      throw null;
   }

   @Override
   public final void clearExtension(Object obj) {
      ((ProtoHolder.GeneratedExtension) obj).getClass();
      throw null;
   }

   @Override
   public final void serializeExtensionEntry(Map.Entry entry) {
      ((ProtoHolder.ExtensionDescriptor) entry.getKey()).getClass();
      throw null;
   }

   @Override
   public final void verifyEntry(Map.Entry entry) {
      ((ProtoHolder.ExtensionDescriptor) entry.getKey()).getClass();
   }
}
