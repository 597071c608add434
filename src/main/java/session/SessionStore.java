package session;

import androidx.lifecycle.ViewModel;

import app.api.ApiHolder;

/**
 * Session state read by the start-up screen: the repository, whose default preferences hold the
 * "Login" flag. The activity component builds a new one for each SplashActivity it injects.
 */
public class SessionStore extends ViewModel {

    public final ApiHolder repository;

    public SessionStore(ApiHolder repository) {
        this.repository = repository;
    }
}
