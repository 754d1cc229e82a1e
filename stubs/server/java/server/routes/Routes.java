/* Part of the server stand-in: registers every area's routes. */
package server.routes;

import server.StandInServer;

public class Routes {
    public static void registerAll(StandInServer s) {
        LoginRoutes.register(s);
        MainRoutes.register(s);
        MyRoutes.register(s);
        CheckRoutes.register(s);
        OrderRoutes.register(s);
        FlowRoutes.register(s);
        DeviceRoutes.register(s);
        MonitorRoutes.register(s);
        EnergyRoutes.register(s);
        ExamRoutes.register(s);
        ProjectRoutes.register(s);
        EwayRepairRoutes.register(s);
        EwayCheckRoutes.register(s);
        ReadDataRoutes.register(s);
        StatisticPages.register(s);
    }
}
