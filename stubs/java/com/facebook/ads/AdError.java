package com.facebook.ads;

/**
 * Stand-in for Audience Network's AdError.
 */
public class AdError {
    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /**
     * A load of placementId, unless it is of the form DIGITS_DIGITS: then the error, else null.
     */
    static AdError checkPlacementId(String placementId) {
        return placementId.matches("\\d+_\\d+") ? null : new AdError("Invalid placement id " + placementId);
    }
}
