/*
 * Immutable message with a single field, number 1, held in value. The parsing constructor fills
 * value from input. C sizes the field, a(oX) writes it, and equals and hashCode compare it
 * together with e. Field 1 is left out of both size and output whenever value.c() is true, so the
 * two stay in step. Instances come from BytesValueBuilder.buildPartial, from BytesValueParser
 * through the parsing constructor, or as the shared DEFAULT_INSTANCE whose value is oH.a.
 */
package app.messages;

import java.io.IOException;

public final class BytesValue extends ru_2
	implements ConfigOrBuilder
{
	oH value;
	private byte memoizedIsInitialized;
	private BytesValue(rw builder)
	{
		super(builder);
		this.memoizedIsInitialized = -1;
	}

	// Package-level entry points for the builder and the parser
	BytesValue(rw builder, byte unused)
	{
		this(builder);
	}

	private BytesValue()
	{
		this.memoizedIsInitialized = -1;
		this.value = oH.a;
	}

	private BytesValue(oT input, rm extensionRegistry)
		throws rZ
	{
		this();
		// Throws NullPointerException for a null registry before any input is read.
		extensionRegistry.getClass();
		ti unknownFields = th.a();
		boolean done = false;
		// The finally block assigns e on success and on failure alike, so e is set before any
		// exception leaves the constructor.
		try
		{
			do
			{
				int tag;
				tag = input.b();
				// Tag 0 ends the loop and tag 10 sets value, so a later 10 overwrites an earlier
				// one. Any other tag goes to a(...), and parsing stops when that returns false.
				switch(tag)
				{
					case 0:
					{done = true;break;}
					case 10:
					{
						value = input.m();
						break;
					}
					default:
					{
						if(a(input, unknownFields, extensionRegistry, tag))
						{
							break;
						}
						done = true;
					}
				}
			}

			while(!done);
		}
		catch(rZ e)
		{
			// The message under construction is handed to the exception;
			// BytesValueBuilder.mergeFrom later reads a message back out with e.a().
			throw e.a(this);
		}
		catch(IOException e)
		{
			throw new rZ(e).a(this);
		}
		finally
		{e = unknownFields.a();V();}
	}

	BytesValue(oT input, rm extensionRegistry, byte unused)
		throws rZ
	{
		this(input, extensionRegistry);
	}

	@Override
	public final boolean B()
	{
		// -1 means not yet checked. This class only ever stores -1 or 1 here, so the result is
		// true in every case.
		byte isInitialized = memoizedIsInitialized;
		if(isInitialized == 1)return true;
		if(isInitialized == 0)return false;
		memoizedIsInitialized = (byte)1;
		return true;
	}

	@Override
	public final int C()
	{
		// The size is cached in the inherited field a, with -1 meaning not computed; the first
		// call stores it and later calls return it directly.
		int size = a;
		if(size != -1)return size;
		size = 0;
		if(!value.c())
		{
			size += oX.c(1, value);
		}
		size += e.C();
		return a = size;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if(obj == this)
		{
			return true;
		}
		if(!(obj instanceof BytesValue))
		{
			return super.equals(obj);
		}
		BytesValue other = (BytesValue)obj;
		if(!value.equals(other.value))return false;
		if(!e.equals(other.e))return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// 0 marks an uncached hash, so a hash that works out to exactly 0 is recomputed on every
		// call.
		if(b != 0)return b;
		// Starts from the descriptor hash plus 779, then folds in field number 1, value and e,
		// each step with its own multiplier (37, 53, 29).
		int hash = MessageDescriptors.bytesValueDescriptor.hashCode() + 779;
		hash = 37 * hash + 1;
		hash = 53 * hash + value.hashCode();
		hash = 29 * hash + e.hashCode();
		return b = hash;
	}

	public static BytesValueBuilder newBuilder(BytesValue prototype)
	{
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	public final BytesValueBuilder toBuilder()
	{
		// The default instance gets a fresh builder with no merge, since its fields already match
		// a new builder.
		return (this == DEFAULT_INSTANCE ? new BytesValueBuilder((byte)0) : new BytesValueBuilder((byte)0).mergeFrom(this));
	}

	@Override
	protected final sp a(ry parent)
	{
		BytesValueBuilder builder = new BytesValueBuilder(parent, (byte)0);
		return builder;
	}

	@Override
	protected final rD b()
	{
		return MessageDescriptors.bytesValueAccessorTable.a(BytesValue.class, BytesValueBuilder.class);
	}

	@Override
	public final th a()
	{
		return e;
	}

	@Override
	public final void a(oX output)
		throws oZ
	{
		// Same presence test as C, so the bytes written match the cached size.
		if(!value.c())
		{
			output.a(1, value);
		}
		e.a(output);
	}

	@Override
	public final sp H()
	{
		return DEFAULT_INSTANCE.toBuilder();
	}

	@Override
	public final sr I()
	{
		return toBuilder();
	}

	@Override
	public final sq J()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	public final so K()
	{
		return DEFAULT_INSTANCE;
	}

	public final oH getBytes()
	{
		return (value);
	}

	static final sA PARSER = new BytesValueParser();
	final public static sA getParser()
	{
		return PARSER;
	}

	final private static BytesValue DEFAULT_INSTANCE = new BytesValue();
	final public static BytesValue getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	final public sA G()
	{
		return PARSER;
	}
}
