/*
 * Starts a hub client by running its connect loop until it returns.
 */
package app.intercom

internal suspend fun ClientStartLoop(client: HubClient) {
    client.connectLoop()
}
