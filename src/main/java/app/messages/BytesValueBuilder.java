/*
 * Mutable builder that collects a value and turns it into BytesValue instances. Values arrive
 * through mergeFrom from another message, from a parsed input stream, or through the field setters
 * inherited from rw. buildPartial puts value into a new BytesValue, and build does the same and
 * then adds the B() check. Most of the short-named overrides only forward to the named private
 * helpers here.
 */
package app.messages;

public final class BytesValueBuilder extends rw
	implements ConfigOrBuilder
{
	/**
	 * Starts as oH.a, the same value the default BytesValue holds.
	 */
	private oH value = oH.a;
	private BytesValueBuilder()
	{
		super();
	}

	// Package-level entry points for the message class
	BytesValueBuilder(byte unused)
	{
		this();
	}

	private BytesValueBuilder(ry parent)
	{
		super(parent);
	}

	BytesValueBuilder(ry parent, byte unused)
	{
		this(parent);
	}

	/**
	 * @param value The value to set.
	 * @return This builder for chaining.
	 */
	private BytesValueBuilder setValue(oH value)
	{
		// Throws NullPointerException for null before the field changes.
		value.getClass();
		this.value = value;
		q();
		return this;
	}

	private BytesValueBuilder mergeFrom(oT input, rm extensionRegistry)
	{
		// Any throwable, including the one rethrown from e.b(), passes through rethrow and leaves
		// this method without being declared.
		try
		{
			BytesValue parsedMessage = null;
			try
			{
				// Parses a complete BytesValue first and then merges it, instead of writing into
				// this builder field by field.
				final BytesValue tmp = (BytesValue)BytesValue.PARSER.a(input,extensionRegistry);parsedMessage = tmp;
			}
			catch(rZ e)
			{
				// Recovers the message stored in the exception, so the finally block can still
				// merge what was read before the failure.
				parsedMessage = (BytesValue)e.a();
				throw e.b();
			}
			finally
		{if(parsedMessage != null)
			{
				// Runs before any exception leaves, so a failed parse still merges its partial
				// result into this builder.
				mergeFrom((BytesValue)parsedMessage);
			}
		}
		return this;

		}catch(Throwable failure){throw rethrow(failure);}
	}

	private BytesValueBuilder mergeFrom(so other)
	{
		// Messages of any other type go to the inherited a(so).
		if(other instanceof BytesValue)
		{
			return mergeFrom((BytesValue)other);
		}
		else
		{
			super.a(other);
			return this;
		}
	}

	private BytesValueBuilder addRepeatedField(qT field, Object value)
	{
		return (BytesValueBuilder)super.b(field, value);
	}

	private BytesValueBuilder setField(qT field, Object value)
	{
		return (BytesValueBuilder)super.a(field, value);
	}

	private BytesValueBuilder setUnknownFields(th unknownFields)
	{
		return (BytesValueBuilder)super.b(unknownFields);
	}

	private BytesValueBuilder mergeUnknownFields(th unknownFields)
	{
		return (BytesValueBuilder)super.a(unknownFields);
	}

	private BytesValue build()
	{
		BytesValue result = buildPartial();
		// BytesValue.B() is true in every case, so c(result) is not reached for this class.
		if(!result.B())
		{
			throw c(result);
		}
		return result;
	}

	@Override
	public final boolean B()
	{
		return true;
	}

	@Override
	public final sq J()
	{
		return BytesValue.getDefaultInstance();
	}

	@Override
	public final so K()
	{
		return BytesValue.getDefaultInstance();
	}

	public final BytesValueBuilder mergeFrom(BytesValue other)
	{
		// Merging the default instance changes nothing, not even the unknown fields.
		if(other == BytesValue.getDefaultInstance())return this;
		// The test is by identity, so only a value that is not the very object oH.a replaces the
		// builder's current value.
		if(other.getBytes() != oH.a)
		{
			setValue(other.getBytes());
		}
		mergeUnknownFields(other.e);
		q();
		return this;
	}

	@Override
	public final oz a(oT input, rm extensionRegistry)
	{
		return mergeFrom(input, extensionRegistry);
	}

	@Override
	public final oz a(so other)
	{
		return mergeFrom(other);
	}

	@Override
	public final rw a(qT field, Object value)
	{
		return setField(field, value);
	}

	@Override
	public final rw a(th unknownFields)
	{
		return mergeUnknownFields(unknownFields);
	}

	@Override
	public final qJ a_()
	{
		return MessageDescriptors.bytesValueDescriptor;
	}

	@Override
	protected final rD b()
	{
		return MessageDescriptors.bytesValueAccessorTable.a(BytesValue.class, BytesValueBuilder.class);
	}

	@Override
	public final rw b(qT field, Object value)
	{
		return addRepeatedField(field, value);
	}

	@Override
	public final rw b(th unknownFields)
	{
		return setUnknownFields(unknownFields);
	}

	@Override
	public final sp b(so other)
	{
		return mergeFrom(other);
	}

	@Override
	public final sr b(oT input, rm extensionRegistry)
	{
		BytesValueBuilder builder = mergeFrom(input, extensionRegistry);
		return builder;
	}

	@Override
	public final oC c(oT input, rm extensionRegistry)
	{
		BytesValueBuilder builder = mergeFrom(input, extensionRegistry);
		return builder;
	}

	@Override
	public final oz c(th unknownFields)
	{
		return mergeUnknownFields(unknownFields);
	}

	@Override
	public final sp c(qT field, Object value)
	{
		return setField(field, value);
	}

	@Override
	public final Object clone()
	{
		// d_ and j return the same c_() copy as clone does.
		BytesValueBuilder defaultInstance = (BytesValueBuilder)super.c_();
		return defaultInstance;
	}

	public final BytesValue buildPartial()
	{
		BytesValue result = new BytesValue(this, (byte)0);
		// The new message gets the builder's value object itself; nothing here copies it.
		result.value = value;
		n();
		return result;
	}

	@Override
	public final sp d(qT field, Object value)
	{
		return addRepeatedField(field, value);
	}

	@Override
	public final sp d(th unknownFields)
	{
		return setUnknownFields(unknownFields);
	}

	@Override
	public final oz d_()
	{
		BytesValueBuilder defaultInstance = (BytesValueBuilder)super.c_();
		return defaultInstance;
	}

	@Override
	public final so g()
	{
		return buildPartial();
	}

	@Override
	public final so h()
	{
		return build();
	}

	@Override
	public final sq i()
	{
		return build();
	}

	@Override
	public final oC j()
	{
		BytesValueBuilder defaultInstance = (BytesValueBuilder)super.c_();
		return defaultInstance;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable>RuntimeException rethrow(Throwable exception)
		throws T
	{
		// The unchecked cast to T is erased, so the original throwable is thrown unchanged. The
		// RuntimeException return type only lets callers write throw rethrow(...).
		throw((T)exception);
	}
}
