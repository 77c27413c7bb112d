/*
 * Extends Identifiable with a secret id, an algorithm name and a nullable expiration.
 */
package app.consent;

public interface SecretInfo extends Identifiable {

    public String getSecretId();

    public String getAlgorithm();
    
    public Long getExpiration();
}
