/*
 * Immutable message with one text field, number 1, stored in value. getValue produces the String
 * form and getBytes the oH form, and each writes its result back, so the stored form follows
 * whichever accessor ran last. C and a(oX) use the oH form to decide whether field 1 is written.
 * equals and hashCode compare the String form instead.
 */
package app.messages;

import java.io.IOException;

public final class TextValue extends ru_2
	implements ConfigOrBuilder
{
	// Holds either a String or an oH; each accessor caches the form it converts to
	volatile Object value;
	private byte memoizedIsInitialized;
	private TextValue(rw builder)
	{
		super(builder);
		this.memoizedIsInitialized = -1;
	}

	// Package-level entry points for the builder and the parser
	TextValue(rw builder, byte unused)
	{
		this(builder);
	}

	private TextValue()
	{
		this.memoizedIsInitialized = -1;
		// Starts in the String form, holding the empty String.
		this.value = "";
	}

	private TextValue(oT input, rm extensionRegistry)
		throws rZ
	{
		this();
		extensionRegistry.getClass();
		ti unknownFields = th.a();
		boolean done = false;
		try
		{
			do
			{
				int tag;
				tag = input.b();
				switch(tag)
				{
					case 0:
					{done = true;break;}
					case 10:
					{
						// Stores whatever input.l() returns; the accessors convert it to the other
						// form when asked.
						value = input.l();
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
			throw e.a(this);
		}
		catch(IOException e)
		{
			throw new rZ(e).a(this);
		}
		finally
		{e = unknownFields.a();V();}
	}

	TextValue(oT input, rm extensionRegistry, byte unused)
		throws rZ
	{
		this(input, extensionRegistry);
	}

	private oH getBytes()
	{
		Object ref = value;
		// The conversion takes no lock. Concurrent callers may each convert and overwrite value,
		// but because value is volatile a reader always sees a complete object.
		if(ref instanceof String)
		{
			oH b = (oH)oH.a((String)ref);
			value = b;
			return b;
		}
		else
		{
			return (oH)ref;
		}
	}

	@Override
	public final boolean B()
	{
		byte isInitialized = memoizedIsInitialized;
		if(isInitialized == 1)return true;
		if(isInitialized == 0)return false;
		memoizedIsInitialized = (byte)1;
		return true;
	}

	@Override
	public final int C()
	{
		int size = a;
		if(size != -1)return size;
		size = 0;
		// Calling getBytes switches value to its oH form, which ru_2.a then receives.
		if(!getBytes().c())
		{
			size += ru_2.a(1, value);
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
		if(!(obj instanceof TextValue))
		{
			return super.equals(obj);
		}
		TextValue other = (TextValue)obj;
		// Compares String forms, which leaves both messages' values converted to String.
		if(!getValue().equals(other.getValue()))return false;
		if(!e.equals(other.e))return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		if(b != 0)return b;
		int hash = MessageDescriptors.textValueDescriptor.hashCode() + 779;
		hash = 37 * hash + 1;
		hash = 53 * hash + getValue().hashCode();
		hash = 29 * hash + e.hashCode();
		return b = hash;
	}

	public static TextValueBuilder newBuilder(TextValue prototype)
	{
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	public final TextValueBuilder toBuilder()
	{
		return (this == DEFAULT_INSTANCE ? new TextValueBuilder((byte)0) : new TextValueBuilder((byte)0).mergeFrom(this));
	}

	@Override
	protected final sp a(ry parent)
	{
		TextValueBuilder builder = new TextValueBuilder(parent, (byte)0);
		return builder;
	}

	public final String getValue()
	{
		Object ref = value;
		if(ref instanceof String)
		{
			return (String)ref;
		}
		// ref is not a String here, so it is taken as an oH and decoded with d().
		String s = ((oH)ref).d();
		value = s;
		return s;
	}

	@Override
	protected final rD b()
	{
		return MessageDescriptors.textValueAccessorTable.a(TextValue.class, TextValueBuilder.class);
	}

	static final sA PARSER = new TextValueParser();
	final public static sA getParser()
	{
		return PARSER;
	}

	final private static TextValue DEFAULT_INSTANCE = new TextValue();
	final public static TextValue getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
	}

	@Override
	final public sA G()
	{
		return PARSER;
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

	@Override
	public final th a()
	{
		return e;
	}

	@Override
	public final void a(oX output)
		throws oZ
	{
		// As in C, getBytes first leaves value in oH form before it is written.
		if(!getBytes().c())
		{
			ru_2.a(output, 1, value);
		}
		e.a(output);
	}
}
