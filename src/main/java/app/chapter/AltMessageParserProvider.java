/*
 * Parser whose parse call builds an AltMessage from the input reader and extension lookup, passing
 * null as the third argument.
 */
package app.chapter;

import proto.ExtensionLookup;
import proto.InputReader;
import proto.MessageParser;

public final class AltMessageParserProvider
    extends MessageParser {

	@Override
	public Object parse(InputReader input,
                                                         ExtensionLookup extensionRegistry) {
		return new AltMessage(input, extensionRegistry, null);
	}

}
