/*
 * Immutable message with one text field, title, numbered 1. The stream constructor fills it from
 * tag 10 and sends every other tag to a(...). title is stored either as a String or as oH bytes
 * and converted lazily in either direction. Size, serialized output, equals and hashCode all go
 * through those conversions. A static defaultInstance and a shared TitleParser are created when
 * the class loads, and TitleBuilder sets title directly when it builds.
 */
package app.messages;

import java.io.IOException;

public final
class Title extends ru_2
	implements ConfigOrBuilder
{
	private static final Title defaultInstance = new Title();
	static final sA PARSER = new TitleParser();

	private byte initState = -1;

	/* Holds either a String or its oH bytes. */
	volatile Object title;

	private Title
		() {
			// Only this constructor sets title. The builder constructor leaves it null until
			// TitleBuilder.buildPartial assigns it.
			title  = "";
	}

	private Title
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) 
		throws rZ
	{
		this
			();
			// getClass() makes a null extensionRegistry fail before any input is consumed.
			extensionRegistry.getClass();
			final ti unknownFields;
			unknownFields = th.a();
		try {
	_loop:
			while( true ) {
			final int tag;
			tag = inputStream.b();
			switch( tag ) {
			case 0:
				break _loop;
			// Tag 10 is the tag for field 1 as written by a(oX). A later tag 10 replaces an
			// earlier value.
			case 10:
				title = inputStream.l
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
			// Runs on both success and failure, so e is set and V() is called even when parsing
			// throws.
			this.e = unknownFields.a();
			V
				(
				);
		}
	}

	Title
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

	private Title
		(
		  final rw builder
		) {
		super
			( builder
			);
	}

	Title
		(
		  final rw     builder
		 ,final byte   marker
		) {
		this
			( builder
			);
	}

	public static
		TitleBuilder
		newBuilder
		(
		  final Title  value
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

	public static Title getDefaultInstance   () { return defaultInstance; }
	public static
	sA parser  () { return PARSER; }

	static boolean useFieldBuilders() { return false; }

 /**
  * Converts a String title to bytes once and stores the bytes back, so size and write calls reuse
  * them.
  */
 private oH getTitleBytes() {
	final Object ref;
	ref = title;
	if( ref instanceof java.lang.String ) {
		final oH bytes;
			bytes = oH.a
				( (String) ref
				);
		title  = bytes;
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
			int size;
			size = a;
			if( size != -1 ) {
			return size;
			}
			// The field is counted only when getTitleBytes().c() is false, and e.C() is always
			// added. The sum is cached in a, where -1 means not yet computed.
			size = ( getTitleBytes
				(
				).c() ? 0	: ru_2.a
							( 1
							 ,title
							) ) + e.C
							(
							);
			a = size;
			return size;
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
			return new TitleBuilder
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
			// The same test as in C() decides whether field 1 is written, so the output length
			// agrees with the cached size.
			if( !getTitleBytes
				(
				).c
				(
				)) {
				ru_2.a
					( output
					 ,1	  ,title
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
				.titleAccessorTable
				.a
					( Title.class
					 ,TitleBuilder.class
					);
	}

	/**
	 * Decodes stored bytes through d() once and caches the String, so later reads return it
	 * directly.
	 */
	public final String getTitle() {
	final Object ref;
	ref = title;
	if( ref instanceof java.lang.String ) {
		return (String) ref;
	}
	final String s;
	s = ( (oH) ref ).d
				(
				);
	title  = s;
	return s;
	}

	public final TitleBuilder toBuilder() { return ( this == defaultInstance ) ? new TitleBuilder((byte)0) : new TitleBuilder((byte)0).mergeFrom( this ); }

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
			( !( obj instanceof Title ) ) {
			return super
				.equals
					( obj
				       );
			}
			final Title other = (Title) obj;
			// Compares decoded text, so a title held as bytes equals the same title held as a
			// String.
			if
			( !getTitle().equals( other.getTitle() ) ) {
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
			// 0 in b means not cached, so a hash that works out to 0 is recomputed each time. 41
			// becomes 19 * 41 = 779 plus the descriptor hash, then field marker 1 and the title's
			// String hash are mixed in, and e last.
			if ( b != 0 ) return b;
			int hash = 41;
			hash = ( 19 * hash ) + MessageDescriptors.titleDescriptor.hashCode();
			hash = ( 37 * hash ) + 1											;
			hash = ( 53 * hash ) + getTitle
				(
				).hashCode();
			hash = ( 29 * hash ) + e.hashCode();
			b = hash;
			return hash;
	}

}
