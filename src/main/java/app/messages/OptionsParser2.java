/*
 * Parser that builds an Options2 by running its stream constructor with the given
 * extensionRegistry.
 */
package app.messages;

final
class OptionsParser2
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
		return new Options2
				( inputStream
				 ,extensionRegistry
				 ,(byte) 0
				);

	}
}
