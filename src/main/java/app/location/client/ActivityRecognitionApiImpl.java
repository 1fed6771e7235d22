/*
 * Holds one shared ClientId instance as a static constant, created when the class loads.
 */
package app.location.client;

import api.ApiDefinition;

/** The activity-recognition API: the key its operations name their client by. */
public final class ActivityRecognitionApiImpl {
    public static final ApiDefinition.ClientId CLIENT_KEY = new ApiDefinition.ClientId();
}
