package id.co.melmeria.user.commons.data.repository;

import androidx.annotation.NonNull;

import id.co.melmeria.user.model.User;

/**
 * The signed-in user and the last known location. Declared in Java so that Kotlin callers can
 * read these both as properties ({@code userData}, {@code latitude}) and through the getters
 * ({@code getUserData()}), which a Kotlin interface cannot offer without a JVM name clash.
 */
public interface UserSession {
    @NonNull
    User getUserData();

    double getLatitude();

    double getLongitude();
}
