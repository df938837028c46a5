/*
 * Builds a serializer for a message class on first request and keeps it in a concurrent map, so
 * later calls return the same instance. The message info from schemaFactory decides the kind:
 * message-set types get a MessageSetSchema and others a schema from MessageSchemas. Each is wired
 * to lite or full unknown-field, map and extension support, depending on whether the class extends
 * LiteGeneratedMessage. Some classes yield null and nothing is cached: one that is neither lite
 * nor a subclass of the available full base class, or a full class when the full registry is
 * absent.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** The cache for storing computed message serializers. */
public final class SerializerCache {

    public final SchemaRegistry schemaFactory;
    public final ConcurrentHashMap<Class<?>, Serializer<?>> serializerCache;

    /**
     * Created during class initialization, so a failure in the constructor surfaces when the class
     * is first used.
     */
    public static final SerializerCache DEFAULT_INSTANCE = new SerializerCache();

    public SerializerCache() {
        serializerCache = new ConcurrentHashMap<>();
        try {
            schemaFactory = new SchemaRegistry();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked or not, without declaring it; the outer
            // throw is never reached because sneakyThrow always throws.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> Serializer<T> getSerializer(Class<T> messageType) {
        NullChecks.checkNotNull(messageType, "messageType");
        Serializer<T> serializer = (Serializer<T>) serializerCache.get(messageType);
        if (serializer == null) {
            if (!LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                Class<?> generatedMessageClass = MessageClasses.GENERATED_MESSAGE_V3;
                // When GENERATED_MESSAGE_V3 is null, this check is skipped and the class continues
                // down the full-message path.
                if (generatedMessageClass != null &&
                        !generatedMessageClass.isAssignableFrom(messageType)) {
                    ErrorLogger.logWarning(
                            "Message classes must extend GeneratedMessageV3 or GeneratedMessageLite");
                    return null;
                }
            }
            MessageInfo messageInfo = schemaFactory.messageInfoFactory.messageInfoFor(messageType);
            Serializer created;
            if (messageInfo.isMessageSet()) {
                if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                    created = new MessageSetSchema<>(
                            MessageClasses.LITE_UNKNOWN_FIELDS,
                            Registries.LITE_REGISTRY,
                            messageInfo.getDefaultInstance());
                } else {
                    FullExtensionSchema fullRegistry = Registries.FULL_REGISTRY;
                    if (fullRegistry == null) {
                        ErrorReporter.logError("Protobuf runtime is not correctly loaded.");
                        return null;
                    }
                    created = new MessageSetSchema<>(
                            MessageClasses.FULL_UNKNOWN_FIELDS,
                            fullRegistry,
                            messageInfo.getDefaultInstance());
                }
            } else if (LiteGeneratedMessage.class.isAssignableFrom(messageType)) {
                // Syntax ordinal 1 builds the schema without an extension registry; every other
                // ordinal passes one in.
                if (messageInfo.getSyntax().ordinal() != 1) {
                    created = MessageSchemas.newSchema(
                            messageInfo,
                            FieldSchemas.UNKNOWN_LITE,
                            MapSchemas.LITE_FACTORY,
                            MessageClasses.LITE_UNKNOWN_FIELDS,
                            Registries.LITE_REGISTRY,
                            Features.LITE);
                } else {
                    created = MessageSchemas.newSchema(
                            messageInfo,
                            FieldSchemas.UNKNOWN_LITE,
                            MapSchemas.LITE_FACTORY,
                            MessageClasses.LITE_UNKNOWN_FIELDS,
                            null,
                            Features.LITE);
                }
            } else if (messageInfo.getSyntax().ordinal() != 1) {
                FullExtensionSchema fullRegistry = Registries.FULL_REGISTRY;
                if (fullRegistry == null) {
                    ErrorReporter.logError("Protobuf runtime is not correctly loaded.");
                    return null;
                }
                created = MessageSchemas.newSchema(
                        messageInfo,
                        FieldSchemas.UNKNOWN_FULL,
                        MapSchemas.FULL_FACTORY,
                        MessageClasses.FULL_UNKNOWN_FIELDS,
                        fullRegistry,
                        Features.FULL);
            } else {
                created = MessageSchemas.newSchema(
                        messageInfo,
                        FieldSchemas.UNKNOWN_FULL,
                        MapSchemas.FULL_FACTORY,
                        MessageClasses.FULL_UNKNOWN_FIELDS,
                        null,
                        Features.FULL);
            }
            // Only a non-null serializer reaches the map, so a class that fails the checks is
            // checked again on every call.
            Serializer<T> previous =
                    (Serializer<T>) serializerCache.putIfAbsent(messageType, created);
            if (previous != null) {
                // Another thread cached a serializer first; return that one.
                return previous;
            }
            return (Serializer<T>) created;
        }
        return serializer;
    }

    /**
     * The cast to T is erased at runtime, so the throwable leaves unchanged and callers need not
     * declare checked exceptions; the RuntimeException return type only lets callers write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
