/*
 * Keeps a token and secret set once by the four-argument constructor; the empty constructor leaves
 * both null, and no setters exist.
 */
package app.auth.model;

public class TokenPair {
    private String token;
    private String secret;

    public TokenPair() {
    }

    public TokenPair(String state, String token, String secret, String serviceOrigin) {
        // state and serviceOrigin are not stored
        this.token = token;
        this.secret = secret;
    }

    public String getToken() {
        return token;
    }

    public String getSecret() {
        return secret;
    }
}
