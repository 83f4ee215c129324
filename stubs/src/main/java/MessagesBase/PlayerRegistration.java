package MessagesBase;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * Stand-in for the outside message classes: the profile a player registers with.
 */
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class PlayerRegistration {
    private String studentFirstName;
    private String studentLastName;
    private String studentID;

    private PlayerRegistration() {
    }

    public PlayerRegistration(String studentFirstName, String studentLastName, String studentID) {
        this.studentFirstName = studentFirstName;
        this.studentLastName = studentLastName;
        this.studentID = studentID;
    }

    public String getStudentFirstName() {
        return studentFirstName;
    }

    public String getStudentLastName() {
        return studentLastName;
    }
}
