// Stand-in for the Fitbit API module (not served here): the outcome of loading one resource.
package com.fitbit.api.loaders;

public final class ResourceLoaderResult<T> {
    private final T result;
    private final boolean successful;

    private ResourceLoaderResult(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    /** Used by the stand-in service: a load that succeeded with its result. */
    public static <T> ResourceLoaderResult<T> success(T result) {
        return new ResourceLoaderResult<>(result, true);
    }

    public boolean isSuccessful() {
        return successful;
    }

    /** The loaded resource; null when the load did not succeed. */
    public T getResult() {
        return result;
    }
}
