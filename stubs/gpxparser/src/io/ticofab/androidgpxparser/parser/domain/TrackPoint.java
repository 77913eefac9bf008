// Stand-in for io.ticofab.androidgpxparser:parser (not served): the GPX document model that
// GPXParser builds; only the members the app reads.
package io.ticofab.androidgpxparser.parser.domain;

public class TrackPoint extends Point {
    public TrackPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
