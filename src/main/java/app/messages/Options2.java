/*
 * Immutable message with seven fields, numbered 1 to 7 in C() and a(oX): level, size, label,
 * enabled, extra, depth and hidden. The stream constructor fills them tag by tag, and
 * OptionsParser2 (the shared PARSER) calls that constructor. C() and a(oX) use the same rules to
 * skip fields at their default, so the size C() reports matches what a(oX) writes. label is kept
 * either as a String or as oH bytes and switched lazily. equals and hashCode look at the same
 * fields, so equal messages hash alike.
 */
package app.messages;

import java.io.IOException;

public final
class Options2 extends ru_2
	implements ConfigOrBuilder
{
	private static final Options2 defaultInstance = new Options2();
	static final sA PARSER = new OptionsParser2();

	private byte initState = -1;

	int level;
	/* Holds either a String or its oH bytes. */
	volatile Object label;
	boolean hidden;
	int depth;
	/**
	 * Null means absent: hasExtra() tests for null, and getExtra() returns
	 * Toggle.getDefaultInstance() instead.
	 */
	Toggle extra;
	boolean enabled;
	int size;

	/**
	 * Only level and label are set here, label to the empty String. The builder constructor does
	 * not run this one.
	 */
	private Options2
		() {
			level  = 0
			;
			label  = "";
	}

	private Options2
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) 
		throws rZ
	{
		this
			();
			// getClass() throws a NullPointerException for a null extensionRegistry before any
			// reading starts.
			extensionRegistry.getClass();
			final ti unknownFields;
			unknownFields = th.a();
		try {
	_loop:
			while( true ) {
			final int tag;
			tag = inputStream.b();
			// Each tag matches the field number that C() and a(oX) use for the same field: 8 for
			// level (1), 16 for size (2), 26 for label (3), 32 for enabled (4), 42 for extra (5),
			// 48 for depth (6) and 56 for hidden (7). A repeated scalar tag overwrites the earlier
			// value.
			switch( tag ) {
			case 0:
				break _loop;
			case 8:
				level  = inputStream.o
						(
						);
				continue;
			case 16:
				size = inputStream.n
						(
						);
				continue;
			case 26:
				label = inputStream.l
						(
						);
				continue;
			case 32:
				enabled = inputStream.j
						(
						);
				continue;
			// When extra already holds a value, the newly parsed Toggle is merged into a builder
			// made from it, and the merged result replaces both, so repeated occurrences combine.
			// The first occurrence is stored as parsed.
			case 42: {
				final Toggle previous;
				previous = extra;
				final FlagBuilder extraBuilder;
				if
				( previous != null ) {
				extraBuilder = previous.toBuilder
									(
									);
				}
				else {
				extraBuilder = null;
				}
				final Toggle parsed;
				parsed = (Toggle) inputStream.a
					( Toggle.parser
						(
						)
					 ,extensionRegistry
					);
				extra = parsed;
				if
				( extraBuilder != null ) {
			extraBuilder.mergeFrom
				( parsed
				);
				extra = extraBuilder.buildPartial
					(
					);
				}
				continue;
			}
			case 48:
				depth = inputStream.n
						(
						);
				continue;
			case 56:
				hidden = inputStream.j
						(
						);
				continue;
			default:
		if(	 a
				( inputStream
				 ,unknownFields
				 ,extensionRegistry
				 ,tag
				)
			) {
			continue;
			}
				break _loop;
			}
			}
		}
		catch( final rZ ex ) {
			throw ex.a
				( this
				);
		}
		catch( final IOException ex ) {
			throw
		new rZ
				( ex
				).a
					( this
					);
		}
		finally {
			// This runs whether parsing succeeded or threw, so e and the V() call are settled
			// before an exception leaves the constructor.
			this.e = unknownFields.a();
			V
				(
				);
		}
	}

	Options2
		(
		  final oT     inputStream
		 ,final rm     extensionRegistry
		 ,final byte   marker
		) 
		throws rZ
	{
		this
			( inputStream
			 ,extensionRegistry
			);
	}

	private Options2
		(
		  final rw builder
		) {
		super
			( builder
			);
	}

	Options2
		(
		  final rw     builder
		 ,final byte   marker
		) {
		this
			( builder
			);
	}

	public static
		ConfigBuilder4
		newBuilder
		(
		  final Options2  value
		) {
			return
		defaultInstance
			.toBuilder
				(
				)
			.mergeFrom
				( value
				);

	}

	public static Options2 getDefaultInstance   () { return defaultInstance; }
	public static
	sA parser  () { return PARSER; }

	static boolean useFieldBuilders() { return false; }

 /**
  * The byte form is computed once from a String and stored back into label, so later calls skip
  * the conversion.
  */
 private oH getLabelBytes() {
	final Object ref;
	ref = label;
	if( ref instanceof java.lang.String ) {
		final oH bytes;
			bytes = oH.a
				( (String) ref
				);
		label  = bytes;
		return bytes;
	}
	else {
		return
	(oH) ref;
	}
}

	@java.lang.Override
	public final boolean
		B
		(
		) {
			final byte isInitialized;
			isInitialized = initState;
			if( isInitialized == 1 ) {
			return true;
			}
			if( isInitialized == 0 ) {
			return false;
			}
			initState =	 1;
			return true        ;
	}

	@java.lang.Override
	public final int
		C
		(
		) {
			int total;
			total = a;
			if( total != -1 ) {
			return total;
			}
			// Fields are counted in field-number order, matching the write order in a(oX). Each
			// field is counted only when it differs from its default: level against
			// Kind.REFERENCE.a(), size and depth against 0, label by getLabelBytes().c(), the
			// booleans only when true, and extra only when it is non-null.
			total = 0;
			if
			( level != Kind.REFERENCE.a() ) {
			total += oX.h
								( 1
								 ,level
								);
			}
			if
			( size != 0 ) {
			total += oX.f
								( 2
								 ,size
								);
			}
			// getLabelBytes() also converts the field to bytes, so label holds the oH form after
			// this check.
			if
			( !getLabelBytes
				(
				).c
				(
				)) {
			total += ru_2.a
								( 3
								 ,label
								);
			}
			if
			( enabled ) {
			total += oX.b
								( 4
								 ,true
								);
			}
			if
			( extra != null ) {
			total += oX.c
								( 5
								 ,getExtra
									(
									)
								);
			}
			if
			( depth != 0 ) {
			total += oX.f
								( 6
								 ,depth
								);
			}
			if
			( hidden ) {
			total += oX.b
								( 7
								 ,true
								);
			}
			total += e.C
							(
							);
			a = total;
			return total;
	}

	@java.lang.Override
	public final sA G() { return PARSER; }

	@java.lang.Override
	public final
	sp
	H
			(
			) {
			return defaultInstance.toBuilder
				(
				);
	}

	@java.lang.Override
	public final
	sr
	I
			(
			) {
			return toBuilder
				(
				);
	}

	@java.lang.Override
	public final sq J() { return defaultInstance; }
	@java.lang.Override
	public final
		so
		K
			(
			) {
			return defaultInstance;
	}

	@java.lang.Override
	protected
	final
	sp
		a
		(
		  final ry parent
		) {
			return new ConfigBuilder4
					( parent
					 ,(byte) 0
					);
	}

	@java.lang.Override
	public final th
		a
		(
		) {
			return e;
	}

	@java.lang.Override
	public final void
		a
		(
		  final oX output
		) 
		throws oZ
	{
			// The write order and skip conditions mirror C(), so the byte count C() caches fits
			// what is written here. e is written last.
			if
			( level != Kind.REFERENCE.a() ) {
			output
				.b
					( 1	  ,level
									);
			}
			if
			( size != 0 ) {
			output
				.c
					( 2	  ,size
									);
			}
			if( !getLabelBytes
				(
				).c
				(
				)) {
				ru_2.a
					( output
					 ,3	  ,label
					);
			}
			if
			( enabled ) {
			output
				.a
					( 4	  ,true
									);
			}
			if
			( extra != null ) {
			output
				.a
					( 5	  ,getExtra
							(
							)
				);
			}
			if
			( depth != 0 ) {
			output
				.c
					( 6	  ,depth
									);
			}
			if
			( hidden ) {
			output
				.a
					( 7	  ,true
									);
			}
			e.a
				( output
				);

	}

	@java.lang.Override
	protected final rD
		b		(
		) {
			return MessageDescriptors
				.options2AccessorTable
				.a
					( Options2.class
					 ,ConfigBuilder4.class
					);
	}

	public final int getLevel() { return level; }

	public final int getSize() { return size; }

	/**
	 * The reverse of getLabelBytes(): the bytes are decoded once through d() and cached back as a
	 * String.
	 */
	public final String getLabel() {
	final Object ref;
	ref = label;
	if( ref instanceof java.lang.String ) {
		return (String) ref;
	}
	final String s;
	s = ( (oH) ref ).d
				(
				);
	label  = s;
	return s;
	}

	public final boolean isEnabled() { return enabled; }

	public final boolean hasExtra() { return extra != null; }

	public final Toggle getExtra() { final Toggle value = extra; return ( value == null ) ? Toggle.getDefaultInstance() : value; }

	public final int getDepth() { return depth; }

	public final boolean isHidden() { return hidden; }

	public final ConfigBuilder4 toBuilder() { return ( this == defaultInstance ) ? new ConfigBuilder4((byte)0) : new ConfigBuilder4((byte)0).mergeFrom( this ); }

	@java.lang.Override
	public final boolean
		equals
		(
		  final Object obj
		) {
			if
			( obj ==	 this ) {
			return true		  ;
			}
			if
			( !( obj instanceof Options2 ) ) {
			return super
				.equals
					( obj
				       );
			}
			final Options2 other = (Options2) obj;
			if
			( level != other.level ) {
			return false;
			}
			if
			( size != other.size ) {
			return false;
			}
			if
			( !getLabel().equals( other.getLabel() ) ) {
			return false;
			}
			if
			( enabled != other.enabled ) {
			return false;
			}
			// An absent extra and a present one never match, and two extras are compared only when
			// both are present.
			if
			( hasExtra() != other.hasExtra() ) {
			return false;
			}
			if
			( hasExtra() && !getExtra().equals( other.getExtra() ) ) {
			return false;
			}
			if
			( depth != other.depth ) {
			return false;
			}
			if
			( hidden != other.hidden ) {
			return false;
			}
			if
			( !e.equals( other.e ) ) {
			return false;
			}
			return true;
	}

	@java.lang.Override
	public final int
		hashCode
		(
		) {
			// Each field contributes its number times 37, then its value times 53. extra is
			// included only when present, which keeps the hash in line with equals. Starting from
			// 41, the descriptor step gives 19 * 41 = 779 plus the descriptor hash. A total of 0
			// is recomputed on every call, since 0 in b means not cached.
			if ( b != 0 ) return b;
			int hash = 41;
			hash = ( 19 * hash ) + MessageDescriptors.options2Descriptor.hashCode();
			hash = ( 37 * hash ) + 1										  ;
			hash = ( 53 * hash ) + level;
			hash = ( 37 * hash ) + 2										  ;
			hash = ( 53 * hash ) + size;
			hash = ( 37 * hash ) + 3										  ;
			hash = ( 53 * hash ) + getLabel
				(
				).hashCode();
			hash = ( 37 * hash ) + 4										  ;
			hash = ( 53 * hash ) + rT.a
								( enabled
								);
		if(	hasExtra() ) {
			hash = ( 37 * hash ) + 5										  ;
			hash = ( 53 * hash ) + getExtra
				(
				).hashCode();
		}
			hash = ( 37 * hash ) + 6										  ;
			hash = ( 53 * hash ) + depth;
			hash = ( 37 * hash ) + 7										  ;
			hash = ( 53 * hash ) + rT.a
								( hidden
								);
			hash = ( 29 * hash ) + e.hashCode();
			b = hash;
			return hash;
	}

}
