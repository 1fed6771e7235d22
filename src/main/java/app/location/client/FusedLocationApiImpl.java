/*
 * A single static ClientId, separate from the activity-recognition key.
 */
package app.location.client;

import api.ApiDefinition;

/** The fused-location API: the key its operations name their client by. */
public final class FusedLocationApiImpl {
    public static final ApiDefinition.ClientId CLIENT_KEY = new ApiDefinition.ClientId();
}
