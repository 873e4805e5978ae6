/*
 * Builds EmptyValue messages. EmptyValue has no declared fields here, so a builder carries nothing
 * but what it inherits. Most public overrides of a, b, c and d forward to a private helper, which
 * calls the superclass method of the same shape and casts the result back to ConfigBuilder3 so
 * calls can be chained. Input arrives in three ways: mergeFromStream parses with
 * EmptyValue.PARSER, mergeFromMessage sends EmptyValue instances to mergeFrom and any other
 * message to super.a, and mergeFrom itself merges only the other message's e value. build() runs
 * buildPartial() and then checks the result with B() before handing it out.
 */
package app.messages;

public final
class ConfigBuilder3 extends rw
	implements ConfigOrBuilder
{
	/**
	 * Both constructors call EmptyValue.useFieldBuilders() and drop its result, which is false in
	 * every shown message class.
	 */
	private ConfigBuilder3
		() {
			EmptyValue.useFieldBuilders
				(
				);
	}

	/**
	 * The byte argument is ignored. It only gives this package-private overload a signature
	 * distinct from the private no-arg constructor it forwards to, and callers pass (byte) 0.
	 */
	ConfigBuilder3
		(
		  final byte   marker
		) {
		this
			();
	}

	private ConfigBuilder3
		(
		  final ry parent
		) {
		super
			( parent
			);
			EmptyValue.useFieldBuilders
				(
				);
	}

	ConfigBuilder3
		(
		  final ry     parent
		 ,final byte   marker
		) {
		this
			( parent
			);
	}

	/**
	 * Parses one EmptyValue and merges it in. If the parser throws rZ, the message cast from
	 * ex.a() is still merged in the finally block, and ex.b() is what propagates. The outer catch
	 * sends any Throwable through rethrow, so callers never need to declare a checked exception.
	 */
	private ConfigBuilder3
		mergeFromStream
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
		try {
			EmptyValue parsed;
			parsed =	 null;
		try {
			parsed =	 (EmptyValue) EmptyValue.PARSER.a
					( inputStream
					 ,extensionRegistry
					);
		}
		catch( final rZ ex ) {
			parsed =	 (EmptyValue) ex.a();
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
	 * An EmptyValue takes the typed mergeFrom path. Any other message type falls through to the
	 * superclass merge. This builder is returned either way.
	 */
	private ConfigBuilder3
		mergeFromMessage
		(
		  final so  message
		) {
			if
			( message instanceof EmptyValue ) {
				return mergeFrom
					( (EmptyValue) message
					);
			}
			super
				.a
					( message
					);
			return this;
	}

	private ConfigBuilder3
		setFieldInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(ConfigBuilder3) super
			.b
				( field
				 ,value
				);
	}

	private ConfigBuilder3
		addRepeatedInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(ConfigBuilder3) super
			.a
				( field
				 ,value
				);
	}

	private ConfigBuilder3
		setUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(ConfigBuilder3) super
			.b
				( unknownFields
				);
	}

	private ConfigBuilder3
		mergeUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(ConfigBuilder3) super
			.a
				( unknownFields
				);
	}

	/**
	 * Unlike buildPartial(), this checks result.B() and throws whatever c(result) returns when the
	 * check is false.
	 */
	private EmptyValue
		build
		(
		) {
			EmptyValue result;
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
			return EmptyValue.getDefaultInstance
				(
				);
	}

	@java.lang.Override
	public final so
		K
		(
		) {
			return EmptyValue.getDefaultInstance
				(
				);
	}

	/**
	 * Merging the shared default instance changes nothing, so an identity check returns early.
	 * Otherwise only value.e is merged, then q() is called.
	 */
	public final ConfigBuilder3
		mergeFrom
		(
		  final EmptyValue value
		) {
			if
			( value == EmptyValue.getDefaultInstance() ) {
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
			return MessageDescriptors.emptyValueDescriptor;
	}

	@java.lang.Override
	protected final rD
		b
		(
		) {
			return MessageDescriptors
				.emptyValueAccessorTable
				.a
					( EmptyValue.class
					 ,ConfigBuilder3.class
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
	 * clone(), d_() and j() share one body: super.c_() cast to this builder type.
	 */
	@java.lang.Override
	public final Object
		clone
		(
		) {
			return
		(ConfigBuilder3) super
			.c_
				(
				);
	}

	/**
	 * Creates the message through EmptyValue's package-private (rw, byte) constructor, passing
	 * this builder, then calls n() before returning the message.
	 */
	public final EmptyValue
		buildPartial
		(
		) {
			EmptyValue result;
			result = new EmptyValue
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
		(ConfigBuilder3) super
			.c_
				(
				);
	}

	/**
	 * g() skips the B() check. h() and i() go through build() and can therefore throw.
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
		(ConfigBuilder3) super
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
		// The cast to T is erased at run time, so t leaves unchanged whatever its type. The
		// RuntimeException return type exists only so callers can write throw rethrow(t) and the
		// compiler sees the method end.
		throw
	( (T) t );
	}

}
