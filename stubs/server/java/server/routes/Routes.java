/* Part of the server stand-in: registers every area's routes. */
package server.routes;

import server.StandInServer;

public class Routes {
    public static void registerAll(StandInServer s) {
        LoginRoutes.register(s);
        MainRoutes.register(s);
        CheckRoutes.register(s);
        FlowRoutes.register(s);
    }
}
