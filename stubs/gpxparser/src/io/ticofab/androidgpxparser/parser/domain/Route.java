// Stand-in for io.ticofab.androidgpxparser:parser (not served): the GPX document model that
// GPXParser builds; only the members the app reads.
package io.ticofab.androidgpxparser.parser.domain;

import java.util.List;

public class Route {
    private final List<RoutePoint> routePoints;

    public Route(List<RoutePoint> routePoints) {
        this.routePoints = routePoints;
    }

    public List<RoutePoint> getRoutePoints() {
        return routePoints;
    }
}
