/*
 * Overall verdict levels (all passed, some failed, all failed), each with a message. Unlike the
 * fine-check enums, toString joins name and message with " => " rather than " : ".
 */
package state;

public enum ERoughCheckState
{
    Success("Great :) Every test was a success!"),
    Partly_Failed("A little bit more and you are done :) At least one test failed!"),
    Failed("Still some work to do, but you can do it! Every test failed!");

    private final String message;

    ERoughCheckState(String message)
    {
        this.message = message;
    }

    @Override
    public String toString()
    {
        return this.name() + " => " + this.message;
    }
}
