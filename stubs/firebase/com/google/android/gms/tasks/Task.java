// Stand-in for the Play services Task: an already finished result, with the members MainActivity calls.
package com.google.android.gms.tasks;

public final class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T getResult() {
        // Gives the result even on failure; Play services throws RuntimeExecutionException
        // instead.
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is already finished, so the listener runs at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
