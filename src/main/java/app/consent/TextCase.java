/*
 * Names three text-case options: NONE, UPPER_CASE and LOWER_CASE.
 */
package app.consent;

public enum TextCase {
   NONE,
   UPPER_CASE,
   LOWER_CASE
}
