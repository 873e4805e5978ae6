/*
 * Builds Mode messages. Its layout matches the other builders here. Private helpers wrap the
 * superclass merge, set and add calls and cast the result back to ModeBuilder. The public
 * overrides a, b, c and d route to those helpers, or to mergeFromStream and mergeFromMessage.
 * Because Mode has no declared fields, mergeFrom only folds in the other message's e value.
 * buildPartial() hands this builder to Mode's package-private constructor. build() adds a B()
 * check on the result and throws through c(result) when the check fails.
 */
package app.messages;

public final
class ModeBuilder extends rw
	implements ConfigOrBuilder
{


	private ModeBuilder
		() {
			super
				(
				);
			Mode.useFieldBuilders
				(
				);
	}

	/**
	 * The byte argument is ignored; it separates this package-private overload from the private
	 * constructor it calls.
	 */
	ModeBuilder
		(
		  final byte   marker
		) {
		this
			();
	}

	private ModeBuilder
		(
		  final ry parent
		) {
		super
			( parent
			);
			Mode.useFieldBuilders
				(
				);
	}

	ModeBuilder
		(
		  final ry     parent
		 ,final byte   marker
		) {
		this
			( parent
			);
	}

	/**
	 * Parses a Mode through Mode.PARSER and merges it. On an rZ, the Mode cast from ex.a() is
	 * merged in the finally block before ex.b() is thrown. Every other Throwable passes through
	 * rethrow unchanged.
	 */
	private ModeBuilder
		mergeFromStream
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
		try {
			Mode parsed;
			parsed =	 null;
		try {
			parsed =	 (Mode) Mode.PARSER.a
					( inputStream
					 ,extensionRegistry
					);
		}
		catch( final rZ ex ) {
			parsed =	 (Mode) ex.a();
			throw ex.b();
		}
		finally {
		if( parsed != null ) {
			mergeFrom
				( parsed
				);
			}
		}
			return this;
		}
		catch( final Throwable t ) {
			throw rethrow
				( t
				);
		}
	}

	/**
	 * Mode instances use the typed mergeFrom, and any other message type goes to super.a. The
	 * builder is returned for chaining in both cases.
	 */
	private ModeBuilder
		mergeFromMessage
		(
		  final so  message
		) {
			if
			( message instanceof Mode ) {
				return mergeFrom
					( (Mode) message
					);
			}
			super
				.a
					( message
					);
			return this;
	}

	private ModeBuilder
		setFieldInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(ModeBuilder) super
			.b
				( field
				 ,value
				);
	}

	private ModeBuilder
		addRepeatedInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(ModeBuilder) super
			.a
				( field
				 ,value
				);
	}

	private ModeBuilder
		setUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(ModeBuilder) super
			.b
				( unknownFields
				);
	}

	private ModeBuilder
		mergeUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(ModeBuilder) super
			.a
				( unknownFields
				);
	}

	/**
	 * Same as buildPartial(), plus a B() check: when result.B() is false, the exception built by
	 * c(result) is thrown.
	 */
	private Mode
		build
		(
		) {
			Mode result;
			result = buildPartial
				(
				);
			if
			( !result.B
				(
				)
			) {
				throw c
					( result
					);
			}
			return result;
	}

	@java.lang.Override
	public final boolean
		B
		(
		) {
			return true;
	}

	@java.lang.Override
	public final sq
		J
			(
			) {
			return
		Mode.getDefaultInstance
			(
			);
	}

	@java.lang.Override
	public final
		so
		K
			(
			) {
			return
		Mode.getDefaultInstance
			(
			);
	}

	/**
	 * The identity test against the default instance skips all work for an empty source. Otherwise
	 * value.e is merged and q() is called.
	 */
	public final ModeBuilder
		mergeFrom
		(
		  final Mode value
		) {
			if
			( value == Mode.getDefaultInstance() ) {
			return this;
			}
			mergeUnknownFieldsInternal
				( value.e
				);
			q
				(
				);
			return this;
	}

	@java.lang.Override
	public final oz
		a
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
			return mergeFromStream
				( inputStream
				 ,extensionRegistry
				);
	}

	@java.lang.Override
	public final oz
		a
		(
		  final so  message
		) {
			return mergeFromMessage
				( message
				);
	}

	@java.lang.Override
	public final rw
		a
		(
		  final qT field
		 ,final Object value
		) {
			return addRepeatedInternal
				( field
				 ,value
				);
	}

	@java.lang.Override
	public final rw
		a
		(
		  final th unknownFields
		) {
			return mergeUnknownFieldsInternal
				( unknownFields
				);
	}

	@java.lang.Override
	public final qJ
		a_
		(
		) {
			return MessageDescriptors.modeDescriptor;
	}

	@java.lang.Override
	protected final rD
		b
		(
		) {
			return MessageDescriptors
				.modeAccessorTable
				.a
					( Mode.class
					 ,ModeBuilder.class
					);
	}

	@java.lang.Override
	public final rw
		b
		(
		  final qT field
		 ,final Object value
		) {
			return setFieldInternal
				( field
				 ,value
				);
	}

	@java.lang.Override
	public final rw
		b
		(
		  final th unknownFields
		) {
			return setUnknownFieldsInternal
				( unknownFields
				);
	}

	@java.lang.Override
	public final sp
		b
		(
		  final so  message
		) {
			return mergeFromMessage
				( message
				);
	}

	@java.lang.Override
	public final sr
		b
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
			return mergeFromStream
				( inputStream
				 ,extensionRegistry
				);
	}

	@java.lang.Override
	public final oC
		c
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
			return mergeFromStream
				( inputStream
				 ,extensionRegistry
				);
	}

	@java.lang.Override
	public final oz
		c
		(
		  final th unknownFields
		) {
			return mergeUnknownFieldsInternal
				( unknownFields
				);
	}

	@java.lang.Override
	public final sp
		c
		(
		  final qT field
		 ,final Object value
		) {
			return addRepeatedInternal
				( field
				 ,value
				);
	}

	/**
	 * clone(), d_() and j() all return super.c_() cast to ModeBuilder.
	 */
	@java.lang.Override
	public final Object
		clone
		(
		) {
			return
		(ModeBuilder) super
			.c_
				(
				);
	}

	/**
	 * Mode's (rw, byte) constructor takes its content from this builder. n() is called after
	 * construction and before the message is returned.
	 */
	public final Mode
		buildPartial
		(
		) {
			Mode result;
			result = new Mode
					( this
					 ,(byte) 0
					);
			n
				(
				);
			return result;
	}

	@java.lang.Override
	public final sp
		d
		(
		  final qT field
		 ,final Object value
		) {
			return setFieldInternal
				( field
				 ,value
				);
	}

	@java.lang.Override
	public final sp
		d
		(
		  final th unknownFields
		) {
			return setUnknownFieldsInternal
				( unknownFields
				);
	}

	@java.lang.Override
	public final oz
		d_
		(
		) {
			return
		(ModeBuilder) super
			.c_
				(
				);
	}

	/**
	 * g() returns the unchecked buildPartial() result, while h() and i() use the checked build().
	 */
	@java.lang.Override
	public final so
		g
		(
		) {
			return buildPartial
				(
				);
	}

	@java.lang.Override
	public final so
		h
		(
		) {
			return build
				(
				);
	}

	@java.lang.Override
	public final sq
		i
		(
		) {
			return build
				(
				);
	}

	@java.lang.Override
	public final oC
		j
		(
		) {
			return
		(ModeBuilder) super
			.c_
				(
				);
	}

	/* Rethrows a checked exception without declaring it. */
 	private
	static
	<
		T extends Throwable
	>
	RuntimeException
		rethrow
		(
		  final Throwable t
		)
		throws T
	{
		// T is erased, so this throws t as it is. The declared return type only lets callers write
		// throw rethrow(t).
		throw
	( (T) t );
	}

}
