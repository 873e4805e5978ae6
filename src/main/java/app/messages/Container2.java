/*
 * Immutable message with two optional sub-messages, header (field 1) and metadata (field 2), and a
 * list items of Request2 messages (field 3). The parsing constructor fills these tag by tag, and C
 * and a(oX) size and write them in the same order. A null header or metadata means absent, and the
 * getters then return that type's default instance instead of null. equals and hashCode take
 * header and metadata into account only when they are present, and hashCode also takes items only
 * when the list is nonempty.
 */
package app.messages;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Container2 extends ru_2
	implements ConfigOrBuilder
{
	Options2 header;
	Envelope2 metadata;

	/**
	 * After parsing, items is either Collections.emptyList() or an unmodifiable wrapper, so
	 * callers can't change it.
	 */
	List items;
	private byte memoizedIsInitialized;
	private Container2(rw builder)
	{
		super(builder);
		this.memoizedIsInitialized = -1;
	}

	// Package-level entry points for the builder and the parser
	Container2(rw builder, byte unused)
	{
		this(builder);
	}

	private Container2()
	{
		this.memoizedIsInitialized = -1;
		this.items = Collections.emptyList();
	}

	private Container2(oT input, rm extensionRegistry)
		throws rZ
	{
		this();
		extensionRegistry.getClass();
		ti unknownFields = th.a();
		// Set on the first item, so the shared empty list is swapped for an ArrayList exactly
		// once. Only a list created this way is wrapped at the end.
		boolean mutableBitField0 = false;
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
						ConfigBuilder4 subBuilder = null;
						// When a header was already read, the new one is merged onto a builder
						// copy of the old one. Repeated occurrences of field 1 therefore combine
						// instead of replacing each other.
						if(header != null){subBuilder = header.toBuilder();}
						header = (Options2)input.a(Options2.parser(), extensionRegistry);
						if(subBuilder != null)
						{
							subBuilder.mergeFrom(header);
							header = subBuilder.buildPartial();
						}
						break;
					}
					case 18:
					{
						EnvelopeBuilder2 subBuilder =
							 null;
						// Same merge-on-repeat handling as header, for field 2.
						if(metadata != null)
						{
							subBuilder = metadata.toBuilder();
						}
						metadata =
							 (Envelope2)input.a(
								 Envelope2.getParser(),
								 extensionRegistry);
						if(subBuilder != null)
						{
							subBuilder.mergeFrom(metadata);
							metadata = subBuilder.buildPartial();
						}
						break;
					}
					case 26:
					{
						if(!(mutableBitField0))
						{
							items = new ArrayList();
							mutableBitField0 |= true;
						}
						items.add(
							input.a(Request2.parser(), extensionRegistry));
						break;
					}
					default:
					{
						// Unrecognised tags go to a(...), and a false result stops parsing.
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
		{
			// Done in finally so items is unmodifiable even when parsing fails partway through.
			if(mutableBitField0)
			{
				items = Collections.unmodifiableList(items);
			}
			e = unknownFields.a();V();
		}
	}

	Container2(oT input, rm extensionRegistry, byte unused)
		throws rZ
	{
		this(input, extensionRegistry);
	}

	@Override
	public final boolean B()
	{
		byte isInitialized = memoizedIsInitialized;
		// Only -1 or 1 are ever stored here, so the result is always true.
		if(isInitialized == 1)return true;
		if(isInitialized == 0)return false;
		memoizedIsInitialized = (byte)1;
		return true;
	}

	@Override
	public final int C()
	{
		// Cached in a, with -1 meaning not yet computed.
		int size = a;
		if(size != -1)return size;
		size = 0;
		if(header != null)
		{
			size += oX.c(1, getHeader());
		}
		if(metadata != null)
		{
			size += oX.c(2, getMetadata());
		}
		// Each item adds its own field-3 size, so an empty list adds nothing.
		for(int i = 0; i < items.size(); i++)
		{
			size += oX.c(3, (sq)items.get(i));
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
		if(!(obj instanceof Container2))
		{
			return super.equals(obj);
		}
		Container2 other = (Container2)obj;
		// Presence is compared first, so a message whose header equals Options2's default still
		// differs from one with no header at all.
		if(hasHeader() != other.hasHeader())return false;
		if(hasHeader())
		{
			if(!getHeader().equals(other.getHeader()))return false;
		}
		if(hasMetadata() != other.hasMetadata())return false;
		if(hasMetadata())
		{
			if(!getMetadata().equals(other.getMetadata()))return false;
		}
		if(!items.equals(other.items))return false;
		if(!e.equals(other.e))return false;
		return true;
	}

	@Override
	public final int hashCode()
	{
		// Example with only items set: h = descriptor hash + 779, then h = 37h + 3, h = 53h +
		// items.hashCode(), h = 29h + e.hashCode(). A result of 0 is never cached.
		if(b != 0)return b;
		int hash = MessageDescriptors.containerDescriptor.hashCode() + 779;
		if(hasHeader())
		{
			hash = 37 * hash + 1;
			hash = 53 * hash + getHeader().hashCode();
		}
		if(hasMetadata())
		{
			hash = 37 * hash + 2;
			hash = 53 * hash + getMetadata().hashCode();
		}
		if(items.size() > 0)
		{
			hash = 37 * hash + 3;
			hash = 53 * hash + items.hashCode();
		}
		hash = 29 * hash + e.hashCode();
		return b = hash;
	}

	public final ResponseBuilder toBuilder()
	{
		// The default instance gets a fresh builder without a merge.
		return (this == DEFAULT_INSTANCE ? new ResponseBuilder((byte)0) : new ResponseBuilder((byte)0).mergeFrom(this));
	}

	@Override
	protected final sp a(ry parent)
	{
		ResponseBuilder builder = new ResponseBuilder(parent, (byte)0);
		return builder;
	}

	public final boolean hasHeader()
	{
		return header != null;
	}

	public final Options2 getHeader()
	{
		// Returns the default instance rather than null when the header is absent.
		return (header == null ? Options2.getDefaultInstance() : header);
	}

	@Override
	protected final rD b()
	{
		return MessageDescriptors.containerAccessorTable.a(Container2.class, ResponseBuilder.class);
	}

	final public static sA getParser()
	{
		return PARSER;
	}

	static final sA PARSER = new ContainerParser();
	public final boolean hasMetadata()
	{
		return metadata != null;
	}

	public final Envelope2 getMetadata()
	{
		return (metadata == null ? Envelope2.getDefaultInstance() : metadata);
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

	public static ResponseBuilder newBuilder(Container2 prototype)
	{
		return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	}

	@Override
	public final th a()
	{
		return e;
	}

	final private static Container2 DEFAULT_INSTANCE = new Container2();
	final public static Container2 getDefaultInstance()
	{
		return DEFAULT_INSTANCE;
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
	public final void a(oX output)
		throws oZ
	{
		// Same field order and presence tests as C, so the output length matches the cached size.
		if(header != null)
		{
			output.a(1, getHeader());
		}
		if(metadata != null)
		{
			output.a(2, getMetadata());
		}
		for(int i = 0; i < items.size(); i++)
		{
			output.a(3, (sq)items.get(i));
		}
		e.a(output);
	}
}
