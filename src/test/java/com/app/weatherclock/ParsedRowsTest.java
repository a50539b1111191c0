package com.app.weatherclock;

import static org.junit.Assert.*;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** What the parsers write is what the rows and screens read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Havashenas.class)
public class ParsedRowsTest {
    Context ctx = RuntimeEnvironment.getApplication();
    WeatherJsonParser parser = new WeatherJsonParser();

    String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void earthquakeRowShowsPlaceAndStateAndTodayOnlyForToday() {
        // A date one week back on Tehran's calendar, so the row must not get the today label; the
        // slash pattern is the date form the parser reads.
        String weekAgo = LocalDate.now(ZoneId.of("Asia/Tehran")).minusWeeks(1).format(DateTimeFormatter.ofPattern("yyyy/MM/dd"));
        ArrayList<Earthquake> quakes = parser.parseEarthquakes(ctx, "[{eq_id:'7',stateName:'فارس',locationName:'لار',mag:4.1,dep:10,"
                + "lon:'54.3',lat:'27.6',date:'" + weekAgo + "',time:'10:00',en_date:'',en_datetime:'',en_epoch:''}]");
        View row = new EarthquakeAdapter(ctx, R.layout.earthquake_item, quakes).getView(0, null, new ListView(ctx));
        assertEquals("لار", text(row, R.id.eqLocTitle));
        // The state text carries its own leading Persian comma and space, so it reads as a suffix
        // to the place.
        assertEquals("، فارس", text(row, R.id.eqStateTitle));
        assertFalse(text(row, R.id.eqDate).startsWith("امروز"));
    }

    @Test
    public void routeRowsShowStepsAndSummary() {
        // The first route_data element holds only distance and duration and becomes the summary
        // step; real points start at index 1, hence subList(1, 2) below.
        ArrayList<RouteStep> route = parser.parseRoute(ctx, "{route_data:[{distance_text:'900 km',duration_text:'9 h'},{id:1,fa_name:'قم',"
                + "wrt_initial_time_fa:'2 h',end_lat:'34.6',end_lng:'50.8',point_human_time:'12:00',weather_data:{w_summary_fa:'صاف',"
                + "w_icon:'clear-day',w_temperature:'70',w_humidity:'0.25',w_windSpeed:'5'}}]}");
        assertEquals("9 h", route.get(0).subtitle);
        View row = new ForecastAdapter(ctx, R.layout.single_view, new ArrayList<>(route.subList(1, 2))).getView(0, null, new ListView(ctx));
        assertEquals("قم", text(row, R.id.TextView01));
        assertEquals("صاف", text(row, R.id.TextView02));
        // Humidity arrives as a fraction: 0.25 shows as 25%.
        assertEquals("25%", text(row, R.id.textView6));
    }

    @Test
    public void stationsCarryDateAndPosition() {
        StationItem s = parser.parseAirReadings(ctx, "{'تهران':[{StationId:'5',StationName_Fa:'x',AQI:'80',Date_Shamsi:'1403/01/01',"
                + "Latitude:'35.7',Longitude:'51.4'}]}", "تهران").get(0);
        // The parser stores date, latitude and longitude in the fields named region, district and
        // province. This pins that mapping, which the air map test also relies on.
        assertEquals("1403/01/01 35.7 51.4", s.region + " " + s.district + " " + s.province);
    }
}
