// Stand-in for io.ticofab.androidgpxparser:parser (GPXParser), which no Maven repository serves.
// Reads a GPX 1.0/1.1 document with Android's XmlPullParser: the tracks (segments of track points),
// the routes (route points) and the way points, each point with its latitude and longitude.
package io.ticofab.androidgpxparser.parser;

import android.util.Xml;
import io.ticofab.androidgpxparser.parser.domain.Gpx;
import io.ticofab.androidgpxparser.parser.domain.Route;
import io.ticofab.androidgpxparser.parser.domain.RoutePoint;
import io.ticofab.androidgpxparser.parser.domain.Track;
import io.ticofab.androidgpxparser.parser.domain.TrackPoint;
import io.ticofab.androidgpxparser.parser.domain.TrackSegment;
import io.ticofab.androidgpxparser.parser.domain.WayPoint;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GPXParser {

    public Gpx parse(InputStream in) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(in, null);
        parser.nextTag();
        parser.require(XmlPullParser.START_TAG, null, "gpx");
        List<Track> tracks = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<WayPoint> wayPoints = new ArrayList<>();
        List<TrackSegment> segments = null;
        List<TrackPoint> trackPoints = null;
        List<RoutePoint> routePoints = null;
        for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            String name = parser.getName();
            if (event == XmlPullParser.START_TAG) {
                switch (name) {
                    case "trk": segments = new ArrayList<>(); break;
                    case "trkseg": trackPoints = new ArrayList<>(); break;
                    case "rte": routePoints = new ArrayList<>(); break;
                    // Each point keeps only its lat and lon attributes, and child elements such as
                    // ele, time and name are skipped; the library's parser also reads those into
                    // its points.
                    case "trkpt": if (trackPoints != null) trackPoints.add(new TrackPoint(lat(parser), lon(parser))); break;
                    case "rtept": if (routePoints != null) routePoints.add(new RoutePoint(lat(parser), lon(parser))); break;
                    case "wpt": wayPoints.add(new WayPoint(lat(parser), lon(parser))); break;
                    default: break;
                }
            } else if (event == XmlPullParser.END_TAG) {
                switch (name) {
                    case "trk": tracks.add(new Track(segments)); segments = null; break;
                    case "trkseg": if (segments != null) segments.add(new TrackSegment(trackPoints)); trackPoints = null; break;
                    case "rte": routes.add(new Route(routePoints)); routePoints = null; break;
                    default: break;
                }
            }
        }
        return new Gpx(tracks, routes, wayPoints);
    }

    private static double lat(XmlPullParser parser) throws XmlPullParserException {
        return coordinate(parser, "lat");
    }

    private static double lon(XmlPullParser parser) throws XmlPullParserException {
        return coordinate(parser, "lon");
    }

    private static double coordinate(XmlPullParser parser, String attribute) throws XmlPullParserException {
        String value = parser.getAttributeValue(null, attribute);
        try {
            return Double.parseDouble(value);
        } catch (NullPointerException | NumberFormatException e) {
            throw new XmlPullParserException("Bad " + attribute + " of <" + parser.getName() + ">: " + value, parser, e);
        }
    }
}
