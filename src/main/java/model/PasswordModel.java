package model;

/**
 * The five passwords of a controller with multiple passwords, in the order they are sent.
 */
public class PasswordModel {
    /**
     * Declared in the order the passwords are sent, first to fifth.
     */
    private String firstPassword;
    private String secondPassword;
    private String thirdPassword;
    private String fourthPassword;
    private String fifthPassword;

    /**
     * With no setters here, a getter returns null for any password never filled in.
     */
    public String getFirstPassword() {
        return firstPassword;
    }

    public String getSecondPassword() {
        return secondPassword;
    }

    public String getThirdPassword() {
        return thirdPassword;
    }

    public String getFourthPassword() {
        return fourthPassword;
    }

    public String getFifthPassword() {
        return fifthPassword;
    }
}
