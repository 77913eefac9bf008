// Stand-in for io.ticofab.androidgpxparser:parser (not served): the GPX document model that
// GPXParser builds; only the members the app reads.
package io.ticofab.androidgpxparser.parser.domain;

/** A position of the document (track point, route point or way point). */
public class Point {
    private final double latitude;
    private final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
