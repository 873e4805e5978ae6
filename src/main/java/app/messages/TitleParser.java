/*
 * Parser that builds a Title by calling its stream constructor with the given input.
 */
package app.messages;

final
class TitleParser
	extends oD
{
	@java.lang.Override
	public final Object
		a
		(
		  final oT  inputStream
		 ,final rm  extensionRegistry
		) 
		throws rZ
	{
		return new Title
				( inputStream
				 ,extensionRegistry
				 ,(byte) 0
				);

	}
}
