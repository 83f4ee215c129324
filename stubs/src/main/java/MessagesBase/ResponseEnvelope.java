package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Optional;

/**
 * Stand-in for the outside message classes: the server's answer, Okay with optional data or Error
 * with an exception name and message.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class ResponseEnvelope<T> {
    private ERequestState state = ERequestState.Okay;
    private String exceptionName;
    private String exceptionMessage;
    // The client reads the raw envelope type, so the JSON names the data's class.
    @JsonTypeInfo(use = JsonTypeInfo.Id.CLASS)
    private T data;

    public ResponseEnvelope() {
    }

    public ResponseEnvelope(T data) {
        this.data = data;
    }

    public ResponseEnvelope(String exceptionName, String exceptionMessage) {
        this.state = ERequestState.Error;
        this.exceptionName = exceptionName;
        this.exceptionMessage = exceptionMessage;
    }

    public ERequestState getState() {
        return state;
    }

    public String getExceptionName() {
        return exceptionName;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public Optional<T> getData() {
        return Optional.ofNullable(data);
    }
}
