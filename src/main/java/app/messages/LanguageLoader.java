/*
 * Cache loader that reduces a language tag to its language code, e.g. "en-US" to "en".
 */
package app.messages;

import java.util.Locale;

final class LanguageLoader extends ValueLoader {
    @Override
    public final Object load(Object language) {
        return Locale.forLanguageTag((String) language).getLanguage();
    }
}
