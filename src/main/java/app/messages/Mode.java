/*
 * Immutable message with no declared fields: its whole content is the inherited e value, which the
 * stream constructor fills from tags it does not match. A static defaultInstance and a shared
 * PARSER (a ModeParser) are created when the class loads. ModeParser calls the stream constructor,
 * and ModeBuilder.buildPartial calls the builder constructor. Serialized size and hash code are
 * computed on first use and cached in the inherited fields a and b.
 */
package app.messages;

import java.io.IOException;

public final
class Mode extends ru_2
	implements ConfigOrBuilder
{
	private static final Mode defaultInstance = new Mode();
	static final sA PARSER = new ModeParser();

	private byte initState = -1;

	private Mode
		() {}

	private Mode
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) 
		throws rZ
	{
		this
			();
			// Calling getClass() makes a null extensionRegistry fail at once with a
			// NullPointerException, before any input is read.
			extensionRegistry.getClass();
			final ti unknownFields;
			unknownFields = th.a();
		try {
	// A tag of 0 ends the loop. Every other tag is offered to a(...), and reading stops as soon as
	// that call returns false.
	_loop:
			while( true ) {
			final int tag;
			tag = inputStream.b();
			switch( tag ) {
			case 0:
				break _loop;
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
			// Both failure paths throw the result of calling a(this) on an rZ; an IOException is
			// first wrapped in a new rZ.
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
			// The finally block runs on success and on failure, so e is set from unknownFields and
			// V() is called before any exception leaves the constructor.
			this.e = unknownFields.a();
			V
				(
				);
		}
	}

	/**
	 * The byte argument is ignored; this overload exists so ModeParser can reach the private
	 * stream constructor.
	 */
	Mode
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

	private Mode
		(
		  final rw builder
		) {
		super
			( builder
			);
	}

	Mode
		(
		  final rw     builder
		 ,final byte   marker
		) {
		this
			( builder
			);
	}

	public static
		ModeBuilder
		newBuilder
		(
		  final Mode  value
		) {
			// Starts from an empty builder obtained from defaultInstance and merges value into it.
			// Passing defaultInstance itself leaves the builder empty, because mergeFrom returns
			// early for it.
			return
		defaultInstance
			.toBuilder
				(
				)
			.mergeFrom
				( value
				);

	}

	public static Mode getDefaultInstance   () { return defaultInstance; }
	public static
	sA parser  () { return PARSER; }

	static boolean useFieldBuilders() { return false; }

	@java.lang.Override
	public final boolean
		B
		(
		) {
			// initState caches the answer: -1 means not yet checked, 1 means true and 0 means
			// false. The first call stores 1 and returns true.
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
			// a caches the size, with -1 meaning not yet computed. With no declared fields, the
			// size is e.C() alone.
			int size;
			size = a;
			if( size != -1 ) {
			return size;
			}
			size = e.C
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
			return new ModeBuilder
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
			e.a
				( output
				);

	}

	@java.lang.Override
	protected final rD
		b		(
		) {
			return MessageDescriptors
				.modeAccessorTable
				.a
					( Mode.class
					 ,ModeBuilder.class
					);
	}


	/**
	 * The default instance gets a fresh builder directly; any other instance is merged into a new
	 * builder.
	 */
	public final ModeBuilder toBuilder() { return ( this == defaultInstance ) ? new ModeBuilder((byte)0) : new ModeBuilder((byte)0).mergeFrom( this ); }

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
			( !( obj instanceof Mode ) ) {
			return super
				.equals
					( obj
				       );
			}
			if
			( !e.equals( ( (Mode) obj ).e ) ) {
			return false;
			}
			return true;
	}

	@java.lang.Override
	public final int
		hashCode
		(
		) {
			// b caches the hash, with 0 meaning not yet computed, so a hash that works out to 0 is
			// recomputed on every call. From 41, the descriptor hash enters as 19 * 41 = 779 plus
			// its value, then e is mixed in with factor 29.
			if ( b != 0 ) return b;
			int hash = 41;
			hash = ( 19 * hash ) + MessageDescriptors.modeDescriptor.hashCode();
			hash = ( 29 * hash ) + e.hashCode();
			b = hash;
			return hash;
	}

}
