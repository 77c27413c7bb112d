package adevents;

/**
 * The same listener as adlisteners.AdListener, under the name TestResultActivity uses.
 */
public class AdListener extends adlisteners.AdListener {
}
