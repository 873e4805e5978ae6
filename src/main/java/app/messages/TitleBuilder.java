/*
 * Builds Title messages. Unlike the other builders here, it keeps a title value of its own.
 * mergeFrom copies a source's non-empty title into that value, and buildPartial writes it into the
 * new message. The remaining overrides forward to private helpers, which call the matching
 * superclass method and cast the result back to TitleBuilder. build() rejects results whose B()
 * check fails.
 */
package app.messages;

public final
class TitleBuilder extends rw
	implements ConfigOrBuilder
{

	/**
	 * Holds whatever form value.title had when copied, a String or oH bytes. The builder starts
	 * with the empty String.
	 */
	private Object title = "";

	private TitleBuilder
		() {
			super
				(
				);
			Title.useFieldBuilders
				(
				);
	}

	/**
	 * The byte argument is ignored; it only lets package code reach the private no-arg
	 * constructor.
	 */
	TitleBuilder
		(
		  final byte   marker
		) {
		this
			();
	}

	private TitleBuilder
		(
		  final ry parent
		) {
		super
			( parent
			);
			Title.useFieldBuilders
				(
				);
	}

	TitleBuilder
		(
		  final ry     parent
		 ,final byte   marker
		) {
		this
			( parent
			);
	}

	/**
	 * Parses through Title.PARSER and merges the result. On an rZ, the Title cast from ex.a() is
	 * merged before ex.b() is thrown. All other Throwables go through rethrow unchanged.
	 */
	private TitleBuilder
		mergeFromStream
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) {
		try {
			Title parsed;
			parsed =	 null;
		try {
			parsed =	 (Title) Title.PARSER.a
					( inputStream
					 ,extensionRegistry
					);
		}
		catch( final rZ ex ) {
			parsed =	 (Title) ex.a();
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
	 * A Title is merged field by field through mergeFrom, and any other message goes to super.a.
	 */
	private TitleBuilder
		mergeFromMessage
		(
		  final so  message
		) {
			if
			( message instanceof Title ) {
				return mergeFrom
					( (Title) message
					);
			}
			super
				.a
					( message
					);
			return this;
	}

	private TitleBuilder
		setFieldInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(TitleBuilder) super
			.b
				( field
				 ,value
				);
	}

	private TitleBuilder
		addRepeatedInternal
		(
		  final qT field
		 ,final Object value
		) {
			return
		(TitleBuilder) super
			.a
				( field
				 ,value
				);
	}

	private TitleBuilder
		setUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(TitleBuilder) super
			.b
				( unknownFields
				);
	}

	private TitleBuilder
		mergeUnknownFieldsInternal
		(
		  final th unknownFields
		) {
			return
		(TitleBuilder) super
			.a
				( unknownFields
				);
	}

	/**
	 * Calls buildPartial() and throws the result of c(result) when result.B() is false.
	 */
	private Title
		build
		(
		) {
			Title result;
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
		Title.getDefaultInstance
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
		Title.getDefaultInstance
			(
			);
	}

	/**
	 * The default instance is skipped by an identity check. q() runs once after a title is copied
	 * and again after e is merged.
	 */
	public final TitleBuilder
		mergeFrom
		(
		  final Title value
		) {
			if
			( value == Title.getDefaultInstance() ) {
			return this;
			}
			// getTitle() decodes the source's title as needed. An empty title leaves this
			// builder's value unchanged, while a non-empty one replaces it in its stored form.
			if
			( !value.getTitle().isEmpty() ) {
			title =  value.title
						;
			q
				(
				);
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
			return MessageDescriptors.titleDescriptor;
	}

	@java.lang.Override
	protected final rD
		b
		(
		) {
			return MessageDescriptors
				.titleAccessorTable
				.a
					( Title.class
					 ,TitleBuilder.class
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

	@java.lang.Override
	public final Object
		clone
		(
		) {
			return
		(TitleBuilder) super
			.c_
				(
				);
	}

	/**
	 * The Title constructor runs first. Then title is copied in and n() is called.
	 */
	public final Title
		buildPartial
		(
		) {
			Title result;
			result = new Title
					( this
					 ,(byte) 0
					);
		// Title's builder constructor does not set title, so without this assignment the new
		// message's field would stay null.
		result.title
		  = title;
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
		(TitleBuilder) super
			.c_
				(
				);
	}

	/**
	 * g() returns the unchecked result of buildPartial(); h() and i() use build().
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
		(TitleBuilder) super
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
		// Because T is erased, t is thrown unchanged; callers write throw rethrow(t) so the method
		// visibly ends.
		throw
	( (T) t );
	}

}
