// Stand-in for Branch's BranchError (why a Branch session could not start).
package io.branch.referral;

public class BranchError {
    public static final int ERR_NOT_AVAILABLE = -1;

    private final String message;
    private final int errorCode;

    public BranchError(String message, int errorCode) {
        this.message = message;
        this.errorCode = errorCode;
    }

    public String getMessage() { return message; }

    public int getErrorCode() { return errorCode; }

    @Override
    public String toString() { return message; }
}
