// Stand-in for io.branch.referral.BranchError (see Branch).
package io.branch.referral;

/**
 * Message only; no getErrorCode.
 */
public final class BranchError {

    private final String message;

    public BranchError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
