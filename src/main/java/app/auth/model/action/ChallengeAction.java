/*
 * Five challenge actions; their names key the button map in ButtonCustomizationSet.
 */
package app.auth.model.action;

public enum ChallengeAction {
    VERIFY,
    CONTINUE,
    NEXT,
    CANCEL,
    RESEND
}
