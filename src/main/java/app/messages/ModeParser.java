/*
 * Parser that builds a Mode by running Mode's stream constructor on inputStream.
 */
package app.messages;

final
class ModeParser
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
		return new Mode
				( inputStream
				 ,extensionRegistry
				 ,(byte) 0
				);

	}
}
