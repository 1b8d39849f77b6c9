/*
 * Maps an error code to a text from the Chinese or English table according to a shared, mutable
 * locale.
 */
package errormessage;

import java.util.Locale;

public class ErrorMessageResolver {
    public static Locale locale = Locale.US;

    public static String getErrorMessage(int errorCode) {
        String[] messages = ChineseErrorMessages.messages;
        // Only an exact match with Locale.US picks English; Locale.UK or Locale.ENGLISH fall back
        // to Chinese.
        if (ErrorMessageResolver.locale.equals(Locale.US)) {
            messages = EnglishErrorMessages.messages;
        }
        // Code 0 is excluded too: 0 and 14 both give messages[7], while 5 gives messages[5].
        if (errorCode > 0 && errorCode < messages.length) {
            return messages[errorCode];
        } else {
            return messages[7];
        }
    }
}
