/*
 * Small string helpers: a null-or-empty test, and a one-line description of a response envelope
 * for failure messages, with a separate fixed text when the envelope is null.
 */
package utils;

import MessagesBase.ResponseEnvelope;

public class StringHandler
{
    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    public static String print(ResponseEnvelope<?> envelope)
    {
        if(envelope == null)
            return "Response envelope was null (unexpected message)";
        else
        {
            return "Response envelope was not null, reponse state was: "
                    + envelope.getState() + " Error message was:" + envelope.getExceptionMessage();
        }
    }

}
