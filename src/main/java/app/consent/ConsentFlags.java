/*
 * Holds one process-wide atomic flag, starting false, shared across threads.
 */
package app.consent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ConsentFlags {

    public static final AtomicBoolean pending = new AtomicBoolean(false);
}
