package stubserver;

/** PushApiService: the Getui client id of the signed-in user (registered at start, removed on logout). */
final class PushRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.post("/api/getui/clientid/{clientid}", req -> {
            req.user.clientId = req.path("clientid");
            return Reply.ok("");
        });
        r.delete("/api/getui/clientid", req -> {
            req.user.clientId = null;
            return Reply.ok("");
        });
    }
}
