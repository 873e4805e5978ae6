/*
 * Message holding a class name, a method name and a mode, laid out like a protobuf-generated
 * message: fields 1 and 28 are strings and field 29 is the mode. Instances come from the parsing
 * constructor through PARSER, from a ComposeSettingsBuilder, or as the empty DEFAULT_INSTANCE.
 * Size, serialization, equals and hashCode all cover these three fields plus the inherited e, and
 * size and hash are memoized in the inherited a and b.
 */
package app.messages;

import java.io.IOException;

public final class ComposeSettings extends ru_2 implements ComposeSettingsOrBuilder {
    static final sA PARSER;

    private static final ComposeSettings DEFAULT_INSTANCE;
    private byte memoizedIsInitialized = -1;
    /**
     * Each name holds either a String or an oH. The accessors below convert between the two forms
     * and write the result back into the volatile field.
     */
    volatile Object className;
    volatile Object methodName;
    int mode;

    private ComposeSettings() {
        className = "";
        methodName = "";
        mode = 0;
    }

    private ComposeSettings(oT input, rm extensionRegistry) throws rZ {
        this();
        ti buildOrThrow = th.a();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number times 8 plus the wire type. 10 is field 1
                // length-delimited, 226 is 28*8+2 for field 28, and 232 is 29*8+0 for field 29. A
                // tag of 0 ends the loop.
                final int tag = input.b();
                if (tag != 0) {
                    if (tag == 10) {
                        className = input.l();
                    } else if (tag == 226) {
                        methodName = input.l();
                    } else if (tag == 232) {
                        mode = input.o();
                    } else {
                        // Any other tag is handed to the inherited b together with buildOrThrow. A
                        // true result keeps reading, and false stops the loop.
                        if (this.b(input, buildOrThrow, extensionRegistry, tag)) {
                            continue;
                        }
                        done = true;
                    }
                } else {
                    done = true;
                }
            }
        } catch (rZ ex) {
            // Both failure paths end as rZ, with the IOException wrapped first, so callers see a
            // single exception type.
            throw ex.a(this);
        } catch (IOException ex2) {
            throw new rZ(ex2).a(this);
        } finally {
            // Runs on success and failure alike, so e is always set from buildOrThrow and V()
            // always runs, even for a partly read message.
            this.e = buildOrThrow.a();
            V();
        }
    }

    ComposeSettings(oT input, rm extensionRegistry, byte unused) throws rZ {
        this(input, extensionRegistry);
    }

    private ComposeSettings(rw builder) {
        super(builder);
    }

    ComposeSettings(rw builder, byte unused) {
        this(builder);
    }

    public static ComposeSettings getDefaultInstance() {
        return ComposeSettings.DEFAULT_INSTANCE;
    }

    /**
     * Converts a String value to its oH form once and stores it back, so later size and write
     * calls reuse it. getClassName does the reverse, so the field holds whichever form was
     * requested last.
     */
    private oH getClassNameBytes() {
        final Object className = this.className;
        if (className instanceof String) {
            final oH bytes = oH.a((String) className);
            this.className = bytes;
            return bytes;
        }
        return (oH) className;
    }

    private oH getMethodNameBytes() {
        final Object methodName = this.methodName;
        if (methodName instanceof String) {
            final oH bytes = oH.a((String) methodName);
            this.methodName = bytes;
            return bytes;
        }
        return (oH) methodName;
    }

    /**
     * The default instance gets a fresh builder; any other instance gets one pre-filled by
     * mergeFrom(this). H() and I() both come through here.
     */
    private ComposeSettingsBuilder newBuilder() {
        if (this == ComposeSettings.DEFAULT_INSTANCE) {
            return new ComposeSettingsBuilder((byte) 0);
        }
        return new ComposeSettingsBuilder((byte) 0).mergeFrom(this);
    }

    @Override
    public final boolean B() {
        // No field is checked, so the result is always true; the first call caches 1 in the byte.
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        if (memoizedIsInitialized == 1) {
            return true;
        }
        if (memoizedIsInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public final int C() {
        // -1 means the size has not been computed yet. The sum below is stored in a, so later
        // calls return at once.
        final int memoizedSize = this.a;
        if (memoizedSize != -1) {
            return memoizedSize;
        }
        int size;
        // A string field adds to the size only when c() on its oH form is false.
        if (!this.getClassNameBytes().c()) {
            size = ru_2.a(1, this.className);
        } else {
            size = 0;
        }
        int sizeWithMethodName;
        if (!this.getMethodNameBytes().c()) {
            sizeWithMethodName = size + ru_2.a(28, this.methodName);
        } else {
            sizeWithMethodName = size;
        }

        int sizeWithMode;
        // Mode adds only when it differs from UNDEFINED's number, and e's size is always added.
        if (mode != ComposeSettingsMode.UNDEFINED.getNumber()) {
            sizeWithMode = sizeWithMethodName + oX.h(29, mode);
        } else {
            sizeWithMode = sizeWithMethodName;
        }
        return this.a = sizeWithMode + this.e.C();
    }

    @Override
    public final sA G() {
        return ComposeSettings.PARSER;
    }

    @Override
    public final sp H() {
        return ComposeSettings.DEFAULT_INSTANCE.newBuilder();
    }

    @Override
    public final sr I() {
        return this.newBuilder();
    }

    @Override
    public final sq J() {
        return ComposeSettings.DEFAULT_INSTANCE;
    }

    @Override
    public final so K() {
        return ComposeSettings.DEFAULT_INSTANCE;
    }

    @Override
    protected final sp a(ry parent) {
        return new ComposeSettingsBuilder(parent, (byte) 0);
    }

    @Override
    public final th a() {
        return this.e;
    }

    /**
     * Writes in the same order and under the same conditions that C() counts: field 1, field 28,
     * field 29, then e.
     */
    @Override
    public final void a(oX output) throws oZ {
        if (!this.getClassNameBytes().c()) {
            ru_2.a(output, 1, this.className);
        }
        if (!this.getMethodNameBytes().c()) {
            ru_2.a(output, 28, this.methodName);
        }

        if (mode != ComposeSettingsMode.UNDEFINED.getNumber()) {
            output.b(29, mode);
        }
        this.e.a(output);
    }

    @Override
    protected final rD b() {
        return ProtoDescriptors.composeSettingsFieldAccessorTable.a(ComposeSettings.class, ComposeSettingsBuilder.class);
    }

    /**
     * Returns the String form, converting from oH on first use and caching the String in the
     * volatile field.
     */
    public final String getClassName() {
        final Object className = this.className;
        if (className instanceof String) {
            return (String) className;
        }
        final String string = ((oH) className).d();
        this.className = string;
        return string;
    }

    public final String getMethodName() {
        final Object methodName = this.methodName;
        if (methodName instanceof String) {
            return (String) methodName;
        }
        final String string = ((oH) methodName).d();
        this.methodName = string;
        return string;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (o == this) {
            return true;
        }
        if (!(o instanceof ComposeSettings)) {
            return super.equals(o);
        }
        final ComposeSettings composeSettings = (ComposeSettings) o;
        // Equal only when both names, the mode and e all match. An object of another type is
        // handed to super.equals.
        if (!(this.getClassName().equals(composeSettings.getClassName()) && this.getMethodName().equals(composeSettings.getMethodName())) || this.mode != composeSettings.mode || !this.e.equals(composeSettings.e)) {
            result = false;
        }
        return result;
    }

    public final int getMode() {
        return mode;
    }

    @Override
    public final int hashCode() {
        if (this.b != 0) {
            return this.b;
        }
        // Memoized in b, with 0 meaning not yet computed. Starting from 779 plus the descriptor's
        // hash, each field mixes in its number (1, 28, 29) via 37 and its value via 53, and e is
        // mixed in last via 29.
        return this.b = (((((((779 + ProtoDescriptors.composeSettingsDescriptor.hashCode()) * 37 + 1) * 53 + this.getClassName().hashCode())
            * 37 + 28) * 53 + this.getMethodName().hashCode())
            * 37 + 29) * 53 + this.mode) * 29 + this.e.hashCode();
    }

    static {
        // Built with the no-argument constructor, so both names start as empty Strings and mode as
        // 0. PARSER is created after it.
        DEFAULT_INSTANCE = new ComposeSettings();
        PARSER = new ComposeSettingsParser();
    }
}
