package MessagesBase;

/**
 * Stand-in for the outside message classes: whether the server accepted a request.
 */
public enum ERequestState {
    Okay, Error
}
