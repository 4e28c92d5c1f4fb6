package app.auth.params;

/**
 * Carries nothing yet; ChallengeRequest ignores it.
 */
public class ChallengeInfo {
}
