package api;

/** The caller's API client, which old-style operations are made for. */
public class ApiClient {
}
