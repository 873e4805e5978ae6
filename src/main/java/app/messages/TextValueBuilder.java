/*
 * Mutable builder for TextValue whose value holds a String, or whatever object it copied from a
 * message. buildPartial hands that object unchanged to a new TextValue, and build adds the B()
 * check afterwards. Values arrive through mergeFrom from a message, from a parsed stream, or
 * through the inherited field setters. Most of the short-named overrides only forward to the named
 * private helpers.
 */
package app.messages;

public final class TextValueBuilder extends rw
	implements ConfigOrBuilder
{
	/**
	 * Starts as the empty String, like TextValue's default.
	 */
	private Object value = "";
	private TextValueBuilder()
	{
		super();
	}

	// Package-level entry points for the message class
	TextValueBuilder(byte unused)
	{
		this();
	}

	private TextValueBuilder(ry parent)
	{
		super(parent);
	}

	TextValueBuilder(ry parent, byte unused)
	{
		this(parent);
	}

	private TextValueBuilder mergeFrom(oT input, rm extensionRegistry)
	{
		// Parses a whole TextValue, recovers the partial message from an rZ, and merges whatever
		// was read in finally. Any throwable then leaves through rethrow.
		try
		{
			TextValue parsedMessage = null;
			try
			{
				final TextValue tmp = (TextValue)TextValue.PARSER.a(input,extensionRegistry);parsedMessage = tmp;
			}
			catch(rZ e)
			{
				parsedMessage = (TextValue)e.a();
				throw e.b();
			}
			finally
		{if(parsedMessage != null)
			{
				mergeFrom((TextValue)parsedMessage);
			}
		}
		return this;

		}catch(Throwable failure){throw rethrow(failure);}
	}

	private TextValueBuilder mergeFrom(so other)
	{
		// Messages of any other type go to the inherited a(so).
		if(other instanceof TextValue)
		{
			return mergeFrom((TextValue)other);
		}
		else
		{
			super.a(other);
			return this;
		}
	}

	private TextValueBuilder addRepeatedField(qT field, Object value)
	{
		return (TextValueBuilder)super.b(field, value);
	}

	private TextValueBuilder setField(qT field, Object value)
	{
		return (TextValueBuilder)super.a(field, value);
	}

	private TextValueBuilder setUnknownFields(th unknownFields)
	{
		return (TextValueBuilder)super.b(unknownFields);
	}

	private TextValueBuilder mergeUnknownFields(th unknownFields)
	{
		return (TextValueBuilder)super.a(unknownFields);
	}

	private TextValue build()
	{
		TextValue result = buildPartial();
		// TextValue.B() is true in every case, so c(result) is not reached.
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
		return TextValue.getDefaultInstance();
	}

	@Override
	public final so K()
	{
		return TextValue.getDefaultInstance();
	}

	public final TextValueBuilder mergeFrom(TextValue other)
	{
		// Merging the default instance changes nothing.
		if(other == TextValue.getDefaultInstance())return this;
		// Empty text in other leaves the builder's value as it is. getValue has just put
		// other.value into String form, and the next line copies that object.
		if(!other.getValue().isEmpty())
		{
			value = other.value;
			q();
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
		return MessageDescriptors.textValueDescriptor;
	}

	@Override
	protected final rD b()
	{
		return MessageDescriptors.textValueAccessorTable.a(TextValue.class, TextValueBuilder.class);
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
		TextValueBuilder builder = mergeFrom(input, extensionRegistry);
		return builder;
	}

	@Override
	public final oC c(oT input, rm extensionRegistry)
	{
		TextValueBuilder builder = mergeFrom(input, extensionRegistry);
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
		TextValueBuilder defaultInstance = (TextValueBuilder)super.c_();
		return defaultInstance;
	}

	public final TextValue buildPartial()
	{
		TextValue result = new TextValue(this, (byte)0);
		// The new message gets the builder's value object itself, whichever form it is in.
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
		// d_, j and clone all return the same c_() copy.
		TextValueBuilder defaultInstance = (TextValueBuilder)super.c_();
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
		TextValueBuilder defaultInstance = (TextValueBuilder)super.c_();
		return defaultInstance;
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable>RuntimeException rethrow(Throwable exception)
		throws T
	{
		// The erased cast throws the original throwable unchanged, whether it is checked or not.
		throw((T)exception);
	}
}
