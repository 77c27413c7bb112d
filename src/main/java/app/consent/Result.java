/*
 * Holds either a value or an error. Factory builds successes and failures, and each getter throws
 * when asked for the side that is absent.
 */
package app.consent;

import androidx.annotation.NonNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> {
    public static final Factory FACTORY = new Factory((DefaultConstructorMarker)null);
    private final Throwable error;
    private final T value;

    private Result(T value, Throwable error) {
        this.value = value;
        this.error = error;
    }

    /**
     * A null value throws ConfigException with the error in its message. rethrow passes that
     * exception, and any other throwable, out unchanged.
     */
    public final T getValue() {
        try {
            T result = this.value;
            if (result == null) {
                throw new ConfigException("No result, error is " + this.error);
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final Throwable getError() {
        try {
            Throwable result = this.error;
            if (result == null) {
                throw new ConfigException("No error, result is " + this.value);
            } else {
                return result;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final boolean isFailure() {
        // Failure is judged only by value being null, so a success built with null also reports
        // failure.
        return this.value == null;
    }

    public Result(Object value, Throwable error, DefaultConstructorMarker marker) {
        this((T) value, error);
    }

    // Throws a checked exception without declaring it
    private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
        // The return type is RuntimeException only so callers can write throw rethrow(e); the
        // method never returns normally.
        throw (E) thrown;
    }

    public static final class Factory {
        private Factory() {
        }

        public final <T> Result<T> success(T value) {
            return new Result<>(value, (Throwable)null);
        }

        public final <T> Result<T> error(@NonNull String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // The message is wrapped in a plain Throwable with no cause.
            return this.failure((Throwable)(new Throwable(message)));
        }

        public final <T> Result<T> failure(@NonNull Throwable error) {
            Intrinsics.checkNotNullParameter(error, "error");
            return new Result<>((T) null, error);
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
