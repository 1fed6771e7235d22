package app.location.client;

/** The old-style settings API the settings check is made for. */
public final class SettingsApiImpl {
}
