/*
 * Holds no fields, so every instance is the same whichever constructor built it.
 */
package app.auth.model;

import app.auth.params.ChallengeInfo;

public class ChallengeRequest {
    public ChallengeRequest() {
    }

    public ChallengeRequest(String token, String state, ChallengeInfo challengeInfo) {
        // All parameters are ignored
    }
}
