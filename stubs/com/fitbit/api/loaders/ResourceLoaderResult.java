// Stand-in for the Fitbit API module (not served here): the outcome of loading one resource.
package com.fitbit.api.loaders;

public final class ResourceLoaderResult<T> {
    private final T result;
    private final boolean successful;

    private ResourceLoaderResult(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** Used by the stand-in service: a load that did not succeed (there is no result). */
    public static <T> ResourceLoaderResult<T> failure() {
        return new ResourceLoaderResult<>(null, false);
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The loaded resource; null when the load did not succeed. */
    public T getResult() {
        return result;
    }
}
